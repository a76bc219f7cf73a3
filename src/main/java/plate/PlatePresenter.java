/*
 * Validates a plate entry and saves it as a vehicle, and separately loads the list of plate
 * regions for the screen. Validation writes errors straight into the TextViews passed in and stops
 * at the first failing check, so no request is sent for invalid input. Both requests run on the io
 * scheduler, report on the ui scheduler and are held in the shared CompositeDisposable.
 */
package plate;

import android.view.View;
import android.widget.TextView;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.lookup.LookupResponse;
import app.model.ZoneInfo;
import app.rx.SchedulerProvider;
import app.util.AppUtils;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class PlatePresenter<V extends PlateView>
        extends FeedbackPresenter<V>
        implements PlatePresenterContract<V> {

    public PlatePresenter(DataManager dataManager,
                          SchedulerProvider schedulerProvider,
                          CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void validatePlate(String strCountryType,
                              String strPlateText,
                              int nProvinceIndex,
                              TextView errorCountry,
                              TextView errorPlate,
                              TextView errorProvince) {
        // Checks run in order and each failure returns, e.g. an empty plate with province index -1
        // shows only the plate error; the province error appears only once the plate passes.
        if (strPlateText == null || strPlateText.isEmpty()) {
            errorPlate.setText(R.string.empty_plate);
            errorPlate.setVisibility(View.VISIBLE);
            return;
        }
        if (AppUtils.hasSpecialChars(strPlateText)) {
            errorPlate.setText(R.string.plate_contains_special_characters);
            errorPlate.setVisibility(View.VISIBLE);
            return;
        }
        if (nProvinceIndex == -1) {
            errorProvince.setText(R.string.empty_spinner_state_province);
            errorProvince.setVisibility(View.VISIBLE);
            return;
        }
        // The plate is sanitized only after validation, so the checks above see the raw text.
        strPlateText = AppUtils.sanitizePlate(strPlateText);
        getView().setLoading(true);
        getCompositeDisposable().add(
                getDataManager()
                        .saveVehicle(-1, strCountryType, strPlateText, nProvinceIndex)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                this::handleLookupResult,
                                this::handleLookupError
                        )
        );
    }

    private void handleLookupResult(LookupResponse result) {
        // A null result skips the message but still clears loading.
        if (result != null) {
            getView().showLookupResult(result.getMessage());
        }
        getView().setLoading(false);
    }

    private void handleLookupError(Throwable error) {
        // Errors after detach are ignored; only ANError failures reach handleApiError, others just
        // clear loading.
        if (!isViewAttached()) return;
        getView().setLoading(false);
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    @Override
    public void loadItems() {
        // This flow toggles showLoading rather than setLoading; both of its handlers switch it off
        // again.
        getView().showLoading(true);
        getCompositeDisposable().add(
                getDataManager()
                        .listPlateRegions()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                this::handleItemsLoaded,
                                this::handleItemsError
                        )
        );
    }

    private void handleItemsLoaded(List<ZoneInfo> items) {
        getView().showItems(items);
        getView().showLoading(false);
    }

    private void handleItemsError(Throwable error) {
        if (!isViewAttached()) return;
        getView().showLoading(false);
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }
}
