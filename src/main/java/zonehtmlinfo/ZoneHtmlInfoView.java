package zonehtmlinfo;

import app.feedback.MvpView;

public interface ZoneHtmlInfoView extends MvpView {
    /**
     * Shows the parking zone's information page (HTML).
     */
    void showZoneInfo(String html);

    void showZoneNotFound(String address);
}
