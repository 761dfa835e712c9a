// Stand-in for Glide 4 (com.github.bumptech.glide:glide): the entry point that hands out request managers.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    /** Requests started from an Activity or any other Context (the loads need none of it). */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
