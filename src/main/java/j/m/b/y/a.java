package j.m.b.y;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Holds one keyframe span with start and end values, frames, an interpolator and lazily computed
 * progress bounds.
 */
public class a<T> {
    // Copies of the start and end values
    public T d;
    public T e;
    // Cached start and end progress
    public float i = Float.MIN_VALUE;
    public float j_4 = Float.MIN_VALUE;
    public PointF k = null;
    public PointF l = null;
    public final com.airbnb.lottie.LottieComposition a;
    public final T b;
    public T c;
    public final Interpolator f;
    public final float g;
    public Float h;

    /**
     * A null end frame makes the end progress 1.
     */
    public a(com.airbnb.lottie.LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.a = composition;
        this.b = startValue;
        this.c = endValue;
        this.f = interpolator;
        this.g = startFrame;
        this.h = endFrame;
        b(startValue, endValue);
    }

    /**
     * With no composition the keyframe covers the whole range: start progress 0 and end progress
     * 1.
     */
    public a(T value) {
        this.a = null;
        this.b = value;
        this.c = value;
        this.f = null;
        this.g = Float.MIN_VALUE;
        this.h = Float.MAX_VALUE;
        // Start and end are the same object here, so the copies made are separate but equal.
        b(value, c);
    }

    // Keeps own copies of mutable start and end values
    public final void b(T startValue, T endValue) {

        // Only PointF and d values are copied; other types leave d and e null.
        if (startValue instanceof PointF) {
            PointF newStartValue = new PointF();
            newStartValue.set(((PointF) startValue));
            d = (T) newStartValue;
            // A null end value leaves e unset while d still gets a copy.
            if (endValue != null) {
                PointF newEndValue = new PointF();
                newEndValue.set(((PointF) endValue));
                e = (T) newEndValue;
            }
        } else if (startValue instanceof d) {
            d = (T) new d(((d) startValue));
            if (endValue != null) {
                e = (T) new d((d) endValue);
            }
        }

    }

    // True when there is no interpolator
    public boolean i() {
        return f == null;
    }

    // Start progress of this keyframe
    public float f() {
        com.airbnb.lottie.LottieComposition composition = a;
        if (composition == null) {
            return 0f;
        }
        // Computed once and cached, so later changes to g or the composition are not seen.
        if (i == Float.MIN_VALUE) {
            // For example, start frame 30 with a start frame of 0 and 60 duration frames yields
            // start progress 0.5.
            i = (g - composition.getStartFrame()) / a.getDurationFrames();
        }
        return i;
    }

    // End progress of this keyframe
    public float c() {
        if (a == null) {
            return 1f;
        }
        if (j_4 == Float.MIN_VALUE) {
            if (h == null) {
                j_4 = 1f;
            } else {
                // The end progress is the start progress plus the span length in progress units:
                // start 0.5 with frames 30 to 45 over 60 duration frames gives 0.75.
                float startProgress = f();
                float startToEndFrames = h - g;
                float progressDuration = startToEndFrames / a.getDurationFrames();
                j_4 = startProgress + progressDuration;
            }
        }
        return j_4;
    }

    // Whether the progress lies between the start and end progress
    public boolean a(float progress) {
        // The range is half open, so a progress equal to the end belongs to the next keyframe.
        return progress >= f() && progress < c();
    }

    public int h() {
        // Throws ClassCastException unless the start value is an Integer, and NullPointerException
        // on unboxing when it is null.
        return (Integer) b;
    }

    public int e() {
        return (Integer) c;
    }

    public float g() {
        // Throws ClassCastException unless the start value is a Float, and NullPointerException on
        // unboxing when it is null.
        return (Float) b;
    }

    public float d() {
        return (Float) c;
    }

    @Override public String toString() {
        return "Keyframe{" +
                "startValue=" + b +
                ", endValue=" + c +
                ", startFrame=" + g +
                ", endFrame=" + h +
                ", interpolator=" + f +
                '}';
    }
}
