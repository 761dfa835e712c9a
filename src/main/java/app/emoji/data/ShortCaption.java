package app.emoji.data;

import d.h.e.b0.b_2;

public class ShortCaption {
    @b_2("short_cap_id")
    public String id;
    /**
     * Both fields start as null and have no checks.
     */
    @b_2("short_cap")
    public String caption;
}
