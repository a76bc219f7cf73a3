/*
 * Wraps one drawable and hands out separate instances of it. get builds a new drawable from the
 * constant state when one exists, so each caller receives its own Drawable object.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import w2.j_2;

public abstract class DrawableResource<T extends Drawable> implements d2.c_2<T>, d2.b_2 {
    protected final T drawable;

    public DrawableResource(T systemDrawable) {
        this.drawable = (T) j_2.d(systemDrawable);
    }

    @Override
    public void a() {
        // For a BitmapDrawable, prepareToDraw is called on its bitmap; for an n2.c_2, it is called
        // on whatever e() returns. Any other drawable type is left untouched.
        T t = this.drawable;
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof n2.c_2) {
            ((n2.c_2) t).e().prepareToDraw();
        }
    }

    @Override
    public final T get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Without a constant state no new instance can be made, so the stored drawable itself is
        // returned and is shared by every caller.
        if (constantState == null) {
            return this.drawable;
        }
        return (T) constantState.newDrawable();
    }
}
