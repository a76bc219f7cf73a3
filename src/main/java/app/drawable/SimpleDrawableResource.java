/*
 * Concrete wrapper for any Drawable; the create factory returns null instead of a wrapper when it
 * is given null.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

final class SimpleDrawableResource extends DrawableResource<Drawable> {
    private SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    static d2.c_2<Drawable> create(Drawable drawable) {
        if (drawable != null) {
            return new SimpleDrawableResource(drawable);
        }
        return null;
    }

    @Override
    public Class<Drawable> d() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public int b() {
        // Size is estimated as width × height × 4 bytes, e.g. 24×24 gives 2304. A negative
        // product, such as -1 × 24 × 4 = -96 when one side reports no intrinsic size, is raised to
        // 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    /**
     * Nothing is held beyond the drawable, so there is nothing to release.
     */
    @Override // d2.c_2
    public void c() {
    }
}
