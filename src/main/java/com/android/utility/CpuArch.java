package com.android.utility;

/** Device CPU family; the order is relied on (0 = X86, 1 = ARMv7, 2 = ARM64). */
public enum CpuArch {
    X86,
    ARMv7,
    ARM64
}
