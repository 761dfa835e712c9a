// Stand-in for Glide 4 (com.github.bumptech.glide:glide): what a request loads into.
package com.bumptech.glide.request.target;

public interface Target<R> {
}
