// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar): told the range when a drag ends.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
