// Stand-in for OkGo 3.x's com.lzy.okgo.model.Progress: how far a download has got.
package com.lzy.okgo.model;

/**
 * OkGo's Progress also carries sizes, speed and status; this one has only fraction.
 */
public class Progress {

    /** Bytes received over the body's length, 0..1 (0 while the length is unknown). */
    public float fraction;
}
