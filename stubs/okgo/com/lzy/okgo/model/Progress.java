// Stand-in for OkGo's Progress: how much of an upload has been written.
package com.lzy.okgo.model;

public class Progress {
    /** Bytes written so far over all bytes, 0..1. */
    public float fraction;
}
