/*
 * Supplies the rows of the phone RecyclerView. When the list has entries, each gets an editable
 * row; when it is empty or null, a single empty-state row with an add button is shown instead.
 * Each holder tracks its own edits and sends them to the OnPhoneActionListener as updatePhone when
 * a field loses focus or an editor action fires. Delete taps go to confirmDelete, and the empty
 * row's button goes to openAddPhone. The holders read the adapter's phones list directly, and
 * updatePhones refreshes that list in place.
 */
package com.torderel.accountManagement.ui.authenticated.phone;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.torderel.accountManagement.R;

import java.util.List;
import java.util.Locale;

import app.feedback.BaseViewHolder;
import app.phones.model.AccountItem;
import app.util.AppUtils;

public class PhoneAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Must be set through setListener before rows are used, since only onDeletePhoneClick allows
     * it to be null.
     */
    private OnPhoneActionListener listener;

    private List<AccountItem> phones;

    /**
     * Kept by reference; updatePhones later clears and refills this same object.
     */
    public PhoneAdapter(List<AccountItem> phones) {
        this.phones = phones;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType returns 1 only when phones is non-empty; every other value gets the
        // empty-state row.
        if (viewType == 1) {
            return new PhoneAdapter.ViewHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_view,
                            viewGroup, false));
        } else {
            return new PhoneAdapter.EmptyViewHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_empty_phone_view,
                            viewGroup, false));
        }
    }

    void setListener(OnPhoneActionListener listener) {
        this.listener = listener;
    }


    void updatePhones(List<AccountItem> phones) {
        // Replacing the contents rather than the reference keeps the constructor's list as the one
        // the holders read; notifyDataSetChanged then rebinds every row.
        this.phones.clear();
        this.phones.addAll(phones);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one item, the empty-state row: 3 phones give 3, and
        // 0 phones give 1.
        if (phones != null && phones.size() > 0) {
            return phones.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type, so editable and empty rows never mix; for example, with 0
        // phones, position 0 is type 0.
        if (phones != null && phones.size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Callbacks from the rows; PhoneActivity implements this interface and forwards each call to
     * its presenter.
     */
    public interface OnPhoneActionListener {

        void updatePhone(int id, int position, String phoneNickname, String phoneNumber, String originalNumber);

        void confirmDelete(int id, int position, String number);

        void openAddPhone();

    }

    public class EmptyViewHolder extends BaseViewHolder {

        @BindView(R.id.btn_show_add_phone)
        Button showAddPhone;
        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_show_add_phone)
        void onShowAddPhone() {
            // Asks the listener to open the add screen; this row holds no phone data.
            listener.openAddPhone();
        }
        @Override
        protected void refresh() {

        }
    }

    public class ViewHolder extends BaseViewHolder {

        // Suppresses change tracking while bind() fills the fields
        private boolean initializing;

        // Formatting watcher currently attached to the number field
        private PhoneNumberFormattingTextWatcher phoneWatcher;

        /**
         * True when a field's text differs from the stored item; cleared once the change has been
         * sent.
         */
        private boolean edited = false;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Starts true, so text set during the first bind is not counted as a user edit.
            initializing = true;
        }

        @BindView(R.id.cet_phone_nickname)
        EditText cetPhoneNickname;

        @BindView(R.id.cet_phone_number)
        EditText cetPhoneNumber;

        @BindView(R.id.img_btn_phone_delete)
        ImageButton imgBtnPhoneDelete;

        @Override
        protected void refresh() {
            cetPhoneNickname.setText("");
            cetPhoneNumber.setText("");
        }

        @Override
        public void bind(int position) {
            super.bind(position);

            // Nothing is bound, and initializing stays true, when the list is empty.
            if (phones.size() > 0) {

                final AccountItem item = phones.get(position);

                // With a single phone the delete button is hidden, so the last number cannot be
                // removed from this screen.
                if (phones.size() == 1) {
                    imgBtnPhoneDelete.setVisibility(View.GONE);
                } else {
                    imgBtnPhoneDelete.setVisibility(View.VISIBLE);
                }

                // A null nickname leaves whatever text the field already had.
                if (item.getNickname() != null) {
                    cetPhoneNickname.setText(item.getNickname());
                }

                if (item.getPhoneNumber() != null) {
                    final String number = AppUtils.formatNationalPhone(item.getPhoneNumber());
                    // The old formatting watcher is removed before setText, so it does not act on
                    // the loaded value, and a new one is added afterwards. This keeps exactly one
                    // formatting watcher on the field across rebinds, using the country code CA.
                    if (phoneWatcher != null) {
                        cetPhoneNumber.removeTextChangedListener(phoneWatcher);
                    }
                    cetPhoneNumber.setText(number);
                    phoneWatcher = new PhoneNumberFormattingTextWatcher(Locale.CANADA.getCountry());
                    cetPhoneNumber.addTextChangedListener(phoneWatcher);
                }
                // From this point, text changes count as edits, on this bind and on later ones.
                initializing = false;
            }


        }

        @OnTextChanged(value = {R.id.cet_phone_nickname, R.id.cet_phone_number}
                , callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void onPhoneFormTextChanged() {
            if (!initializing) {
                // Compares against the item at the holder's current adapter position.
                final AccountItem item = phones.get(getAdapterPosition());

                final String phoneNickname = cetPhoneNickname.getText().toString();

                // The stored number is compared without the formatting characters
                String phoneNumber = cetPhoneNumber.getText().toString();
                phoneNumber = AppUtils.digitsOnly(phoneNumber);

                // Example: if the stored nickname is Home and the field reads Home2, edited
                // becomes true. A null stored nickname never equals the field text, so any change
                // event then sets edited.
                this.edited = !(phoneNickname.equals(item.getNickname()) && phoneNumber.equals(item.getPhoneNumber()));
            }
        }

        @OnClick(R.id.img_btn_phone_delete)
        void onDeletePhoneClick() {
            if (listener != null) {
                // The id, position and stored number are read when the button is tapped, from the
                // current adapter position.
                String number = phones.get(getAdapterPosition()).getPhoneNumber();

                int id = phones.get(getAdapterPosition()).getId();

                listener.confirmDelete(id, getAdapterPosition(), number);
            }
        }

        @OnFocusChange({R.id.cet_phone_nickname, R.id.cet_phone_number}) void onPhoneFormFocusChanged(View v, boolean hasFocus){
            // Fires for both fields; an update is sent only when a field loses focus after a
            // change.
            if(!hasFocus && edited ) {

                final String phoneNickname = cetPhoneNickname.getText().toString();
                // The number is sent as displayed, including formatting, while
                // item.getPhoneNumber() goes as originalNumber.
                final String phoneNumber = cetPhoneNumber.getText().toString();

                final AccountItem item = phones.get(getAdapterPosition());

                int id = item.getId();

                listener.updatePhone(id, getAdapterPosition(), phoneNickname, phoneNumber, item.getPhoneNumber());
                // Clearing edited stops the other field's focus loss, or a later editor action,
                // from sending the same update again.
                edited = false;
            }
        }

        @OnEditorAction({R.id.cet_phone_nickname, R.id.cet_phone_number}) boolean onActionDone(TextView v, int actionId, KeyEvent event) {
            // Any editor action on either field commits pending changes, just as a focus loss
            // does.
            if(edited) {
                final String phoneNickname = cetPhoneNickname.getText().toString();
                final String phoneNumber = cetPhoneNumber.getText().toString();

                final AccountItem item = phones.get(getAdapterPosition());

                int id = item.getId();

                listener.updatePhone(id, getAdapterPosition(), phoneNickname, phoneNumber, item.getPhoneNumber());
                edited = false;
            }
            // Returning false leaves the action unconsumed, so the keyboard's default behaviour
            // still runs.
            return false;
        }
    }

}
