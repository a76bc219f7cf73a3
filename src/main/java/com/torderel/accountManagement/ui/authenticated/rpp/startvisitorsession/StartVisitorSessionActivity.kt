/*
 * Starts a visitor session for one permit, whose id comes from the launching intent. It checks the
 * entered plate and the chosen province, asks for confirmation in a dialog, and only then calls
 * presenter.submitPermit. The presenter drives the screen through the view callbacks. Those
 * callbacks fill the province spinner and the plate suggestions, toggle the loading state and log
 * the start event to Firebase Analytics. onCreate sets up analytics and reads permitId before
 * attaching the presenter, and it calls setupViews first, so the province adapter is in place
 * before any callback arrives.
 */
package com.torderel.accountManagement.ui.authenticated.rpp.startvisitorsession

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import butterknife.ButterKnife
import com.torderel.accountManagement.R
import com.torderel.accountManagement.data.network.model.rpp.Province
import com.torderel.accountManagement.ui.base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding2.view.RxView.clicks
import session.events.SessionEvents
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import province.selection.PermitPresenter
import province.selection.ProvinceSpinnerAdapter
import province.selection.ProvinceView
import app.rx.addTo
import util.SpanUtils

class StartVisitorSessionActivity : BaseActivity(), ProvinceView {

    @Inject
    lateinit var presenter: PermitPresenter<ProvinceView>

    /**
     * Assigned at the top of onCreate, before the presenter is attached, so
     * trackStartVisitorSession can use it.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var mCompositeDisposable: CompositeDisposable

    /**
     * Sent unchanged in every submitPermit call from this screen.
     */
    private var permitId: String = ""

    /**
     * Replaces the empty suggestion adapter that setupViews installs.
     */
    override fun showFriendPlates(licencePlates: Array<String>) {
        findViewById<AutoCompleteTextView>(R.id.actLicencePlate)
                .setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, licencePlates))
    }

    override fun trackStartVisitorSession() {
        mFirebaseAnalytics.logEvent(SessionEvents.startVisitorEvent, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        setContentView(R.layout.activity_rpp_start_visitor_session)

        // Falls back to an empty id when the intent has no PERMIT_ID_KEY extra. createIntent is
        // what sets that extra.
        permitId = intent.getStringExtra("PERMIT_ID_KEY") ?: ""

        appComponent.injectStartVisitorSessionActivity(this)
        unbinder = ButterKnife.bind(this)
        setupViews()
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // The presenter is detached and the click subscription cleared before the base class tears
        // down.
        presenter.detachView()
        mCompositeDisposable.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, not only the first time.
        presenter.onResume(this)
    }

    // Hides the form content while loading
    override fun setLoading(pLoading: Boolean) {
        super.setLoading(pLoading)
        if (pLoading) {
            // GONE rather than INVISIBLE, so the form also gives up its layout space while
            // loading.
            findViewById<LinearLayout>(R.id.llContent).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llContent).visibility = View.VISIBLE
        }
    }

    override fun showProvinces(provinces: List<Province>) {
        // If the spinner does not hold a ProvinceSpinnerAdapter, the safe cast yields null and the
        // list is silently dropped.
        val adapter = findViewById<Spinner>(R.id.spinnerVisitorProvince).adapter as? ProvinceSpinnerAdapter
        adapter?.setProvinces(provinces)
    }

    private fun onBtnStartClick() {
        // Keep only ASCII letters and digits of the entered plate
        val licencePlateEt = findViewById<AutoCompleteTextView>(R.id.actLicencePlate)
        val licencePlate = licencePlateEt.text.toString()
                .filter { Character.isDigit(it) || it in 'A'..'Z' || it in 'a'..'z' }

        if (licencePlate.isEmpty()) {
            showMessage("Please enter a valid license plate")
            return
        }

        val provinceSpinner = findViewById<Spinner>(R.id.spinnerVisitorProvince)
        // This is null when no province list has been delivered yet, or when the selected item is
        // not a Province.
        val province = provinceSpinner.selectedItem as? Province ?: run {
            showMessage("Please select a valid province")
            return
        }

        val title = SpanUtils.toSpannable(SpannableString("Start Visitor Session"))
        val message = SpanUtils.toSpannable(
                SpannableString("Are you sure you want to START this visitor session?"))

        // Only YES calls submitPermit, and CANCEL has no listener. The plate and province are
        // captured when Start is tapped, so edits made while the dialog is open do not change what
        // is submitted.
        showConfirmDialog(title, message, "YES",
                DialogInterface.OnClickListener { dialog, which ->
                    presenter.submitPermit(permitId, licencePlate, province.provinceId)
                }, "CANCEL", null, null)
    }

    protected fun setupViews() {
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }

        // Taps within 500 ms of an accepted tap are dropped, so only one confirmation dialog opens
        // per burst.
        clicks(findViewById<Button>(R.id.btnStart))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onBtnStartClick() }
                .addTo(mCompositeDisposable)

        // Starts empty. showProvinces later fills this same adapter instead of replacing it.
        findViewById<Spinner>(R.id.spinnerVisitorProvince).adapter = ProvinceSpinnerAdapter(this, ArrayList<Province>())

        // Empty until showFriendPlates sets an adapter with the friend plates.
        val plateAdapter = ArrayAdapter(
                this, android.R.layout.simple_dropdown_item_1line, emptyList<String>()
        )

        findViewById<AutoCompleteTextView>(R.id.actLicencePlate).apply {
            setAdapter(plateAdapter)

            // Show plate suggestions while the user types
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Fires after every change to the text, so the suggestion list reopens on each
                    // keystroke.
                    this@StartVisitorSessionActivity.findViewById<AutoCompleteTextView>(R.id.actLicencePlate).showDropDown()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Opens the suggestions when the field gains focus and closes them when focus moves
            // away.
            setOnFocusChangeListener { v, hasFocus ->
                if (v is AutoCompleteTextView) {
                    if (hasFocus) {
                        v.showDropDown()
                    } else {
                        v.dismissDropDown()
                    }
                }
            }
        }
    }

    companion object StartVisitorSessionLauncher {
        fun createIntent(context: Context, permitId: String): Intent {
            return Intent(context, StartVisitorSessionActivity::class.java).apply {
                // Uses the same key that onCreate reads back into permitId.
                putExtra("PERMIT_ID_KEY", permitId)
            }
        }
    }

}
