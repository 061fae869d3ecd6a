// Stand-in for the flask ColorPicker library (not served by Maven Central): only the wheel type names.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private ColorPickerView() {
    }
}
