/*
 * Gson target for one caption category, with each field filled from the JSON key in its
 * SerializedName and data holding the caption strings.
 */
package app.emoji.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CaptionCategory {
    @SerializedName("caption_cat_id")
    public String id;
    @SerializedName("caption_cat_name")
    public String name;
    @SerializedName("caption_cat_priority")
    public String priority;
    @SerializedName("data")
    public ArrayList<String> data = null;
}
