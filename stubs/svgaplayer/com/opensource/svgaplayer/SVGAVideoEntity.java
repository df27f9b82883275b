// Stand-in for SVGAPlayer: a loaded SVGA animation file (its bytes; the animation is not decoded).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
