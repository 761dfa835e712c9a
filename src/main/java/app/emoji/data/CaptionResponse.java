package app.emoji.data;

import d.h.e.b0.b_2;

import java.util.ArrayList;

public class CaptionResponse {
    /**
     * Both lists start as null, not empty; readers must handle null.
     */
    @b_2("Categories")
    public ArrayList<CaptionCategory> categories = null;
    @b_2("LongCaptions")
    public ArrayList<LongCaption> longCaptions = null;
}
