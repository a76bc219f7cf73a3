/*
 * Writes the injected presenter and disposable container into CreateGarvaLinAccountActivity's
 * package-private fields, one plain assignment per method.
 */
package com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount;

import app.garvalin.GarvaLinAccountPresenter;
import app.garvalin.GarvaLinAccountView;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Sets CreateGarvaLinAccountActivity's injected presenter and disposable container.
 */
public final class CreateGarvaLinAccountActivityInjector {
    public static void injectPresenter(CreateGarvaLinAccountActivity instance, GarvaLinAccountPresenter<GarvaLinAccountView> presenter) {
        instance.presenter = presenter;
    }

    /**
     * Stores the given CompositeDisposable in compositeDisposable. Any container already there is
     * overwritten, not disposed.
     */
    public static void injectNavigator(CreateGarvaLinAccountActivity instance, CompositeDisposable compositeDisposable) {
        instance.compositeDisposable = compositeDisposable;
    }
}
