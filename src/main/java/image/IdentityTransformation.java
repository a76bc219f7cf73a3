/*
 * Transformation that leaves every resource as it is, shared as one stateless instance.
 */
package image;

import a2.k_2;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements k_2<T> {
    private static final k_2<?> instance = new IdentityTransformation<>();

    private IdentityTransformation() {
    }

    public static <T> IdentityTransformation<T> getInstance() {
        // One instance serves every T because no field depends on the type.
        return (IdentityTransformation<T>) instance;
    }

    @Override // a2.k_2
    public void a(MessageDigest messageDigest) {
    }

    @Override // a2.k_2
    public d2.c_2<T> b(Context context, d2.c_2<T> resource, int outWidth, int outHeight) {
        // Size arguments are ignored and the input is returned unchanged.
        return resource;
    }
}
