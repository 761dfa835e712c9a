package com.android.gifun;

/** One promoted app of the exit screen, filled by Gson from the keys name, pkg, logo_url, trend. */
public class CustomAds {
    public String name;
    public String pkg;
    public String logo_url;
    public String trend;

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getTrend() {
        return trend;
    }
}
