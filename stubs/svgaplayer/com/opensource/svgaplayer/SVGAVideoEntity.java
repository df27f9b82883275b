// Stand-in for SVGAPlayer: a loaded SVGA animation file (the animation is not decoded).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
