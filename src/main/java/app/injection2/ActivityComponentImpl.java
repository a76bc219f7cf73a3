package app.injection2;

import app.base.BaseActivity;
import app.base.BaseActivityInjector;

public final class ActivityComponentImpl implements ActivityComponent {
    private final AppComponent appComponent;

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Only the DataManager is injected. It is fetched from the app component on every injection,
     * so each activity gets whatever getPaymentService returns at that moment.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
        BaseActivityInjector.injectDataManager(instance, ya.b_2.c(this.appComponent.getPaymentService(), "Cannot return null from a non-@Nullable component method"));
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
            this.appComponent = ya.b_2.b(appComponent2);
            return this;
        }

        /**
         * setAppComponent must be called first. Otherwise the field is still null when build()
         * hands it to ya.b_2.a.
         */
        public ActivityComponent build() {
            ya.b_2.a(this.appComponent, AppComponent.class);
            return new ActivityComponentImpl(this.appComponent);
        }

        private ActivityComponentBuilder() {
        }
    }
}
