package app.emoji.data;

import d.h.e.b0.b_2;

import java.util.ArrayList;

public class EmojiResponse {
    /**
     * Both lists start as null, not empty; readers must handle null.
     */
    @b_2("Categories")
    public ArrayList<EmojiCategory> categories = null;
    @b_2("ShortCaptions")
    public ArrayList<ShortCaption> shortCaptions = null;
}
