// Stand-in for the flask ColorPicker library (no registry here serves it): a dialog listing a small palette of colours.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * The palette holds `density` hues spaced evenly around the colour wheel, then black, grey and white.
 * Tapping a row (or typing a colour such as #FF0000 in the optional edit box) selects that colour and
 * tells both colour listeners; the positive button reports the selected colour.
 */
public class ColorPickerDialogBuilder {

    private final Context context;
    private CharSequence title;
    private int selectedColor;
    private int density = 8;
    private OnColorChangedListener onColorChangedListener;
    private OnColorSelectedListener onColorSelectedListener;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(int titleId) {
        this.title = context.getString(titleId);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.selectedColor = initialColor;
        return this;
    }

    /** Accepted for compatibility; both wheel types give the same palette here. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        this.onColorChangedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        this.showColorEdit = showColorEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        this.colorEditTextColor = color;
        return this;
    }

    /**
     * The real builder puts a colour wheel view in the dialog; this one shows a single-choice list
     * of the fixed palette, so a colour off that palette comes only from initialColor or the edit
     * box.
     */
    public AlertDialog build() {
        final int[] palette = new int[density + 3];
        for (int i = 0; i < density; i++) {
            palette[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        palette[density] = Color.BLACK;
        palette[density + 1] = Color.GRAY;
        palette[density + 2] = Color.WHITE;

        CharSequence[] rows = new CharSequence[palette.length];
        int checked = -1;
        for (int i = 0; i < palette.length; i++) {
            SpannableString row = new SpannableString("\u2588\u2588\u2588\u2588  " + hex(palette[i]));
            row.setSpan(new ForegroundColorSpan(palette[i]), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rows[i] = row;
            if (palette[i] == selectedColor) checked = i;
        }

        final int[] selected = {selectedColor};
        final boolean[] fillingEdit = {false};
        final EditText edit = showColorEdit ? new EditText(context) : null;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        builder.setSingleChoiceItems(rows, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected[0] = palette[which];
                if (edit != null) {
                    fillingEdit[0] = true;
                    edit.setText(hex(selected[0]));
                    fillingEdit[0] = false;
                }
                tellListeners(selected[0]);
            }
        });
        if (edit != null) {
            edit.setSingleLine(true);
            edit.setTextColor(colorEditTextColor);
            edit.setText(hex(selectedColor));
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (fillingEdit[0]) return;
                    try {
                        selected[0] = Color.parseColor(s.toString().trim());
                    } catch (IllegalArgumentException notAColour) {
                        return;
                    }
                    tellListeners(selected[0]);
                }
            });
            builder.setView(edit);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, selected[0], new Integer[]{selected[0]});
                    }
                }
            });
        }
        return builder.create();
    }

    /**
     * Both listeners hear every pick here; in the real library onColorChanged follows each move on
     * the wheel and onColorSelected comes only when the touch is released.
     */
    private void tellListeners(int color) {
        if (onColorChangedListener != null) onColorChangedListener.onColorChanged(color);
        if (onColorSelectedListener != null) onColorSelectedListener.onColorSelected(color);
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
