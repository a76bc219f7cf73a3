/*
 * Binds a list of Company records to rows showing the company name, category description, address
 * and a logo loaded with Glide. setVendors replaces the whole list and notifies the ListView.
 * getView reuses recycled rows and resets every field on each bind, so stale content is
 * overwritten. A per-row Glide listener hides the row's progress bar when the logo arrives, or
 * puts a fallback icon in place when loading fails.
 */
package app.brarevo

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.torderel.accountManagement.R.id as ViewIds
import com.bumptech.glide.load.engine.GlideException
import com.torderel.accountManagement.R
import model.Company
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Holds the row view rather than the image view, so it can reach both the image and its progress
 * bar.
 */
private class VendorImageListener(private val view: View) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            view.findViewById<AppCompatImageView>(ViewIds.vendorImage).setImageResource(R.drawable.icon_clear_field)
            // Returning true tells Glide the failure is handled, so Glide applies no error
            // placeholder of its own over the fallback icon.
            return true
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            view.findViewById<ProgressBar>(ViewIds.vendorImageProgress).visibility = View.GONE
            // Returning false lets Glide set the loaded drawable into the target as usual.
            return false
        }
    }

class VendorListAdapter(private val context: Context) : BaseAdapter() {
    private var vendors: List<Company> = emptyList()

    fun setVendors(dataSource: List<Company>) {
        // Replaces the whole list rather than merging, then notifies the ListView.
        vendors = dataSource
        notifyDataSetChanged()
    }

    override fun getCount(): Int = vendors.size

    override fun getItem(position: Int): Any = vendors[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when given, so each field below must be set on every bind to clear a
        // recycled row's content.
        val v = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.local_deals_vendor_cell, parent, false)
        val vendor = vendors[position]
        v.findViewById<TextView>(ViewIds.vendorTitle).text = vendor.companyName
        v.findViewById<TextView>(ViewIds.vendorSubtitle).text = vendor.categoryDescription
        v.findViewById<TextView>(ViewIds.vendorCaption).text = vendor.address
        // The spinner is shown on every bind, so a recycled row shows it until its new logo loads.
        v.findViewById<ProgressBar>(ViewIds.vendorImageProgress).visibility = View.VISIBLE
        // Caches both the source and the transformed images on disk, so rows that scroll back into
        // view load from cache.
        Glide.with(context)
            .load(vendor.logo)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .listener(VendorImageListener(v))
            .into(v.findViewById<AppCompatImageView>(ViewIds.vendorImage))
        return v
    }

    override fun getItemId(position: Int): Long = position.toLong()
}
