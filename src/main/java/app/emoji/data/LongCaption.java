package app.emoji.data;

import d.h.e.b0.b_2;

public class LongCaption {
    @b_2("long_cap_id")
    public String id;
    /**
     * jsonData stays a raw String; nothing here parses it.
     */
    @b_2("longcap_jsondata")
    public String jsonData;
}
