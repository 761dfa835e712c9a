/*
 * Gson target for one emoji entry, with jsonData kept as raw text; it is Serializable, so it can
 * be written out inside an EmojiCategory.
 */
package app.emoji.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Emoji implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("emoji_cat_id")
    public String categoryId;
    @SerializedName("emoji_jsondata")
    public String jsonData;
    @SerializedName("emoji_font_name")
    public String fontName;

}
