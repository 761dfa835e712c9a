// Stand-in for Glide 4 (com.github.bumptech.glide:glide): starts image requests.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class RequestManager {
    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>();
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }
}
