/*
 * Launches the app fresh. It checks that onboarding's first page shows, that the right button
 * moves to the second page, and that skip finishes onboarding and marks it shown. A second launch
 * then has to go to login. The skip button has no id, so it is found by walking the view tree from
 * the window's decor view.
 */
package com.torderel.accountManagement.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;
import com.torderel.accountManagement.ui.unauthenticated.onboarding.OnboardingActivity;

import org.junit.Test;

/** Job 6: the first start shows the onboarding pages; skip closes it and the next start goes to login. */
public class OnboardingTest extends StartJobTest {

    /** The button the user sees as "skip" (OnboardingFragment adds it without an id). */
    private static View skipButton(View view) {
        // Depth first, returning the first Button whose text matches "skip" case-sensitively.
        if (view instanceof Button && "skip".contentEquals(((Button) view).getText())) {
            return view;
        }
        // Children are searched in order, and the first match ends the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = skipButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no matching button exists, which makes the click in the test throw.
        return null;
    }

    @Test
    public void pagesShowAndSkipClosesOnboardingForGood() {
        OnboardingActivity onboarding = next(launch());
        TextView title = onboarding.findViewById(androidx.leanback.R.id.title);
        // Titles are compared with their surrounding spaces. waitFor lets the page appear before
        // the click.
        waitFor(() -> title.getText().toString().equals("  Easily park your car  "));
        onboarding.findViewById(com.torderel.accountManagement.R.id.onboarding_content_btn_right).performClick();
        waitFor(() -> title.getText().toString().equals("  Park a friend as well  "));

        // Skip is expected to finish the activity at once, without starting another.
        skipButton(onboarding.getWindow().getDecorView()).performClick();
        assertTrue(onboarding.isFinishing());
        assertTrue(data().isOnboardingShown());
        // The shown flag persists, so the next start goes to LoginActivity.
        assertEquals(LoginActivity.class, next(launch()).getClass());
    }
}
