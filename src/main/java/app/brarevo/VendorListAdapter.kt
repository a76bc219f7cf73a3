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
import app.ui.ViewIds
import com.bumptech.glide.load.engine.GlideException
import com.torderel.accountManagement.R
import model.Company
import s2.e_2
import s2.f_2

/**
 * Holds the whole cell rather than the image view, because it updates both the image and its
 * progress bar.
 */
private class VendorImageListener(private val view: View) : e_2<Drawable> {

        override fun a(e: GlideException?, model: Any?, target: t2.h_2<Drawable>?, isFirstResource: Boolean): Boolean {
            // On failure a fallback icon is shown and the progress bar is left as it was.
            view.findViewById<AppCompatImageView>(ViewIds.vendorImage).setImageResource(R.drawable.icon_clear_field)
            return false
        }

        override fun b(resource: Drawable?, model: Any?, target: t2.h_2<Drawable>?, dataSource: a2.a_2?, isFirstResource: Boolean): Boolean {
            // Only this success path hides the progress bar.
            view.findViewById<ProgressBar>(ViewIds.vendorImageProgress).visibility = View.GONE
            return false
        }
    }

class VendorListAdapter(private val context: Context) : BaseAdapter() {
    private var vendors: List<Company> = emptyList()

    /**
     * Keeps the caller's list reference as given and redraws every row.
     */
    fun setVendors(dataSource: List<Company>) {
        vendors = dataSource
        notifyDataSetChanged()
    }

    override fun getCount(): Int = vendors.size

    override fun getItem(position: Int): Any = vendors[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows still hold the previous vendor's text and image state, so every field
        // below is overwritten.
        val v = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.local_deals_vendor_cell, parent, false)
        val vendor = vendors[position]
        v.findViewById<TextView>(ViewIds.vendorTitle).text = vendor.title
        v.findViewById<TextView>(ViewIds.vendorSubtitle).text = vendor.subtitle
        v.findViewById<TextView>(ViewIds.vendorCaption).text = vendor.caption
        // Reset because a recycled row may have hidden it after an earlier load.
        v.findViewById<ProgressBar>(ViewIds.vendorImageProgress).visibility = View.VISIBLE
        com.bumptech.glide.b_2.t(context)
            .t(vendor.imageUrl)
            .a(f_2().g(d2.a_2.a))
            .u0(VendorImageListener(v))
            .s0(v.findViewById<AppCompatImageView>(ViewIds.vendorImage))
        return v
    }

    /**
     * IDs are positions, so they change whenever setVendors replaces the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
