/*
 * Static helpers that assign dependencies directly to RppActivity fields. injectNavigator stores
 * the CompositeDisposable in mCompositeDisposable, and injectDataStore stores the SessionPresenter
 * in presenter; nothing is checked before assignment.
 */
package app.injection;

import com.torderel.accountManagement.ui.authenticated.rpp.RppActivity;

import io.reactivex.disposables.CompositeDisposable;
import rpp.RppView;
import rpp.SessionPresenter;

public final class RppActivityInjector {


    public static void injectNavigator(RppActivity mActivity, CompositeDisposable compositeDisposable) {
        mActivity.mCompositeDisposable = compositeDisposable;
    }

    public static void injectDataStore(RppActivity mActivity, SessionPresenter<RppView> presenter) {
        mActivity.presenter = presenter;
    }
}
