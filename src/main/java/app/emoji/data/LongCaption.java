/*
 * Gson target for one long caption, with its JSON kept as text.
 */
package app.emoji.data;

import com.google.gson.annotations.SerializedName;

public class LongCaption {
    @SerializedName("long_cap_id")
    public String id;
    @SerializedName("longcap_jsondata")
    public String jsonData;
}
