/*
 * Runs a five-page Leanback onboarding flow, where each page has a title, a description, back/next
 * buttons and a looping slideshow of screenshots. loadSlideImages picks a page's image array.
 * startSlideshow then shows the first image and starts an RxJava timer that changes the image
 * every two seconds. Content creation, page changes and onResume each repeat that pair, while
 * onPause, skip and finish dispose the timer. Skip and finish both tell the OnboardingListener
 * that the hosting activity sets.
 */
package com.torderel.accountManagement.ui.unauthenticated.onboarding.CustomOnboardingFragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.leanback.app.OnboardingSupportFragment;

import com.bumptech.glide.Glide;
import com.torderel.accountManagement.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import onboardinglistener.OnboardingListener;

import java.util.concurrent.TimeUnit;

public class OnboardingFragment extends OnboardingSupportFragment {

    /**
     * Stays null until setListener is called, and both notify paths check for null first.
     */
    OnboardingListener listener;
    Button skipButton;
    Button leftButton, rightButton;


    ImageView imageView;
    /**
     * Shared with the timer callbacks, which read this field on each tick, so a new array set by
     * loadSlideImages takes effect on the next tick.
     */
    int[] imageResIds;
    /**
     * Holds only the interval subscription, and disposing it stops the rotation.
     */
    Disposable slideshowTimer;

    // slideshow management
    private void loadSlideImages(int position) {
        // Page indices 0–4 must match getPageCount() and the text cases in getPageDescription and getPageTitle. Any other index falls
        // back to page 0's images.
        switch (position) {
            case 0:
                // Select Zone
                imageResIds = new int[]{
                        R.drawable.onboarding_startsession_leftmenu,
                        R.drawable.onboarding_startsession_map,
                        R.drawable.onboarding_startsession_startsessionstart,
                        R.drawable.onboarding_startsession_startsessionconfirm,
                        R.drawable.onboarding_startsession_activesession
                };
                break;
            case 1:
                // Start friend parking
                imageResIds = new int[]{
                        R.drawable.onboarding_startfriend_leftmenu,
                        R.drawable.onboarding_startfriend_map,
                        R.drawable.onboarding_startfriend_start,
                        R.drawable.onboarding_startfriend_confirm,
                        R.drawable.onboarding_startfriend_started
                };
                break;
            case 2:
                // Set up credit card
                imageResIds = new int[]{
                        R.drawable.onboarding_setupcreditcard_map,
                        R.drawable.onboarding_setupcreditcard_rightmenu,
                        R.drawable.onboarding_setupcreditcard_accountmanagement,
                        R.drawable.onboarding_setupcreadicard_cardinfo,
                        R.drawable.onboarding_setupcreditcard_form
                };
                break;
            // This page has six images while the others have five, so its rotation period is one
            // tick longer.
            case 3:
                // Add fund
                imageResIds = new int[]{
                        R.drawable.onboarding_addfund_map,
                        R.drawable.onboarding_addfund_right_menu,
                        R.drawable.onboarding_addfund_addfund,
                        R.drawable.onboarding_addfund_confirm,
                        R.drawable.onboarding_addfund_inprogress,
                        R.drawable.onboarding_addfund_finish

                };
                break;
            case 4:
                // Start/Stop visitor parking
                imageResIds = new int[]{
                        R.drawable.onboarding_rpp_select_rpp_visitor,
                        R.drawable.onboarding_rpp_start,
                        R.drawable.onboarding_start_rpp_visitor_start,
                        R.drawable.onboarding_start_rpp_visitor_confirm,
                        R.drawable.onboarding_rpp_stop,
                };
                break;
            default:
                // fallback ordering
                imageResIds = new int[]{
                        R.drawable.onboarding_startsession_leftmenu,
                        R.drawable.onboarding_startsession_map,
                        R.drawable.onboarding_startsession_startsessionstart,
                        R.drawable.onboarding_startsession_startsessionconfirm,
                        R.drawable.onboarding_startsession_activesession
                };
                break;
        }
    }

    private void startSlideshow() {
        // Disposing the old timer first keeps one interval per fragment, so repeated page changes
        // or resumes don't stack timers.
        if (slideshowTimer != null && !slideshowTimer.isDisposed()) {
            slideshowTimer.dispose();
        }

        // Without an image view or images there is nothing to rotate, so no timer starts and
        // slideshowTimer keeps its disposed or null value.
        if (imageView == null || imageResIds == null || imageResIds.length == 0) {
            return;
        }

        // show the first image now, then switch images every two seconds
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showSlideImage,
                        OnboardingFragment::onImageError
                );

        // interval emits 0, 1, 2… starting two seconds after subscription, and incrementTick
        // shifts these to 1, 2, 3…. Ticks are produced on the io scheduler and delivered on the
        // main thread, where Glide loads into the view.
        slideshowTimer = Observable.interval(2L, TimeUnit.SECONDS)
                .map(OnboardingFragment::incrementTick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showSlideForTick,
                        OnboardingFragment::onTickError
                );
    }

    private void showSlideImage(Integer unused) {
        // Load the first image for the current page
        Glide.with(imageView)
                .load(imageResIds[0])
                .into(imageView);
    }

    private static void onImageError(Throwable t) {
        // Ignore errors
    }

    /**
     * The shift makes the first timed tick show image 1, because image 0 was already shown at
     * once.
     */
    private static Long incrementTick(Long tick) {
        return tick + 1;
    }

    private void showSlideForTick(Long tick) {
        // Only rotate through images for the current page
        int total = imageResIds.length;
        // With 5 images the period is 7: ticks 1–4 show images 1–4, ticks 5 and 6 give indices 5
        // and 6, which are out of range, so image 4 stays for six seconds in all, and tick 7 wraps
        // to image 0.
        int index = (int) (tick % (total + 2));
        if (index >= 0 && index < total) {
            Glide.with(imageView)
                    .load(imageResIds[index])
                    .into(imageView);
        }
    }


    private static void onTickError(Throwable t) {
        // Ignore errors
    }

    // fragment lifecycle
    @Override
    public int onProvideTheme() {
        return R.style.Theme_Leanback_Onboarding;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The logo is set before super builds the view so that the built layout includes it.
        setLogoResourceId(R.drawable.ic_launcher);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateBackgroundView(LayoutInflater inflater, ViewGroup container) {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setBackgroundColor(Color.WHITE);
        skipButton = new Button(getContext());
        skipButton.setText("skip");
        skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // getColor with a theme argument needs API 23 or higher.
        int orangeColor = getResources().getColor(R.color.bg_dark_orange, null);
        skipButton.setTextColor(orangeColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.TRANSPARENT);
        int radius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8,
                getResources().getDisplayMetrics()
        );
        gd.setCornerRadius(radius);
        skipButton.setBackground(gd);
        RelativeLayout.LayoutParams skipBtnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        skipBtnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        skipBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); // Right of screen
        // A 0 dp margin converts to 0 px, so the skip button sits flush in the top-right corner.
        int margin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0,
                getResources().getDisplayMetrics()
        );
        skipBtnParams.setMargins(margin, margin, margin, margin);
        skipButton.setLayoutParams(skipBtnParams);
        skipButton.setOnClickListener(this::onSkipClick);
        layout.addView(skipButton);
        return layout;
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated with no parent, so the inflater ignores the root's layout_
        // attributes and the Leanback container sizes it.
        var view = LayoutInflater.from(getContext()).inflate(R.layout.onboarding_content, null);
        imageView = view.findViewById(R.id.onboarding_content_image_view);
        leftButton = view.findViewById(R.id.onboarding_content_btn_left);
        leftButton.setOnClickListener(this::onPreviousClick);
        rightButton = view.findViewById(R.id.onboarding_content_btn_right);
        rightButton.setOnClickListener(this::onNextClick);
        // If the layout has no image view, no timer starts, and onPageChanged then returns early,
        // leaving the button visibility unchanged.
        if (imageView != null) {
            loadSlideImages(0);
            startSlideshow();
        }


        return view;
    }

    @Override
    public View onCreateForegroundView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    // navigation handlers
    @Override
    public int getPageCount() {
        // Page count. Must match the cases in loadSlideImages, getPageDescription and getPageTitle.
        return 5;
    }


    @Override
    public CharSequence getPageDescription(int i) {
        String text;

        switch (i) {
            case 0:
                // Only page 0 comes from a string resource, and the other pages use literal text
                // padded with spaces.
                text = getString(R.string.onboarding_desc_select_zone);
                break;
            case 1:
                text = "  You just need their licence plate and the zone they want to park in. ";
                break;
            case 2:
                text = "  You just need a valid credit card.  ";
                break;
            case 3:
                text = "  Save your credit card information and easily add funds.  ";
                break;
            case 4:
                text = "  If you are a Residential Parking Permit user, all you need is your visitor’s licence plate to start a visitor parking session.";
                break;
            default:
                text = "";
                break;
        }
        // The default case gives an empty string, so both spans cover the range 0 to 0.
        var spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(0.9f), 0, text.length(), 0);
        return spannableString;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String text;

        switch (i) {
            case 0:
                text = "  Easily park your car  ";
                break;
            case 1:
                text = "  Park a friend as well  ";
                break;
            case 2:
                text = "  Set up credit card information  ";
                break;
            case 3:
                text = "  Add funds to your account  ";
                break;
            case 4:
                text = "  Start and stop visitor parking sessions  ";
                break;
            default:
                text = "";
                break;
        }
        var spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(), 0);
        // 20 with dip=true is scaled by screen density, like the title size in dp.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, text.length(), 0);
        return spannableString;


    }

    @Override
    protected void onFinishFragment() {
        // The timer is disposed and the listener notified after the base class finishes its own
        // handling.
        super.onFinishFragment();
        // Stop the timer
        if (slideshowTimer != null) {
            slideshowTimer.dispose();
        }

        if (listener != null) {
            listener.onSkipRequested();
        }
    }

    @Override
    protected void onPageChanged(int i, int i1) {
        // slideshowTimer is null only if no slideshow ever started, and then the back/next
        // visibility is not updated either.
        if (imageView == null || slideshowTimer == null) {
            return;
        }

        // Page 0 hides the back button. Page getPageCount() - 1 (4) hides the next button.
        if (i == 0) {
            leftButton.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        } else if (i == getPageCount() - 1) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        }

        // Load images for current page and start slideshow
        loadSlideImages(i);
        startSlideshow();
    }





    public void onPreviousClick(View view) {
        // moveToPreviousPage is only called when the current page is above 0.
        if (getCurrentPageIndex() > 0) {
            moveToPreviousPage();
        }
    }

    public void onNextClick(View view) {
        // moveToNextPage is only called while the current page is below the last index, getPageCount() - 1 = 4.
        if (getCurrentPageIndex() < getPageCount() - 1) {
            moveToNextPage();
        }
    }

    public void onSkipClick(View view) {
        // Stop the timer
        if (slideshowTimer != null) {
            // Skip disposes the timer and notifies the listener like onFinishFragment does, but it
            // does not call super.onFinishFragment.
            slideshowTimer.dispose();
        }

        if (listener != null) {
            listener.onSkipRequested();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restart slideshow when returning to fragment
        loadSlideImages(getCurrentPageIndex());
        startSlideshow();
    }

    @Override
    public void onPause() {
        // Pause the timer when fragment is not visible
        if (slideshowTimer != null) {
            // Only the timer is disposed, and onResume rebuilds it for whatever page is current.
            slideshowTimer.dispose();
        }
        super.onPause();
    }

    /**
     * OnboardingActivity calls this in onCreate, and until then skip and finish notify no one.
     */
    public void setListener(OnboardingListener listener) {
        this.listener = listener;
    }


}
