/*
 * Gson target for the caption reply; a key missing from the JSON leaves that list null.
 */
package app.emoji.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CaptionResponse {
    @SerializedName("Categories")
    public ArrayList<CaptionCategory> categories = null;
    @SerializedName("LongCaptions")
    public ArrayList<LongCaption> longCaptions = null;
}
