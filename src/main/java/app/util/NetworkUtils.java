/*
 * Static checks for an active network connection and for blank text.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both give false; a
        // network that exists but is not yet connected also gives false.
        NetworkInfo activeNetwork = conMgr != null ? conMgr.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        // trim strips characters up to U+0020, so "  \t" counts as blank.
        return text == null || text.trim().isEmpty();
    }

}
