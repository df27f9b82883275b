package com.kx.baselibrary.utils.guide;

/**
 * A guide on screen, handed to its callback.
 */
public interface IGuide {
    void dismissGuide();
}
