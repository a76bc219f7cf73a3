/*
 * Loads an image file as a reduced bitmap and turns it upright. decodeSampledBitmap reads the EXIF
 * orientation tag, decodes the image at one eighth scale, then passes the result to rotateBitmap,
 * which maps the tag to a rotation matrix, a mirror matrix or both.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;

public final class BitmapUtils {


    public static Bitmap decodeSampledBitmap(String imagePath) {
        // A null path returns null without touching the file system.
        if (imagePath != null) {
            int rotationAngle = BitmapUtils.readExifOrientation(imagePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes every eighth pixel in each direction, so a 4000x3000 image becomes 500x375
            // and uses about 1/64 of the memory.
            options.inSampleSize = 8;
            Bitmap sampleBitmap = BitmapFactory.decodeFile(imagePath, options);
            sampleBitmap = rotateBitmap(sampleBitmap, rotationAngle);
            return sampleBitmap;
        }
        return null;
    }

    public static int readExifOrientation(String mCurrentPhotoPath) {
        try {
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(mCurrentPhotoPath);
            // A file without the tag yields 0, and an unreadable file yields -1; rotateBitmap
            // treats both as no change.
            return exif.getAttributeInt("Orientation", 0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static Bitmap rotateBitmap(Bitmap scaledBitmap, int orientation) {
        Matrix matrix = new Matrix();
        // EXIF orientation values 2..8; any other value leaves the bitmap untouched
        switch (orientation) {
            case 2:
                matrix.setScale(-1, 1);
                break;
            case 3:
                matrix.setRotate(180);
                break;
            case 4:
                matrix.setRotate(180);
                // postScale applies the horizontal mirror after the rotation, which gives the
                // flipped forms of 180, 90 and -90 degrees for tags 4, 5 and 7.
                matrix.postScale(-1, 1);
                break;
            case 5:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6:
                matrix.setRotate(90);
                break;
            case 7:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8:
                matrix.setRotate(-90);
                break;
            default:
                return scaledBitmap;
        }
        Bitmap rotatedBitmap;
        try {
            // The final true enables filtering during the transform. The source is recycled only
            // once the new bitmap exists; on OutOfMemoryError the source is left unrecycled and
            // null is returned.
            rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            scaledBitmap.recycle();
        }catch (OutOfMemoryError err){
            err.printStackTrace();
            rotatedBitmap = null;
        }
        return rotatedBitmap;
    }
}
