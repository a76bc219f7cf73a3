/*
 * Implements FragmentListener by member-injecting a HomeViewModel whenever onOpenScreen is called.
 * The DataManager comes from the AppComponent, while a CompositeDisposable and a SchedulerProvider
 * come from static provide methods on a ServiceFactory module. The builder requires
 * setAppComponent and creates the ServiceFactory itself.
 */
package app.injection2;

import androidx.lifecycle.ViewModel;

import app.di.CompositeDisposableFactory;
import app.di.SchedulerProviderFactory;
import app.di.ServiceFactory;
import app.injection.HomeViewModel;
import app.injection.ParkingFragmentInjector;
import dagger.internal.Preconditions;

public final class FragmentComponentImpl implements FragmentListener {
    private final AppComponent appComponent;
    private final ServiceFactory module;

    public static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
        // The DataManager is re-requested from appComponent on each call, and a null result throws
        // NullPointerException with the quoted message.
        ParkingFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        // injectEventBus receives the CompositeDisposable, and on the next line injectConfig
        // receives the SchedulerProvider. Both values come from the module at the time of each
        // call.
        ParkingFragmentInjector.injectEventBus(instance, CompositeDisposableFactory.provideCompositeDisposable(this.module));
        ParkingFragmentInjector.injectConfig(instance, SchedulerProviderFactory.provideSchedulerProvider(this.module));
        return instance;
    }

    @Override // app.injection2.FragmentListener
    public void onOpenScreen(HomeViewModel homeViewModel) {
        injectHomeViewModel(homeViewModel);
    }

    @Override // app.injection2.FragmentListener
    public void onOpenDialog(ViewModel main) {
    }

    private FragmentComponentImpl(ServiceFactory serviceFactory, AppComponent appComponent2) {
        this.appComponent = appComponent2;
        this.module = serviceFactory;
    }

    public static final class FragmentComponentBuilder {
        private ServiceFactory serviceFactory;
        private AppComponent appComponent;

        public FragmentComponentBuilder setAppComponent(AppComponent appComponent2) {
            this.appComponent = Preconditions.checkNotNull(appComponent2);
            return this;
        }

        public FragmentListener build() {
            // No setter assigns serviceFactory, so the first build creates one. A second build on
            // the same builder reuses that module, so both components share it.
            if (this.serviceFactory == null) {
                this.serviceFactory = new ServiceFactory();
            }
            // A builder that never received setAppComponent fails here, after the module has
            // already been defaulted.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new FragmentComponentImpl(this.serviceFactory, this.appComponent);
        }

        private FragmentComponentBuilder() {
        }
    }
}
