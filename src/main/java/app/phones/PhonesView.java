/*
 * View contract for the phones screen. The presenter calls it to set the title and input text,
 * show or hide the default phone and the list, and push list data and the selection.
 */
package app.phones;

import java.util.List;

import app.feedback.MvpView;

import app.phones.model.AccountItem;

public interface PhonesView extends MvpView {

    void setTitle(String title);

    void setPhoneInputText(String number);

    void showDefaultPhone(String phoneNumber);

    void hideDefaultPhoneLayout();

    void hideList();

    void notifyDataChanged();

    void showPhones(List<AccountItem> phones);

    void setSelectedPosition(int position);

    void updatePhoneList(List<AccountItem> phones);
}
