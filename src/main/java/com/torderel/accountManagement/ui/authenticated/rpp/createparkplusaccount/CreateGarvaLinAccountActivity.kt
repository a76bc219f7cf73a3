/*
 * Collects a licence plate, phone number, province and terms acceptance, and asks the injected
 * presenter to create a GarvaLin account from them. The presenter reports back through the view
 * methods: showProvinces fills the province spinner and showAccountCreated either finishes the
 * flow or shows a failure toast. onCreate must inject before setupViews, because setupViews
 * subscribes into the injected compositeDisposable. It must also attach the view before
 * loadProvinces, so the presenter has a view attached when it asks for provinces.
 */
package com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import butterknife.ButterKnife
import com.torderel.accountManagement.R
import com.torderel.accountManagement.ui.authenticated.main.MainActivity
import com.torderel.accountManagement.ui.base.BaseActivity
import com.jakewharton.rxbinding2.view.RxView.clicks
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.model.ZoneInfo
import app.garvalin.GarvaLinAccountPresenter
import app.garvalin.GarvaLinAccountView
import app.rx.addTo

class CreateGarvaLinAccountActivity :
        BaseActivity(),
        GarvaLinAccountView {

    @Inject
    lateinit var presenter: GarvaLinAccountPresenter<GarvaLinAccountView>

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    override fun showProvinces(provinces: List<ZoneInfo>) {
        // Uses a fresh adapter on each call, so a second province list replaces the first rather
        // than adding to it.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, provinces)
        findViewById<Spinner>(R.id.spinnerProvince).adapter = adapter
    }

    /**
     * On success the result is set to RESULT_OK before MainActivity is started and this screen
     * finishes; on failure the form stays open so the user can retry.
     */
    override fun showAccountCreated(created: Boolean) {
        if (created) {
            setResult(Activity.RESULT_OK)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            showToastMessage("Failed to create GarvaLin account")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acitivity_rpp_create_park_plus_account)
        // Must run before setupViews, since the click subscription is added to the lateinit
        // compositeDisposable.
        appComponent.injectCreateGarvaLinAccountActivity(this)
        unbinder = ButterKnife.bind(this)
        setupViews()
        presenter.attachView(this)
        presenter.loadProvinces()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    protected fun setupViews() {
        findViewById<TextView>(R.id.tvTermsOfUse).movementMethod = LinkMovementMethod.getInstance()

        // Closing reports RESULT_CANCELED, which is distinct from the RESULT_OK set on success.
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // throttleFirst accepts a tap and then ignores further taps for 500 ms, so a double tap
        // sends only one createAccount request.
        clicks(findViewById<Button>(R.id.createGarvaLinAccountButton))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { v: Any? ->
                    // Keep only ASCII letters and digits of the entered plate
                    val licencePlateEt = findViewById<EditText>(R.id.etLicencePlate)
                    // For example, "ab-12 3" becomes "ab123".
                    val licencePlate = licencePlateEt.text.toString()
                            .filter { Character.isDigit(it) || it in 'A'..'Z' || it in 'a'..'z' }

                    // The checks run in order: plate, phone, province, terms. The first one that
                    // fails shows its own error and returns, so only one error appears per tap.
                    if (licencePlate.isEmpty()) {
                        showErrorResource(R.string.rpp_static_must_enter_valid_licence_plate)
                        return@subscribe
                    }

                    val phoneEt = findViewById<EditText>(R.id.etPhoneNumber)
                    // For example, "(555) 010-9999" keeps the digits "5550109999". That is 10
                    // digits, so it passes the length check below.
                    val phone = phoneEt.text.toString()
                            .filter { Character.isDigit(it) }

                    if (phone.length != 10) {
                        showErrorResource(R.string.rpp_static_must_enter_valid_phone_number)
                        return@subscribe
                    }

                    val provinceSpinner = findViewById<Spinner>(R.id.spinnerProvince)
                    // selectedItem is null when the spinner is empty, for example before provinces
                    // load. A non-ZoneInfo item also fails the safe cast, and both cases end at
                    // the message below.
                    val provinceCode = (provinceSpinner.selectedItem as? ZoneInfo)?.zoneCode
                            ?: run {
                                showMessage("Unrecognized province")
                                return@subscribe
                            }

                    val acceptTermsCheckBox = findViewById<CheckBox>(R.id.cbAcceptTerms).isChecked
                    if (!acceptTermsCheckBox) {
                        showErrorResource(R.string.create_account_accept_terms_of_use)
                        return@subscribe
                    }

                    // The values passed are the filtered plate and phone, not the raw text that
                    // was typed.
                    presenter.createAccount(licencePlate, provinceCode, phone)
                }
                .addTo(compositeDisposable)
    }

    companion object CreateGarvaLinAccountLauncher {
        /**
         * Puts no extras in the intent, so this screen reads nothing from its launching intent.
         */
        fun createIntent(context: Context) = Intent(context, CreateGarvaLinAccountActivity::class.java)
    }
}
