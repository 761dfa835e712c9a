/*
 * Gson target for the emoji reply; a key missing from the JSON leaves that list null.
 */
package app.emoji.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmojiResponse {
    @SerializedName("Categories")
    public ArrayList<EmojiCategory> categories = null;
    @SerializedName("ShortCaptions")
    public ArrayList<ShortCaption> shortCaptions = null;
}
