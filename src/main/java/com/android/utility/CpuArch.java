package com.android.utility;

/** Device CPU family. */
public enum CpuArch {
    X86,
    ARMv7,
    ARM64
}
