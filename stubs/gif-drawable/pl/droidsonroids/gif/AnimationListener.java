// Stand-in for android-gif-drawable: told by GifDrawable each time a loop of the animation ends.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
