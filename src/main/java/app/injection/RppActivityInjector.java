package app.injection;

import com.torderel.accountManagement.ui.authenticated.rpp.RppActivity;

public final class RppActivityInjector {


    public static void injectNavigator(RppActivity mActivity, fb.a_2 compositeDisposable) {
        mActivity.compositeDisposable = compositeDisposable;
    }

    public static void injectDataStore(RppActivity mActivity, RppMvpPresenter<RppMvpView> presenter) {
        mActivity.presenter = presenter;
    }
}
