// Stand-in for the flask ColorPicker library (no registry here serves it): told each colour the user moves to.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
