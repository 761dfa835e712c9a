// Stand-in for Glide 4 (com.github.bumptech.glide:glide): where a loaded resource came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE
}
