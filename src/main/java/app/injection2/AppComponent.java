/*
 * Application-level component that exposes the shared DataManager and injects MyParkingApp.
 */
package app.injection2;

import com.torderel.accountManagement.MyParkingApp;

import app.datasource.DataManager;

public interface AppComponent {
    DataManager getDataManager();

    void inject(MyParkingApp myParkingApp);
}
