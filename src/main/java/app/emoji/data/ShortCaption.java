/*
 * Gson target for one short caption, mapping short_cap_id and short_cap.
 */
package app.emoji.data;

import com.google.gson.annotations.SerializedName;

public class ShortCaption {
    @SerializedName("short_cap_id")
    public String id;
    @SerializedName("short_cap")
    public String caption;
}
