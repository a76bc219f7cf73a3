/*
 * Checks a fixed list of file paths one by one and reports the device rooted as soon as any of
 * them exists.
 */
package rootcheck;

import android.content.Context;

import java.io.File;

/**
 * Tells whether the device looks rooted: an "su" binary in one of the usual system paths.
 */
public class RootChecker {
    /**
     * Paths of su binaries, plus one superuser app package.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/bin/.ext/su",
            "/system/usr/we-need-root/su",
            "/system/app/Superuser.apk",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su"
    };

    private final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        // Stops at the first match; the result is false only after all eleven paths are missing.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
