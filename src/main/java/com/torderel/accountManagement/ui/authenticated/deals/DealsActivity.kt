/*
 * Shows the deals (coupons) and contact details of one vendor. The vendor arrives as a serialized
 * intent extra under VENDOR. The injected presenter is attached in onResume, detached in onPause
 * and disposed in onDestroy. While attached, it pushes data back through showDeals, which refills
 * the list adapter, and showVendor, which fills and linkifies the address, phone and website rows.
 * Pull-to-refresh hands the reload to the presenter.
 */
package com.torderel.accountManagement.ui.authenticated.deals

import android.graphics.Color
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.ButterKnife
import com.torderel.accountManagement.R
import com.torderel.accountManagement.ui.base.BaseActivity
import app.cydetec.CydeTecAdapter
import app.cydetec.CydeTecContract
import app.cydetec.CydeTecView
import util.TextViewUtils
import model.Company
import model.Coupon
import com.torderel.accountManagement.R.id as ViewIds
import java.util.regex.Pattern
import javax.inject.Inject

class DealsActivity: BaseActivity(), CydeTecView {

    companion object {
        /**
         * Intent extra key for the Company to show; callers must put a Serializable Company under
         * it.
         */
        const val VENDOR = "VENDOR"
    }

    @Inject
    lateinit var presenter: CydeTecContract<CydeTecView>
    private lateinit var adapter: CydeTecAdapter
    /**
     * Starts as an empty Company so getVendor never hits an uninitialised value, even before
     * onCreate or when the extra is missing.
     */
    private var vendor: Company = Company()

    override fun getVendor(): Company = vendor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_deals)
        // If the extra is absent or not a Company, the safe cast gives null and the empty default
        // is kept.
        vendor = intent.getSerializableExtra(VENDOR) as? Company ?: vendor
        unbinder = ButterKnife.bind(this)
        findViewById<TextView>(ViewIds.vendorName).text = vendor.companyName
        // Injection must finish before onResume, because onResume calls attachView on the
        // presenter field.
        appComponent.injectDealsActivity(this)
        findViewById<ImageButton>(ViewIds.backButton).setOnClickListener { closeScreen(it) }
        // The adapter is created once here; showDeals only swaps its data, so the ListView keeps
        // the same adapter instance.
        adapter = CydeTecAdapter(this)
        findViewById<ListView>(ViewIds.listView).apply {
            adapter = this@DealsActivity.adapter
            setDivider(null)
        }
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener { refreshDeals() }
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        presenter.attachView(this)
        super.onResume()
    }

    override fun showDeals(deals: List<Coupon>) {
        adapter.updateDeals(deals)
    }

    private fun closeScreen(v: View) {
        finish()
    }

    private fun refreshDeals() {
        // Turns the spinner off at once, so the indicator does not wait for the presenter's reload
        // to finish.
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
        presenter.refreshDeals()
    }

    override fun showVendor(vendor: Company) {
        findViewById<TextView>(ViewIds.vendorAddress).apply {
            text = getString(R.string.local_deals_vendor_address, vendor.address)
            // Only non-blank values get linkified; an address of only spaces shows the label with
            // no link.
            if(vendor.address.trim() != ""){
                // The lookbehind matches everything after "Address: " in the formatted text, so
                // only the address part becomes a link; "Address: 1 Main St" gives the match "1
                // Main St", passed with the maps query prefix.
                TextViewUtils.linkifyPattern(this, Pattern.compile("(?<=Address: ).+"), "http://maps.google.com/maps?q=")
                setLinkTextColor(Color.WHITE)
            }
        }
        findViewById<TextView>(ViewIds.vendorPhone).apply {
            text = getString(R.string.local_deals_vendor_phone, vendor.phoneNumber)
            if(vendor.phoneNumber.trim() != ""){
                TextViewUtils.linkifyType(this, Linkify.PHONE_NUMBERS)
                setLinkTextColor(Color.WHITE)
            }
        }
        findViewById<TextView>(ViewIds.vendorWebsite).apply {
            text = getString(R.string.local_deals_vendor_website, vendor.website)
            if(vendor.website.trim() != ""){
                TextViewUtils.linkifyType(this, Linkify.WEB_URLS)
                setLinkTextColor(Color.WHITE)
            }
        }
    }
}
