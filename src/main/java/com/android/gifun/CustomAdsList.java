/*
 * Gson target for the ads JSON: the top-level sort_type string and the list array of CustomAds,
 * matched by field name.
 */
package com.android.gifun;

import java.util.ArrayList;

public class CustomAdsList {
    public ArrayList<CustomAds> list;
    public String sort_type;

    public ArrayList<CustomAds> getCustomAdsList() {
        return list;
    }

    public void setCustomAdsList(ArrayList<CustomAds> list) {
        this.list = list;
    }

    public String getSort_type() {
        return sort_type;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }
}
