/*
 * View callbacks for the plate screen: lookup message, region list, loading indicator.
 */
package plate;

import java.util.List;

import app.feedback.MvpView;

import app.model.ZoneInfo;

public interface PlateView extends MvpView {

    void showLookupResult(String message);
    void showItems(List<ZoneInfo> items);
    void showLoading(boolean loading);
}
