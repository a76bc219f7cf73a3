/*
 * Activity-level component contract whose only operation injects a BaseActivity.
 */
package app.injection2;

import com.torderel.accountManagement.ui.base.BaseActivity;

public interface ActivityComponent {
    void inject(BaseActivity activity);
}
