/*
 * Runs the main authenticated screen, built around a drawer layout with left and right navigation
 * drawers and a toolbar toggle. The presenter is attached in onCreate and detached in onDestroy,
 * so it stays attached while the activity is paused. The two buttons and the drawer menu items
 * hand their actions to the presenter. The presenter calls back into openCreateAccount and
 * onSplashRequested. Creating an account returns through onActivityResult with RC_CREATE_ACCOUNT:
 * success reloads the modules, and anything else just closes the drawers. A one-time root warning
 * and a title observed from the view model are set up during onCreate.
 */
package com.torderel.accountManagement.ui.authenticated.moduleselector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.ButterKnife
import com.torderel.accountManagement.MyParkingApp
import com.torderel.accountManagement.R
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivity
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity
import com.torderel.accountManagement.ui.base.BaseActivity
import com.torderel.accountManagement.ui.common.contactusV2.ContactUsActivity
import com.google.android.material.navigation.NavigationView
import app.injection2.FragmentComponentImpl
import app.datasource.DataManager
import moduleselector.ModuleSelectorPresenter
import moduleselector.ModuleSelectorView
import moduleselector.ModuleSelectorViewModel
import rootcheck.RootChecker
import com.torderel.accountManagement.R.id as ViewIds
import javax.inject.Inject

class ModuleSelectorActivity : BaseActivity(), ModuleSelectorView {

    companion object {

        /**
         * Request code that ties onActivityResult back to the launch in openCreateAccount.
         */
        private const val RC_CREATE_ACCOUNT = 1

        fun createIntent(context: Context): Intent {
            return Intent(context, ModuleSelectorActivity::class.java)
        }
    }

    enum class ModuleType(val code: Int) {
        UNKNOWN(0),
        PARK_PLUS(1),
        RPP(2);

        companion object {

            /**
             * Linear search over the constants: 2 gives RPP, while an unmatched code such as 5
             * falls through to UNKNOWN instead of throwing.
             */
            fun fromCode(code: Int): ModuleType {
                for (moduleType in ModuleType.values()) {
                    if (moduleType.code == code) {
                        return moduleType
                    }
                }

                return UNKNOWN
            }
        }
    }

    @Inject
    lateinit var presenter: ModuleSelectorPresenter<ModuleSelectorView>
    @Inject
    lateinit var dataManager: DataManager

    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    private val viewModel: ModuleSelectorViewModel by viewModels()

    override fun onSplashRequested() {
        startActivity(SplashActivity.createIntent(this))
        // Finishing removes this screen from the back stack, so Back from the splash screen does
        // not return here.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes skip this branch and reach only the super call.
        if (requestCode == RC_CREATE_ACCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadModules()
            } else {
                findViewById<DrawerLayout>(ViewIds.drawer).closeDrawers()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The toggle keeps its own drawer-indicator state, so it must be told about configuration
        // changes too.
        actionBarDrawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_module_selector)
        // Injection must come before setupViews, because showRootWarning reads dataManager and
        // would fail on an uninitialised lateinit.
        appComponent.injectModuleSelectorActivity(this)
        unbinder = ButterKnife.bind(this)
        // The toggle must exist before setupViews, which enables and syncs it.
        actionBarDrawerToggle = ActionBarDrawerToggle(
                this,
                findViewById(ViewIds.drawer),
                findViewById(ViewIds.toolbar),
                R.string.rpp_drawer_opened_desc,
                R.string.rpp_drawer_closed_desc)

        setupViews()
        // Attached only after the views are wired, so presenter callbacks can find them.
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        return if (item.itemId == R.id.action_openRight) {
            findViewById<DrawerLayout>(ViewIds.drawer).openDrawer(Gravity.END)
            true//should return true event if the above was not successful.
        } else if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            true
        } else super.onOptionsItemSelected(item)

    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        // Re-syncs the hamburger indicator with the drawer's state after restoration.
        actionBarDrawerToggle.syncState()
    }

    override fun openCreateAccount() {
        // The Intent copy constructor wraps the intent returned by
        // CreateGarvaLinAccountActivity.createIntent.
        startActivityForResult(Intent(CreateGarvaLinAccountActivity.createIntent(this)),
                               RC_CREATE_ACCOUNT)
    }

    protected fun setupViews() {
        findViewById<Button>(ViewIds.firstButton).setOnClickListener { onFirstButtonClicked(it) }
        findViewById<Button>(ViewIds.secondButton).setOnClickListener { onSecondButtonClicked(it) }
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(false)
        }
        actionBarDrawerToggle.isDrawerIndicatorEnabled = true
        actionBarDrawerToggle.syncState()
        showRootWarning()
        // Unlocked so both drawers open by swipe as well as from the toolbar.
        findViewById<DrawerLayout>(ViewIds.drawer).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        findViewById<NavigationView>(ViewIds.leftNavigation).setNavigationItemSelectedListener { onLeftMenuItemSelected(it) }
        findViewById<NavigationView>(ViewIds.rightNavigation).setNavigationItemSelectedListener { onRightMenuItemSelected(it) }


        // Builds a component from the application's appComponent and hands the activity-scoped
        // view model to onOpenDialog.
        FragmentComponentImpl.builder()
            .setAppComponent((application as MyParkingApp).appComponent)
            .build()
            .onOpenDialog(viewModel)
        // The observer is bound to this activity's lifecycle, so title changes apply only while
        // the activity is active.
        viewModel.title.observe(this) {
            findViewById<TextView>(ViewIds.title).text = it
        }
    }

    private fun onLeftMenuItemSelected(item: MenuItem): Boolean {
        // Drawers close before the action runs, so they are shut when the user comes back.
        findViewById<DrawerLayout>(ViewIds.drawer).closeDrawers()

        when(item.itemId) {
            R.id.moduleSelectorLeftMenu_menuItem_contactUs -> {
                startActivity(Intent(ContactUsActivity.createIntent(this)))
            }

            R.id.moduleSelectorLeftMenu_menuItem_faq -> {
                val i = Intent(Intent.ACTION_VIEW)
                // The FAQ address comes from a string resource and opens in whatever app handles
                // ACTION_VIEW for it.
                i.data = Uri.parse(getString(R.string.faq_page_url))
                startActivity(i)
            }
        }

        // Returns true for every item, including ids not handled above, so any selection counts as
        // consumed.
        return true
    }

    private fun onRightMenuItemSelected(item: MenuItem): Boolean {
        findViewById<DrawerLayout>(ViewIds.drawer).closeDrawers()

        when(item.itemId) {
            R.id.moduleSelectorRightMenu_menuItem_signOut -> {
                presenter.signOut()
            }
        }

        return true
    }

    private fun onFirstButtonClicked(view: View) {
        presenter.openFirstModule()
    }

    private fun onSecondButtonClicked(view: View) {
        // This is the same reload that a successful account creation triggers in onActivityResult.
        presenter.loadModules()
    }

    /**
     * The dialog shows only if the device reports root and the stored flag is not yet set. The
     * flag is then set, so later calls skip it while hasRootNotify returns true.
     * setCancelable(false) forces the user to press OK. Any exception here is printed and
     * swallowed, so screen setup in setupViews carries on.
     */
    private fun showRootWarning() {
        try {
            val checker = RootChecker(this)
            val hasRootNotify = dataManager.hasRootNotify()
            if (checker.isRooted && !hasRootNotify) {
                val builder = AlertDialog.Builder(this).setCancelable(false).setTitle(null)
                builder.setMessage(R.string.root_notify_message)
                builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                builder.create().show()
                dataManager.setRootNotify(true)
            }
        } catch (e: Exception) {
            println(e.message)
        }

    }
}
