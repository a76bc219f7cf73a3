/*
 * Writes the injected PermitPresenter and CompositeDisposable into StartVisitorSessionActivity's
 * package-private fields with plain assignments.
 */
package com.torderel.accountManagement.ui.authenticated.rpp.startvisitorsession;

import io.reactivex.disposables.CompositeDisposable;
import province.selection.PermitPresenter;
import province.selection.ProvinceView;

/**
 * Sets StartVisitorSessionActivity's injected presenter and disposable container.
 */
public final class StartVisitorSessionActivityInjector {
    public static void setPresenter(StartVisitorSessionActivity instance, PermitPresenter<ProvinceView> presenter) {
        instance.presenter = presenter;
    }

    /**
     * Fills mCompositeDisposable. A container already held is overwritten, not disposed.
     */
    public static void setNavigator(StartVisitorSessionActivity instance, CompositeDisposable compositeDisposable) {
        instance.mCompositeDisposable = compositeDisposable;
    }
}
