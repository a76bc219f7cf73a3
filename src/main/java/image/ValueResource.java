/*
 * Resource wrapper around one fixed value, reporting size 1 and doing nothing on release.
 */
package image;

import w2.j_2;

public class ValueResource<T> implements d2.c_2<T> {
    protected final T value;

    public ValueResource(T value) {
        this.value = j_2.d(value);
    }

    @Override // d2.c_2
    public Class<T> d() {
        // Returns the value's runtime class, which may be a subclass of T.
        return (Class<T>) this.value.getClass();
    }

    @Override // d2.c_2
    public final T get() {
        return this.value;
    }

    @Override // d2.c_2
    public final int b() {
        return 1;
    }

    @Override // d2.c_2
    public void c() {
    }
}
