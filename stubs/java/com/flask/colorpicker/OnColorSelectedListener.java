// Stand-in for the flask colour picker (com.github.QuadFlask:colorpicker): told when the user picks a colour.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
