package com.android.utility;

import java.util.Comparator;

/** Orders file paths alphabetically (ignoring case, then exactly), so font lists keep one order. */
public class FilePathComparator implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        int result = first.compareToIgnoreCase(second);
        return result != 0 ? result : first.compareTo(second);
    }
}
