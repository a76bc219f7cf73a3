package wrapper;

import android.content.Context;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Wraps an activity's base context so ViewPump (and the Calligraphy fonts set up in AppModule)
 * take part in layout inflation.
 */
public final class AppContextWrapper {
    private AppContextWrapper() {
    }

    public static Context wrap(Context base) {
        return ViewPumpContextWrapper.wrap(base);
    }
}
