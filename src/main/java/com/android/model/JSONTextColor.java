package com.android.model;

/** A text layer's colour choice: the value is "0" when unset, else the colour int as text. */
public class JSONTextColor {
    private String textId;
    private String textValue;

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }
}
