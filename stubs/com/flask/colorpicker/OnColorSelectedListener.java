// Stand-in for the flask ColorPicker library (not served by Maven Central): told each colour the user picks.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
