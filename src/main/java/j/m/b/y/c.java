/*
 * Holds a constant value for a Lottie animated property. b records the frame data in the
 * frame-info object a, which is created once per instance and refilled on each call. It then
 * passes that object to a(...), which returns c. c(...) stores the keyframe animation in field b.
 */
package j.m.b.y;

public class c<T> {
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, ?> b;
    public final com.airbnb.lottie.value.LottieFrameInfo<T> a = new com.airbnb.lottie.value.LottieFrameInfo<>();
    public T c = null;

    public c(T value) {
        this.c = value;
    }

    // Returns the held value
    public T a(com.airbnb.lottie.value.LottieFrameInfo<T> frameInfo) {
        // frameInfo is not read, so every frame yields the same c.
        return c;
    }

    // Fills the frame info and returns the value for it
    public final T b(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return a(a.set(
                startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    public final void c(com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, ?> animation) {
        this.b = animation;
    }
}
