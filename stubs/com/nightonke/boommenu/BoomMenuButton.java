// Stand-in for BoomMenu (no registry here serves it): a row that shows its added buttons and reports their clicks.
package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends LinearLayout {

    private final List<BoomButton> buttons = new ArrayList<BoomButton>();
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_1;
    private OnBoomListener onBoomListener;

    public BoomMenuButton(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    /** Adds a button (index = order of adding, from 0); clicking it calls the listener's onClicked. */
    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        final BoomButton button = builder.build(getContext());
        final int index = buttons.size();
        buttons.add(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoomListener != null) onBoomListener.onClicked(index, button);
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** No effect: this stand-in shows its buttons at once, without animation. */
    public void setUse3DTransformAnimation(boolean use3DTransformAnimation) {
    }

    /** No effect: this stand-in shows its buttons at once, without animation. */
    public void setDuration(long duration) {
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }
}
