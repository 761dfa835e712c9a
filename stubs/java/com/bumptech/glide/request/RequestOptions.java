// Stand-in for Glide 4 (com.github.bumptech.glide:glide): request options; the app applies only
// empty ones, so there is nothing to hold.
package com.bumptech.glide.request;

public class RequestOptions {
}
