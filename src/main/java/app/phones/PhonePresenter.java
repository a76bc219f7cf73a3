/*
 * Operations the phones screen can ask of its presenter: list, refresh, remove, add or edit, and
 * choose the default phone.
 */
package app.phones;

import app.feedback.MvpPresenter;

public interface PhonePresenter<V extends PhonesView> extends MvpPresenter<V> {

    void updatePhoneInput(String phone);

    void refresh();

    void loadPhones();

    void removePhone(int accountId, int index, String phone);

    void addPhone(int accountId,
                  int billAmount,
                  String nameOnCard,
                  String addressId,
                  String newPhoneNumber);

    void setDefaultPhone(String phone, int position);
}
