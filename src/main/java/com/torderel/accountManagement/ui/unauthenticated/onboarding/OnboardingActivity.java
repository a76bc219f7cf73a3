/*
 * Hosts the onboarding fragment declared in its layout and acts as that fragment's listener. A
 * skip or finish in the fragment goes to the presenter, which can close the screen through
 * closeOnboarding. onCreate sets the layout before looking up the fragment, and injects the
 * presenter before attachView.
 */
package com.torderel.accountManagement.ui.unauthenticated.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.torderel.accountManagement.ui.unauthenticated.onboarding.CustomOnboardingFragment.OnboardingFragment;

import onboardingmvp.OnboardingPresenter;
import onboardingmvp.OnboardingView;
import onboardinglistener.OnboardingListener;

public class OnboardingActivity extends BaseActivity implements OnboardingView, OnboardingListener {

    OnboardingPresenter<OnboardingView> presenter;
    /**
     * Null if the layout has no fragment with that id, and then skip events never reach this
     * activity.
     */
    protected OnboardingFragment fragment;

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        getAppComponent().injectOnboardingActivity(this);
        setUnbinder(ButterKnife.bind(this));

        // The cast assumes the fragment with this id is an OnboardingFragment, and a different
        // type would throw ClassCastException.
        fragment = (OnboardingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_onboarding);
        if (fragment != null)
            fragment.setListener(OnboardingActivity.this);

        presenter.attachView(this);
        onViewReady();
    }

    @Override
    public void onSkipRequested() {
        // The activity only forwards the event, and the presenter decides whether to call
        // closeOnboarding.
        presenter.onSkipRequested();
    }

    @Override
    public void closeOnboarding() {
        this.finish();
    }

    /**
     * Runs at the end of onCreate after attachView. It does nothing here, but subclasses can
     * override it.
     */
    public void onViewReady() {
        //empty
    }

}
