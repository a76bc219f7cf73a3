/*
 * Assigns VerifyEmailActivity's presenter field from outside the class; onCreate's attachView
 * depends on it having been set during injection.
 */
package com.torderel.accountManagement.ui.unauthenticated;

import app.support.ForgotPasswordPresenter;
import app.support.ForgotPasswordView;

public final class VerifyEmailActivityInjector {

    public static void setPresenter(VerifyEmailActivity object, ForgotPasswordPresenter<ForgotPasswordView> presenter) {
        object.presenter = presenter;
    }
}
