// Stand-in for the flask ColorPicker library (not served by Maven Central): told each colour the user moves to.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
