/*
 * Presenter actions for the plate screen; validatePlate receives the error TextViews so the
 * presenter writes validation messages into them directly.
 */
package plate;

import android.widget.TextView;

import app.feedback.MvpPresenter;

public interface PlatePresenterContract<V extends PlateView>
        extends MvpPresenter<V> {

    void validatePlate(String strCountryType,
                       String strPlateText,
                       int nProvinceIndex,
                       TextView errorCountry,
                       TextView errorPlate,
                       TextView errorProvince);

    void loadItems();
}
