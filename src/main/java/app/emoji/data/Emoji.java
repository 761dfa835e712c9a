package app.emoji.data;

import d.h.e.b0.b_2;

import java.io.Serializable;

public class Emoji implements Serializable {
    /**
     * Every field must stay serializable, since EmojiCategory serializes its Emoji list.
     */
    @b_2("id")
    public String id;
    @b_2("emoji_cat_id")
    public String categoryId;
    @b_2("emoji_jsondata")
    public String jsonData;
    @b_2("emoji_font_name")
    public String fontName;

}
