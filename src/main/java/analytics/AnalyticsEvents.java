package analytics;

/**
 * Analytics event names of screens (the session events are in session.events.SessionEvents).
 */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    public static String rppScreenEvent() {
        return "RPP_SCREEN_VIEW";
    }
}
