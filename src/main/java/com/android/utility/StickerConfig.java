package com.android.utility;

/** The sticker editor's current template values, read from its data.json. */
public final class StickerConfig {
    public static int width;
    public static int height;
    /** Text of the template's text layer, the key for TextDelegate. */
    public static String text;
    public static int textSize;
    public static int borderSize;

    private StickerConfig() {
    }
}
