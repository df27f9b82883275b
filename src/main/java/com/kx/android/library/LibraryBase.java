/*
 * Loads the native library kx-library once, when this class is first initialized.
 */
package com.kx.android.library;

public class LibraryBase {
    static {
        System.loadLibrary("kx-library");
    }

    public LibraryBase() {

    }
}
