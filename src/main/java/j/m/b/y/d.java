/*
 * A mutable pair of floats, width a and height b, with a copy constructor that takes the values of
 * another instance.
 */
package j.m.b.y;

public class d {
    public float a;
    public float b;

    public d(float width, float height) {
        this.a = width;
        this.b = height;
    }

    public d(d copyFrom) {
        this(copyFrom.a, copyFrom.b);
    }

    /**
     * Defaults to 1 by 1.
     */
    public d() {
        this(1f, 1f);
    }

    // Whether both values equal the given ones
    public boolean a(float otherWidth, float otherHeight) {
        // Uses exact float equality, so 1.0 and 0.9999 differ.
        return this.a == otherWidth && this.b == otherHeight;
    }

    public float b() {
        return a;
    }

    public float c() {
        return b;
    }

    public void d(float width, float height) {
        this.a = width;
        this.b = height;
    }

    @Override
    public String toString() {
        // Prints as width x height, for example 2.0x3.0.
        return b() + "x" + c();
    }
}
