/*
 * Resolves a drawable by resource id through loadFromAppCompat, and falls back to a plain
 * Resources lookup when that path is switched off or throws. The two public entry points differ in
 * two ways: whether a theme is passed, and whether the context that loads the drawable (guest)
 * differs from the one used for the package check (host). A NoClassDefFoundError on the first path
 * clears a shared static flag, so every later call in the process goes straight to the resources
 * lookup.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class DrawableLoader {
    /**
     * Shared by all callers and volatile, so once one thread clears it after a
     * NoClassDefFoundError, other threads skip the first path too; nothing here sets it back to
     * true.
     */
    private static volatile boolean nativeVectorsEnabled = true;

    public static Drawable loadDrawable(Context context, int layoutId, Resources.Theme theme) {
        return loadDrawableInternal(context, context, layoutId, theme);
    }

    public static Drawable loadDrawableWithContext(Context host, Context guest, int layoutId) {
        return loadDrawableInternal(host, guest, layoutId, null);
    }

    private static Drawable loadDrawableInternal(Context host, Context guest, int layoutId, Resources.Theme theme) {
        try {
            if (nativeVectorsEnabled) {
                return loadFromAppCompat(guest, layoutId, theme);
            }
        } catch (Resources.NotFoundException e) {
            // fall back to the plain resources lookup below
        } catch (IllegalStateException e) {
            // An IllegalStateException is rethrown when host and guest report the same package.
            // Only a lookup for another package is retried through ContextCompat, and that retry
            // drops the theme.
            if (host.getPackageName().equals(guest.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(guest, layoutId);
        } catch (NoClassDefFoundError e) {
            nativeVectorsEnabled = false;
        }
        // Reached when the flag is off, after a NotFoundException, or after a
        // NoClassDefFoundError. A null theme, which is always the case from
        // loadDrawableWithContext, is replaced by the guest's own theme.
        return loadFromResources(guest, layoutId, theme == null ? guest.getTheme() : theme);
    }

    private static Drawable loadFromResources(Context context, int layoutId, Resources.Theme theme) {
        return t.b_2.a(context.getResources(), layoutId, theme);
    }

    private static Drawable loadFromAppCompat(Context context, int layoutId, Resources.Theme theme) {
        // With a theme, the context and theme are wrapped together in f.d_2 before the lookup;
        // without one, the context is passed on unchanged.
        return c.a_2.b(theme != null ? new f.d_2(context, theme) : context, layoutId);
    }
}
