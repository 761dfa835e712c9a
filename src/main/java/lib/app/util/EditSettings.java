package lib.app.util;

/** The caption editor's current values: music track and the template's size and text values. */
public final class EditSettings {
    public static String defaultMusicPath;
    public static int videoWidth;
    public static int videoHeight;
    public static int textSize;
    public static int borderWidth;

    private EditSettings() {
    }
}
