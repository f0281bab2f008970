package j.m.b.y;

/**
 * Wraps a fixed value, and the field a is reused for every frame info request rather than
 * allocated anew.
 */
public class c<T> {
    public j.m.b.s.c.a<?, ?> b;
    public final b<T> a = new b<>();
    public T c = null;

    public c(T value) {
        this.c = value;
    }

    // Returns the held value
    public T a(b<T> frameInfo) {
        // Ignores the frame info, so every frame yields the same held value.
        return c;
    }

    // Fills the frame info and returns the value for it
    public final T b(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        // The same frame info object is refilled on each call, so it must not be kept after a
        // returns.
        return a(a.a(
                startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    public final void c(j.m.b.s.c.a<?, ?> animation) {
        this.b = animation;
    }
}
