/*
 * Tracks one photo file in the app's external pictures directory. createImageFile makes a new,
 * uniquely named .jpg there, or setPhotoFile points at an existing path. The other methods read
 * that shared photoFile to build a content Uri, return its path, report whether one exists, or
 * delete it together with the rest of the directory.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoFileManager {

    private Context context;
    private File photoFile;

    public PhotoFileManager(Context context) {
        this.context = context;
    }

    private File getPhotoDirectory(){
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public void setPhotoFile(String photoPath){
        photoFile = new File(photoPath);
    }

    public void createImageFile(String fileName){
        // The timestamp runs to the second in yyyyMMdd_HHmmss form. createTempFile then adds
        // random characters between the prefix and ".jpg", so two calls within the same second
        // still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CANADA).format(new Date());
        String imageFileName = fileName+"_"+timeStamp + "_";
        File storageDir = getPhotoDirectory();
        // photoFile is cleared first, so a failed creation leaves hasPhoto returning false.
        photoFile = null;

        try {
            photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Uri getPhotoUri(){
        // The authority string must match a FileProvider declared in the app manifest, and
        // photoFile must lie in a path that provider exposes.
        return FileProvider.getUriForFile(context, "com.torderel.accountManagement", photoFile);
    }

    public String getPhotoPath(){
        return photoFile.getAbsolutePath();
    }

    public boolean hasPhoto(){
        return !(photoFile == null);
    }

    public boolean deletePhoto(){
        boolean photoDeleted = false;

        File storageDir = getPhotoDirectory();
        // getExternalFilesDir returns null when external storage is unavailable; in that case
        // nothing is deleted and false is returned.
        if(!(storageDir == null)){

            // delete the taken photo
            photoDeleted = photoFile.delete();

            // delete potential left photos
            for (File tempFile : storageDir.listFiles()){
               // Removes every file left in the directory; the method's return value reflects only
               // the tracked photo's deletion.
               tempFile.delete();
            }
        }

        return photoDeleted;
    }
}
