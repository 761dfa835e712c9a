package app.emoji.data;

import d.h.e.b0.b_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable as a whole only because its Emoji elements are Serializable too.
 */
public class EmojiCategory implements Serializable {
    @b_2("emoji_cat_id")
    public String id;
    @b_2("emoji_cat_name")
    public String name;
    @b_2("emoji_cat_priority")
    public String priority;
    @b_2("data")
    public ArrayList<Emoji> emojis = null;
}
