/*
 * Shows the signed-in user's addresses and their permits in two spinners, lists the selected
 * permit's visitor sessions with stop buttons (or a start button when there are none), and hosts a
 * left and a right navigation drawer. onCreate injects dependencies, inflates the layout, builds
 * the drawer toggle, wires listeners in setupViews and only then attaches itself to the presenter,
 * which drives the screen through the RppView callbacks. Picking an address fills the permit
 * spinner and shows the first permit, and picking a permit rebuilds the session rows. The stop
 * buttons' click subscriptions live in sessionClickDisposables, which is cleared on every rebuild
 * and in onDestroy.
 */
package com.torderel.accountManagement.ui.authenticated.rpp

import analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import butterknife.ButterKnife
import com.torderel.accountManagement.MyParkingApp
import com.torderel.accountManagement.R
import com.torderel.accountManagement.data.network.model.rpp.Address
import com.torderel.accountManagement.data.network.model.rpp.ParkingSession
import com.torderel.accountManagement.data.network.model.rpp.Permit
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivity
import com.torderel.accountManagement.ui.authenticated.rpp.startvisitorsession.StartVisitorSessionActivity
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity
import com.torderel.accountManagement.ui.base.BaseActivity
import com.torderel.accountManagement.ui.common.contactusV2.ContactUsActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding2.view.RxView.clicks
import app.injection2.FragmentComponentImpl
import io.reactivex.disposables.CompositeDisposable
import app.injection.HomeViewModel
import rpp.RppView
import rpp.SessionPresenter
import app.util.RppDates
import util.SpanUtils
import app.rx.addTo
import util.TextViewUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RppActivity : BaseActivity(), RppView {

    /**
     * Filled by appComponent.injectRppActivity in onCreate; as a lateinit it throws if touched
     * before that call.
     */
    @Inject
    lateinit var presenter: SessionPresenter<RppView>
    /**
     * Injected alongside the presenter and cleared in onDestroy.
     */
    @Inject
    lateinit var mCompositeDisposable: CompositeDisposable

    /**
     * Activity-scoped view model whose greeting and balance LiveData are observed in setupViews.
     */
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Built in onCreate before setupViews runs, because setupViews and the later lifecycle
     * callbacks call into it.
     */
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Holds the throttled click subscriptions of the stop buttons currently on screen, so they can
     * be dropped together whenever the rows are rebuilt.
     */
    private val sessionClickDisposables = CompositeDisposable()

    // Views of activity_rpp
    private val tvPermits: TextView get() = findViewById(R.id.tvPermits)
    /**
     * Each getter runs findViewById on every access and caches nothing, so these work only after
     * setContentView in onCreate.
     */
    private val spinnerPermits: Spinner get() = findViewById(R.id.spinnerPermits)
    private val llPermitInfo: LinearLayout get() = findViewById(R.id.llPermitInfo)
    private val llVisitorSessions: LinearLayout get() = findViewById(R.id.llVisitorSessions)
    private val tvNoPermit: TextView get() = findViewById(R.id.tvNoPermit)
    private val spinnerAddresses: Spinner get() = findViewById(R.id.spinnerAddresses)
    private val drawerLayout: DrawerLayout get() = findViewById(R.id.drawerLayout)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val tvAddress: TextView get() = findViewById(R.id.tvAddress)
    private val rootLL: LinearLayout get() = findViewById(R.id.rootLL)
    private val leftNavigationView: NavigationView get() = findViewById(R.id.leftNavigationView)
    private val rightNavigationView: NavigationView get() = findViewById(R.id.rightNavigationView)
    private val tvBalance: TextView get() = findViewById(R.id.tvBalance)

    /**
     * Lists the permit numbers in the spinner in the same order as permits, so a selected position
     * indexes straight back into that list; for example, three permits give the label "Permits
     * (3):" and position 2 shows permits[2]. An empty list leaves the spinner empty, and the
     * details stay as the address listener left them.
     */
    private fun showPermits(permits: List<Permit>) {
        tvPermits.text = "Permits (${permits.size}):"
        val permitNumbers = permits.map { it.permitNumber }

        spinnerPermits.adapter = ArrayAdapter(this, R.layout.spinner_layout, permitNumbers)

        spinnerPermits.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                showPermitDetails(permits[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Rebuilds the permit area: a null permit swaps in the no-permit message, while a non-null one
     * redraws the session rows from scratch. It is called both by the address listener (with the
     * first permit) and by the permit spinner.
     */
    @SuppressLint("SetTextI18n")
    fun showPermitDetails(permit: Permit?) {

        if (permit != null) {

            llPermitInfo.visibility = View.VISIBLE
            llVisitorSessions.visibility = View.VISIBLE
            tvNoPermit.visibility = View.GONE

            // Re-sets the permit's own id through its setter
            permit.permitId = permit.permitId
            // Views and their click subscriptions are cleared together, so each visible stop
            // button has exactly one live subscription and removed rows keep none.
            llVisitorSessions.removeAllViews()
            sessionClickDisposables.clear()

            val parkingSessions = permit.parkingSessions;

            // A new session can only be started while the permit has no session
            if (parkingSessions.isEmpty()) {
                val startNewSessionButton = Button(this)
                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER
                // Margins and padding are raw pixel values, not dp.
                layoutParams.setMargins(20, 180, 20, 20)
                startNewSessionButton.setPadding(40, 0, 40, 0)
                startNewSessionButton.setOnClickListener {
                    // Uses the id of the permit captured when the button was built, not whatever
                    // is selected later.
                    startActivity(StartVisitorSessionActivity.createIntent(this, permit.permitId))
                }
                startNewSessionButton.layoutParams = layoutParams
                startNewSessionButton.text = "START NEW SESSION"
                startNewSessionButton.setBackgroundColor(
                        resources.getColor(R.color.start_button_color, null))
                startNewSessionButton.setTextColor(resources.getColor(R.color.white, null))
                llVisitorSessions.addView(startNewSessionButton)
            }

            for (session in permit.parkingSessions) {
                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // explicitly at the end of the loop.
                val sessionView = LayoutInflater.from(this).inflate(R.layout.layout_rpp_visitor_session, llVisitorSessions, false)

                sessionView.findViewById<TextView>(R.id.tvLicencePlate).text = session.licensePlate
                sessionView.findViewById<TextView>(R.id.tvProvince).text = session.province.name

                // The fixed locale and zone make times render the same on every device: full month
                // name, day, year, 12-hour time, AM/PM marker and zone abbreviation.
                val format = SimpleDateFormat("MMMM dd yyyy, hh:mm a z", Locale.CANADA)
                format.timeZone = TimeZone.getTimeZone("America/Edmonton")

                val tvStartTime = sessionView.findViewById<TextView>(R.id.tvStartTime)
                val start = RppDates.parseRppDate(session.activationDateTime)
                // If the date cannot be parsed the row keeps whatever text the layout provides.
                if (start != null) {
                    tvStartTime.text = format.format(start)
                }

                val tvEndTime = sessionView.findViewById<TextView>(R.id.tvEndTime)
                val end = RppDates.parseRppDate(session.deactivationDateTime)
                if (end != null) {
                    tvEndTime.text = format.format(end)
                }

                // throttleFirst lets the first tap through and drops further taps for 500 ms, so a
                // quick double tap opens only one confirmation dialog.
                clicks(sessionView.findViewById<View>(R.id.btnStop))
                        .throttleFirst(RppActivity.CLICK_THROTTLE, TimeUnit.MILLISECONDS)
                        .subscribe { showStopConfirmation(session, it) }
                        .addTo(sessionClickDisposables)

                llVisitorSessions.addView(sessionView)
            }
        } else {
            // Error message
            tvNoPermit.visibility = View.VISIBLE
            // Needed for the link spans added by linkifyType to respond to taps.
            tvNoPermit.movementMethod = LinkMovementMethod.getInstance()

            tvNoPermit.text = "No Visitor Permit Found\n\n" +
                    "Please apply for permit or contact us.\n" +
                    "  555-555-0100\n" +
                    "  permits@support.example"
            TextViewUtils.linkifyType(tvNoPermit, 15)


            // Converts 20 dp to pixels; at a density of 2.0 the phone and email icons become 40 by
            // 40 px.
            val metrics = DisplayMetrics()
            windowManager.getDefaultDisplay().getMetrics(metrics)
            val size = Math.round(20 * metrics.density)

            // Each SpanUtils call returns a new Spannable that is reassigned to str. The helpers
            // find their target by exact text, so these literals must stay identical to the ones
            // in the message above.
            var str: Spannable = SpannableString(tvNoPermit.getText())
            str = SpanUtils.setBold(SpanUtils.colorText(str, "No Visitor Permit Found", Color.RED), "No Visitor Permit Found")
            var icon = ContextCompat.getDrawable(this, R.drawable.icon_phone_x2)
            // getDrawable can return null, in which case setImage receives null.
            if (icon != null) {
                icon.setBounds(0, 0, size, size)
            }
            str = SpanUtils.setImage(str, "  555-555-0100", icon)
            icon = ContextCompat.getDrawable(this, R.drawable.icon_email_x2)
            if (icon != null) {
                icon.setBounds(0, 0, size, size)
            }
            str = SpanUtils.setImage(str, "  permits@support.example", icon)
            tvNoPermit.text = str

            tvNoPermit.setTextColor(getColor(R.color.pp_green))
            llVisitorSessions.visibility = View.GONE
            llPermitInfo.visibility = View.GONE
        }
    }

    /**
     * Asks for confirmation with the licence plate in bold; only YES goes on to stopSession, and
     * CANCEL has no listener, so it only closes the dialog.
     */
    private fun showStopConfirmation(parkingSession: ParkingSession, any: Any) {
        showConfirmDialog(
                SpanUtils.toSpannable(SpannableString("Stop Current Session")),
                SpanUtils.toSpannable(SpanUtils.setBold(SpannableStringBuilder("Are you sure you want to STOP this visitor session for licence plate: ${parkingSession.licensePlate} ?"), parkingSession.licensePlate)),
                "YES",
                DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                    stopSession(parkingSession, dialogInterface, i)
                },
                "CANCEL",
                null,
                null)
    }

    private fun stopSession(parkingSession: ParkingSession, dialogInterface: DialogInterface, i: Int) {
        // Only the session id reaches the presenter; removing the row is left to whatever the
        // presenter triggers next.
        presenter.stopParkingSession(parkingSession.sessionId)
    }

    /**
     * Moves the address spinner to the index the presenter chooses, which runs the address
     * listener from setupViews when the position changes.
     */
    override fun selectAddress(position: Int) {
        spinnerAddresses.setSelection(position)
    }

    private var permitId: String = ""

    /**
     * The order matters: the layout must exist before binding and before the toggle finds its
     * views, the toggle before setupViews, and attachView comes last so presenter callbacks find
     * listeners already wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        setContentView(R.layout.activity_rpp)

        appComponent.injectRppActivity(this)
        this.unbinder = ButterKnife.bind(this)
        this.actionBarDrawerToggle = ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.rpp_drawer_opened_desc,
                R.string.rpp_drawer_closed_desc)

        setupViews()

        presenter.attachView(this)
    }

    @SuppressLint("SetTextI18n")
    override fun showAddresses(addresses: List<Address>) {
        if (addresses.isNotEmpty()) {
            tvAddress.text = "Address (${addresses.size}):"
            tvAddress.visibility = View.VISIBLE
            spinnerAddresses.visibility = View.VISIBLE
            spinnerAddresses.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, addresses)
        } else {
            tvAddress.visibility = View.GONE
            spinnerAddresses.visibility = View.GONE
            llPermitInfo.visibility = View.GONE
            llVisitorSessions.visibility = View.GONE

            // Error message
            tvNoPermit.visibility = View.VISIBLE

            tvNoPermit.text = "No Permit Found\n\n" +
                    "Please apply for permit or contact us.\n" +
                    "  555-555-0100\n" +
                    "  permits@support.example\n"
            TextViewUtils.linkifyType(tvNoPermit, 15)


            val metrics = DisplayMetrics()
            windowManager.getDefaultDisplay().getMetrics(metrics)
            val size = Math.round(20 * metrics.density)

            var str: Spannable = SpannableString(tvNoPermit.getText())
            str = SpanUtils.setBold(SpanUtils.colorText(str, "No Permit Found", Color.RED), "No Permit Found")

            var icon = ContextCompat.getDrawable(this, R.drawable.icon_phone_x2)
            if (icon != null) {
                icon.setBounds(0, 0, size, size)
            }
            str = SpanUtils.setImage(str, "  555-555-0100", icon)
            icon = ContextCompat.getDrawable(this, R.drawable.icon_email_x2)
            if (icon != null) {
                icon.setBounds(0, 0, size, size)
            }
            str = SpanUtils.setImage(str, "  permits@support.example", icon)
            tvNoPermit.text = str

            tvNoPermit.setTextColor(getColor(R.color.pp_green))
        }
    }

    /**
     * finish() takes this screen off the back stack, so Back from the splash screen does not
     * return here.
     */
    override fun navigateToSplash() {
        startActivity(SplashActivity.createIntent(this))
        finish()
    }

    /**
     * Only REQUEST_CREATE_PP is handled: success retries opening through the presenter, while any
     * other result just closes the drawers. Every request code still goes on to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CREATE_PP) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.openGarvaLin()
            } else {
                drawerLayout.closeDrawers();
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back closes whichever drawer is open before falling back to the default behaviour.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun navigateToCreateGarvaLinAccount() {
        startActivityForResult(CreateGarvaLinAccountActivity.createIntent(this), REQUEST_CREATE_PP)
    }

    /**
     * Lets the drawer toggle adjust its indicator to the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        actionBarDrawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Detaches the presenter and drops both subscription groups before the base class tears the
     * activity down.
     */
    override fun onDestroy() {
        presenter.detachView()
        mCompositeDisposable.clear()
        sessionClickDisposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This menu item opens the right drawer; the toggle handles the home button for the left
        // one, and anything else falls through to super.
        if (item.getItemId() == R.id.action_openRight) {
            drawerLayout.openDrawer(GravityCompat.END);
            return true;
        }

        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both onPostCreate overloads sync the toggle so the drawer indicator matches the restored
     * drawer state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        actionBarDrawerToggle.syncState()
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        actionBarDrawerToggle.syncState()
    }

    /**
     * On a restart Android calls onRestart before onStart, so the presenter sees onViewRestarted
     * and then onViewStarted.
     */
    override fun onRestart() {
        super.onRestart()
        presenter.onViewRestarted()
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewStarted()
    }

    /**
     * While loading, the content is hidden and both drawers are locked closed; finishing unlocks
     * them again.
     */
    override fun setLoading(enabled: Boolean) {
        super.setLoading(enabled)

        if (enabled) {
            rootLL.visibility = View.GONE
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            rootLL.visibility = View.VISIBLE
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    override fun logScreenView() {
        mFirebaseAnalytics.logEvent(AnalyticsEvents.rppScreenEvent(), null)
    }

    /**
     * Hides the title and keeps the home area for the drawer toggle's indicator, then wires the
     * menus, the address spinner and the view model observers.
     */
    protected fun setupViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.let { supportActionBar ->
            supportActionBar.setDisplayShowTitleEnabled(false)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setDisplayHomeAsUpEnabled(false)
        }

        actionBarDrawerToggle.isDrawerIndicatorEnabled = true
        actionBarDrawerToggle.syncState()

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        // Each handler closes the drawers first, then dispatches on the item id; returning true
        // marks the item as handled.
        leftNavigationView.setNavigationItemSelectedListener {
            // Handle navigation view item clicks here.
            this.drawerLayout.closeDrawers()
            when (it.itemId) {
                R.id.rppLeftMenu_menuItem_garvaLin -> {
                    presenter.openGarvaLin()
                }
                R.id.rppLeftMenu_menuItem_faq -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faq_page_url))))
                }
                R.id.rppLeftMenu_menuItem_contactUs -> {
                    startActivity(ContactUsActivity.createIntent(this))
                }
            }
            true
        }

        rightNavigationView.setNavigationItemSelectedListener {
            this.drawerLayout.closeDrawers()
            when (it.itemId) {
                R.id.rppRightMenu_menuItem_signOut -> {
                    presenter.signOut()
                }
            }
            true
        }

        // A null or non-Address item falls back to the no-permit view. For a valid address, the
        // first permit is shown, then the presenter learns the address id, and then the permit
        // spinner is filled.
        spinnerAddresses.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val item = parent?.getItemAtPosition(position)
                val addr = item as? Address
                addr?.let {
                    showPermitDetails(it.permits.firstOrNull())
                    presenter.onAddressSelected(it.getId())
                    showPermits(it.permits)
                } ?: showPermitDetails(null)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The view model is handed to a component built from the application's appComponent before
        // its LiveData is observed.
        FragmentComponentImpl.builder().setAppComponent((application as MyParkingApp).appComponent).build().onOpenScreen(viewModel)
        // The greeting goes into the first header view of the right drawer.
        viewModel.getGreeting().observe(this, Observer { navigationHeaderText: String ->
            val rv = rightNavigationView.getHeaderView(0).findViewById<TextView>(R.id.greeting)
            rv.text = navigationHeaderText
        })
        viewModel.getBalance().observe(this, Observer { balanceText: String ->
            tvBalance.text = balanceText
        })
    }

    companion object {
        /**
         * Request code shared by navigateToCreateGarvaLinAccount and onActivityResult.
         */
        private final val REQUEST_CREATE_PP = 1

        /**
         * Window in milliseconds during which repeat taps on a stop button are ignored.
         */
        private final val CLICK_THROTTLE: Long = 500L

        /**
         * Builds a plain explicit intent for this activity with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, RppActivity::class.java)
        }
    }
}
