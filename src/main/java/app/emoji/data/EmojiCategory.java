/*
 * Gson target for one emoji category; because it, ArrayList and Emoji are all Serializable, a
 * category can be Java-serialized with its emojis list.
 */
package app.emoji.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EmojiCategory implements Serializable {
    @SerializedName("emoji_cat_id")
    public String id;
    @SerializedName("emoji_cat_name")
    public String name;
    @SerializedName("emoji_cat_priority")
    public String priority;
    @SerializedName("data")
    public ArrayList<Emoji> emojis = null;
}
