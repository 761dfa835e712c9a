// Stand-in for Lottie (com.airbnb:lottie): names the layers a value callback applies to.
package com.airbnb.lottie.model;

import java.util.Arrays;

public class KeyPath {
    private final String[] keys;

    public KeyPath(String... keys) {
        this.keys = keys;
    }

    /** Whether the layer of this name is matched: the first key is its name (the app's paths are (name, "**")). */
    public boolean matches(String layerName) {
        return keys[0].equals(layerName);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyPath && Arrays.equals(keys, ((KeyPath) o).keys);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(keys);
    }
}
