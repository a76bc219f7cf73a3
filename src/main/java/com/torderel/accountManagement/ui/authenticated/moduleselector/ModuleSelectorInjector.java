/*
 * Writes the presenter and the DataManager into ModuleSelectorActivity's package-private fields.
 * Each method is a single assignment, so calling it again replaces the earlier value.
 */
package com.torderel.accountManagement.ui.authenticated.moduleselector;

import app.datasource.DataManager;
import moduleselector.ModuleSelectorPresenter;
import moduleselector.ModuleSelectorView;

/**
 * Sets ModuleSelectorActivity's injected presenter and DataManager.
 */
public final class ModuleSelectorInjector {
    public static void setPresenter(ModuleSelectorActivity instance, ModuleSelectorPresenter<ModuleSelectorView> presenter) {
        instance.presenter = presenter;
    }

    public static void setDataManager(ModuleSelectorActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
