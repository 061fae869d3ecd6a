// Stand-in for BoomMenu (no registry here serves it): a button showing an image with its text below.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;

public class TextOutsideCircleButton extends BoomButton {

    TextOutsideCircleButton(Context context, Builder builder) {
        super(context);
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (builder.imagePadding != null) {
            Rect p = builder.imagePadding;
            setPadding(p.left, p.top, p.right, p.bottom);
        }
        if (builder.normalImageRes != 0) {
            // The image is drawn as a plain drawable above the text, with no circle or shadow of
            // the kind BoomMenu draws around it.
            setCompoundDrawablesWithIntrinsicBounds(0, builder.normalImageRes, 0, 0);
        }
        if (builder.normalTextRes != 0) {
            setText(builder.normalTextRes);
        }
    }

    public static class Builder {
        int normalImageRes;
        Rect imagePadding;
        int normalTextRes;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder imagePadding(Rect imagePadding) {
            this.imagePadding = new Rect(imagePadding);
            return this;
        }

        public Builder normalTextRes(int normalTextRes) {
            this.normalTextRes = normalTextRes;
            return this;
        }

        public TextOutsideCircleButton build(Context context) {
            return new TextOutsideCircleButton(context, this);
        }
    }
}
