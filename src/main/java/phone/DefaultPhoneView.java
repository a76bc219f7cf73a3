/*
 * Dialog side of the default-phone choice: loading indicator, the phone list to pick from, and
 * confirmation and closing after a save.
 */
package phone;

import java.util.List;

import app.feedback.MvpView;
import app.phones.model.AccountItem;

public interface DefaultPhoneView extends MvpView {
    void showPhoneNumberList();

    void setPhoneNumbers(List<AccountItem> phones);

    void dismissDialog();

    void showLoadingIndicator();

    void onDefaultPhoneSaved();
}
