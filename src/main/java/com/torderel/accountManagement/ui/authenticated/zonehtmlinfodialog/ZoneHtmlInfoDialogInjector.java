/*
 * Writes the presenter into ZoneHtmlInfoDialog's package-private field. bindViews loads nothing
 * while that field is null.
 */
package com.torderel.accountManagement.ui.authenticated.zonehtmlinfodialog;

import zonehtmlinfo.ZoneHtmlInfoPresenter;
import zonehtmlinfo.ZoneHtmlInfoView;

/**
 * Sets ZoneHtmlInfoDialog's injected presenter.
 */
public final class ZoneHtmlInfoDialogInjector {
    public static void setPresenter(ZoneHtmlInfoDialog instance, ZoneHtmlInfoPresenter<ZoneHtmlInfoView> presenter) {
        instance.presenter = presenter;
    }
}
