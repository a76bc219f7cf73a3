/*
 * Turns a platform ImageDecoder source into a resource of type T. Decoding options are read up
 * front, then a header listener configures the decoder once the image's size and color space are
 * known. The subclass's decodeWithListener runs the actual decode with that listener. The listener
 * picks the allocator, the memory policy, partial-image handling, the output size and the target
 * color space.
 */
package image;

import a2.f_2;
import a2.g_2;
import a2.h_2;
import a2.i_2;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.resource.bitmap.k_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.bumptech.glide.load.resource.bitmap.q_2;

public abstract class BitmapDecoderBase<T> implements i_2<ImageDecoder.Source, T> {
    /**
     * Created once per decoder instance; its c(...) result in every header callback chooses
     * between the hardware and software allocator.
     */
    final q_2 downsampler = q_2.a();

    @Override // a2.i_2
    public final d2.c_2<T> a(ImageDecoder.Source source, final int outWidth, final int outHeight, g_2 options) {
        // All options are read here, outside the listener, so the callback captures final locals;
        // the hardware flag counts as false when that option is absent.
        final a2.b_2 decodeFormat = options.c(l_2.f);
        final k_2 strategy = options.c(k_2.h);
        f_2<Boolean> allowHardwareConfigKey = l_2.j;
        final boolean allowHardwareConfig = options.c(allowHardwareConfigKey) != null && options.c(allowHardwareConfigKey).booleanValue();
        f_2<h_2> colorSpaceKey = l_2.g;
        final h_2 colorSpace = options.c(colorSpaceKey);
        return decodeWithListener(source, outWidth, outHeight, new ImageDecoder.OnHeaderDecodedListener() {
            @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
            @SuppressLint({"Override"})
            public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source unused) {
                // 3: hardware allocator, 1: software allocator
                if (BitmapDecoderBase.this.downsampler.c(outWidth, outHeight, allowHardwareConfig, false)) {
                    decoder.setAllocator(3);
                } else {
                    decoder.setAllocator(1);
                }
                if (decodeFormat == a2.b_2.PREFER_RGB_565) {
                    // low-RAM memory policy
                    decoder.setMemorySizePolicy(0);
                }
                decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
                    // Returning false makes ImageDecoder abort and throw on an incomplete image
                    // instead of producing a partially decoded bitmap.
                    public boolean onPartialImage(ImageDecoder.DecodeException error) {
                        return false;
                    }
                });
                Size size = info.getSize();
                int orWidth = outWidth;
                // Integer.MIN_VALUE for a requested dimension means the source's own size is used
                // in that dimension.
                if (orWidth == Integer.MIN_VALUE) {
                    orWidth = size.getWidth();
                }
                int resolvedWidth = orWidth;
                int orHeight = outHeight;
                if (orHeight == Integer.MIN_VALUE) {
                    orHeight = size.getHeight();
                }
                int resolvedHeight = orHeight;
                float scaleFactor = strategy.b(size.getWidth(), size.getHeight(), resolvedWidth, resolvedHeight);
                // Both sides are scaled by the same factor and rounded, e.g. a 4000x3000 source
                // with factor 0.25 gives 1000x750.
                int targetWidth = Math.round(size.getWidth() * scaleFactor);
                int targetHeight = Math.round(size.getHeight() * scaleFactor);
                // Level 2 is Log.VERBOSE; the check avoids building the message when verbose
                // logging is off.
                if (Log.isLoggable("ImageDecoder", 2)) {
                    Log.v("ImageDecoder", "Resizing from [" + size.getWidth() + "x" + size.getHeight() + "] to [" + targetWidth + "x" + targetHeight + "] scaleFactor: " + scaleFactor);
                }
                decoder.setTargetSize(targetWidth, targetHeight);
                if (Build.VERSION.SDK_INT >= 28) {
                    // Display P3 is used only when it was requested and the source reports a
                    // wide-gamut color space; a null source color space falls back to sRGB.
                    boolean isP3Eligible = colorSpace == h_2.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut();
                    decoder.setTargetColorSpace(ColorSpace.get(isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                } else {
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        });
    }

    @Override // a2.i_2
    public final boolean b(ImageDecoder.Source source, g_2 options) {
        return true;
    }

    /**
     * Implementations must start the decode with the given listener so the setup above applies;
     * the ints are the requested width and height, possibly Integer.MIN_VALUE.
     */
    protected abstract d2.c_2<T> decodeWithListener(ImageDecoder.Source source, int i10, int i11, ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener);
}
