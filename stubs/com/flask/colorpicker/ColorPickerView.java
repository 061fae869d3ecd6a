// Stand-in for the flask ColorPicker library (no registry here serves it): only the wheel type names.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private ColorPickerView() {
    }
}
