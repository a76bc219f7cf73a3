/*
 * Builds an activity-level component on top of an AppComponent and fills each BaseActivity passed
 * to inject with the DataManager that AppComponent exposes. The builder must be given the
 * AppComponent before build, and the component keeps only that reference.
 */
package app.injection2;

import com.torderel.accountManagement.ui.base.BaseActivity;

import dagger.internal.Preconditions;
import app.base.BaseActivityInjector;

public final class ActivityComponentImpl implements ActivityComponent {
    private final AppComponent appComponent;

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
        // The DataManager is requested from appComponent on every inject call rather than cached
        // here. A null result throws NullPointerException with the quoted message instead of
        // leaving the activity unset.
        BaseActivityInjector.injectDataManager(instance, Preconditions.checkNotNull(this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override // app.injection2.ActivityComponent
    public void inject(BaseActivity baseActivity) {
        injectBaseActivity(baseActivity);
    }

    private ActivityComponentImpl(AppComponent appComponent2) {
        this.appComponent = appComponent2;
    }

    public static final class ActivityComponentBuilder {
        private AppComponent appComponent;

        public ActivityComponentBuilder setAppComponent(AppComponent appComponent2) {
            // checkNotNull rejects a null argument here, so it fails at the setter rather than
            // later in build.
            this.appComponent = Preconditions.checkNotNull(appComponent2);
            return this;
        }

        /**
         * setAppComponent must be called first. Otherwise the field is still null when build()
         * hands it to Preconditions.checkBuilderRequirement.
         */
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ActivityComponentImpl(this.appComponent);
        }

        private ActivityComponentBuilder() {
        }
    }
}
