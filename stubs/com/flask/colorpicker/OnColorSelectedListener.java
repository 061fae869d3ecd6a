// Stand-in for the flask ColorPicker library (no registry here serves it): told each colour the user picks.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
