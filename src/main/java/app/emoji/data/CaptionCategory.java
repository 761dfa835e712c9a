package app.emoji.data;

import d.h.e.b0.b_2;

import java.util.ArrayList;

public class CaptionCategory {
    /**
     * All fields are Strings, including priority; nothing here parses or checks them.
     */
    @b_2("caption_cat_id")
    public String id;
    @b_2("caption_cat_name")
    public String name;
    @b_2("caption_cat_priority")
    public String priority;
    @b_2("data")
    public ArrayList<String> data = null;
}
