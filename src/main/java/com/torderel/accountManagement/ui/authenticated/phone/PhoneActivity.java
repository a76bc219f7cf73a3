/*
 * Shows the signed-in user's phone numbers as an editable list, with a spinner for choosing the
 * default, and passes each user action to the injected presenter, which updates the screen through
 * the PhonesView methods. onCreate injects the presenter, adapter and layout manager, binds the
 * views, and registers this activity as the presenter's view and the adapter's listener.
 * setupViews then wires the list and asks the presenter to refresh. The spinner's tag holds the
 * default position: setSelectedPosition writes it, and showPhones and notifyDataChanged read it
 * back. Adding a phone starts AddPhoneActivity with request code 0, and a successful result
 * reloads the list.
 */
package com.torderel.accountManagement.ui.authenticated.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.genericinfodialog.GenericInfoDialog;
import com.torderel.accountManagement.ui.authenticated.phone.add.AddPhoneActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;

import java.util.List;

import app.phones.model.AccountItem;
import app.phones.PhonePresenter;
import app.phones.PhonesView;
import app.util.AppUtils;

public class PhoneActivity extends BaseActivity implements PhonesView,
        PhoneAdapter.OnPhoneActionListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

    @BindView(R.id.phone_toolbar)
    Toolbar toolbar;

    @BindView(R.id.sp_default_phone)
    Spinner spDefaultPhone;

    @BindView(R.id.tv_default_phone)
    TextView tvDefaultPhone;

    @BindView(R.id.rv_phone_details)
    RecyclerView rvPhoneDetails;

    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;

    @BindView(R.id.ll_default_phone)
    LinearLayout llDefaultPhone;

    @BindView(R.id.tv_phone_title)
    TextView mTvPhoneTitle;

    /**
     * Attached in onCreate and detached in onDestroy, so presenter callbacks only reach this
     * activity while it exists.
     */
    PhonePresenter<PhonesView> presenter;

    LinearLayoutManager layoutManager;

    PhoneAdapter adapter;

    /**
     * Last list given to showPhones; the spinner's ArrayAdapter is built over this same list.
     */
    List<AccountItem> phones;



    public static Intent newIntent(Context context) {
        return new Intent(context, PhoneActivity.class);
    }

    private static void cancelDialog(final DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * The dialog and button id are ignored. The number passed on is the formatted one built in
     * confirmDelete, not the stored raw value.
     */
    private void confirmPhoneDelete(final int phoneId, final int position, final String number, DialogInterface dialog, int id) {
        presenter.removePhone(phoneId, position, number);
    }

    @Override
    public void updatePhone(int phoneId, int adapterPosition, String phoneNickname,
                            String phoneNumber, String originalNumber) {
        presenter.addPhone(phoneId, adapterPosition, phoneNickname, phoneNumber, originalNumber);
    }

    @Override
    public void showDefaultPhone(String phone) {
        tvDefaultPhone.setText(phone);
    }

    @Override
    public void confirmDelete(final int phoneId, final int position, final String number) {

        // Formatted once here so that the dialog text and the value later sent to removePhone are
        // the same string.
        final String formattedNumber = AppUtils.formatNationalPhone(number);

        // Rendered as HTML below with flag 0, the legacy parsing mode; the two breaks put the
        // number on its own line after a blank line.
        String message = "<div style='text-align:center'>Are you sure you want to delete this phone number?<br/><br/>" + formattedNumber + "</div>";

        // Closes any keyboard opened by an edit field in the list before the dialog appears.
        hideKeyboard();

        new AlertDialog.Builder(this)
                .setTitle(null)
                .setMessage(androidx.core.text.HtmlCompat.fromHtml(message, 0))
                .setPositiveButton("Yes", (dialog, id) -> confirmPhoneDelete(phoneId, position, formattedNumber, dialog, id))
                .setNegativeButton("Cancel", (dialog, which) -> cancelDialog(dialog, which))
                .show();
    }

    @Override
    public void hideDefaultPhoneLayout() {
        llDefaultPhone.setVisibility(View.GONE);
    }

    @Override
    public void hideList() {
        llDefaultPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPhones(List<AccountItem> phones) {
        this.phones = phones;

        // Each entry's text comes from AccountItem.toString, which is also the text onItemSelected
        // later sends to the presenter.
        ArrayAdapter<AccountItem> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, phones);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDefaultPhone.setAdapter(adapter);

        // Precondition: setSelectedPosition must have run first, because unboxing a missing tag
        // throws. The index must also lie inside phones; for example, tag 2 needs at least three
        // entries. The false argument skips the selection animation.
        final int tag = (int) spDefaultPhone.getTag();
        spDefaultPhone.setSelection(tag, false);
        // The listener is attached only after the adapter and the restored selection are in place.
        spDefaultPhone.setOnItemSelectedListener(this);
    }

    @Override
    public void setPhoneInputText(String desc) {
        GenericInfoDialog.newInstance(desc)
                .show(getSupportFragmentManager());
    }

    @Override
    public void setSelectedPosition(int position) {
        // The view tag is the only place the default index is kept; it is read back each time the
        // spinner is refilled or refreshed.
        spDefaultPhone.setTag(position);
    }


    @Override
    public void setTitle(String title) {
        mTvPhoneTitle.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used by both add-phone launches; a cancelled add leaves the list
        // unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            presenter.loadPhones();
        }
    }

    @Override
    public void onClick(View view) {
        // Only tvDefaultPhone registers this listener, so tapping the read-only default text
        // replaces it with the spinner.
        spDefaultPhone.setVisibility(View.VISIBLE);
        tvDefaultPhone.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, because ButterKnife looks the views up in it.
        setContentView(R.layout.activity_phone);

        // Injection fills presenter, adapter and layoutManager, which the following steps
        // dereference.
        getAppComponent().injectPhoneActivity(this);

        setUnbinder(ButterKnife.bind(this));

        presenter.attachView(this);

        adapter.setListener(this);

        // Runs last because it uses both the bound views and the injected fields.
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Detached before super, so later presenter callbacks have no view to reach.
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.ib_info)
    void onInfoClick() {
        // The info text goes through the presenter instead of being shown directly;
        // setPhoneInputText is the view method that displays such text in a GenericInfoDialog.
        presenter.updatePhoneInput(getResources().getString(R.string.phones_info_description));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // Sends both the entry's text, taken from AccountItem.toString, and its index in the list.
        final String phone = adapterView.getSelectedItem().toString();
        presenter.setDefaultPhone(phone, pos);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // RESULT_OK goes back to any caller that started this screen for a result; the exit
            // animation reverses the forward slide.
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_show_add_phone)
    void onShowAddPhoneClick() {
        // Request code 0 sends the result to the reload in onActivityResult.
        startActivityForResult(AddPhoneActivity.newIntent(this), 0);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    protected void setupViews() {

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }

        // Vertical linear layout, so each phone row takes its own line.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPhoneDetails.setLayoutManager(layoutManager);
        rvPhoneDetails.setItemAnimator(new DefaultItemAnimator());
        rvPhoneDetails.setAdapter(adapter);

        // The first load is requested only after the adapter has been attached to the
        // RecyclerView.
        presenter.refresh();

        tvDefaultPhone.setOnClickListener(this);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            llProgressBar.setVisibility(View.VISIBLE);
        } else {
            llProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void updatePhoneList(List<AccountItem> phones) {
        // An empty list is ignored, so the adapter keeps its previous rows instead of switching to
        // the empty-state row.
        if (phones.size() > 0) {
            adapter.updatePhones(phones);
        }
    }

    @Override
    public void notifyDataChanged() {
        // Reapplies the stored default index; this has the same precondition as showPhones, that
        // the tag has been set.
        final int tag = (int) spDefaultPhone.getTag();
        spDefaultPhone.setSelection(tag, false);
    }

    @Override
    public void openAddPhone() {
        // Same launch as the add button, reached here from the adapter's empty-state row.
        startActivityForResult(AddPhoneActivity.newIntent(this), 0);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
