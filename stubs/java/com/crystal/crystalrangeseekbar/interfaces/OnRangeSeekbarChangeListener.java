// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar): told the range on set and while dragging.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
