/*
 * Binds a list of Coupon objects to the rows of a list view. updateDeals swaps in a new list and
 * asks the view to redraw. The count, item and id methods read from that list, and getView fills
 * each row with title, description, coupon code and a reformatted expiry time.
 */
package app.cydetec

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torderel.accountManagement.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import model.Coupon
import com.torderel.accountManagement.R.id as ViewIds

class CydeTecAdapter(private val context: Context) : BaseAdapter() {

    private var deals: List<Coupon> = emptyList()

    /**
     * The list reference is stored as given. notifyDataSetChanged makes the attached list call
     * getCount and getView again.
     */
    fun updateDeals(dataSource: List<Coupon>) {
        deals = dataSource
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return deals.size
    }

    override fun getItem(position: Int): Coupon {
        return deals[position]
    }

    /**
     * The id is just the position, so ids are not tied to a particular coupon across updates.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        // A recycled row is reused as is; a new one is inflated with attachToRoot false because
        // the list view attaches it itself.
        if (view == null) {
            val li =  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = li.inflate(R.layout.local_deals_deal_cell, parent, false)
        }

        val deal = deals[position]
        view.findViewById<TextView>(ViewIds.dealTitle).text = deal.dealTitle
        view.findViewById<TextView>(ViewIds.dealDescription).text = deal.dealDescription

        val codeText = context.getString(R.string.local_deals_deal_coupon_code, deal.couponCode)
        view.findViewById<TextView>(ViewIds.couponCode).text = codeText

        // Reformat the ISO expiry timestamp for display; the raw value is shown if it can't be parsed
        val date = deal.expiryDate
        var s = ""
        // An empty expiry skips parsing, so the label is filled with an empty value.
        if (date != "") {
            try {
                // The pattern expects a numeric offset such as -0700 after the seconds; any other
                // form throws, and the catch shows the raw string.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CANADA)
                val d = sdf.parse(date)

                val shortSdf = SimpleDateFormat("MMM dd, yyyy 'at' hh:mm a z", Locale.CANADA)
                // The output is always rendered in the America/Edmonton zone, whatever the
                // device's zone.
                shortSdf.timeZone = TimeZone.getTimeZone("America/Edmonton")
                s = shortSdf.format(d!!)
            } catch (ex: Exception) {
                s = date
            }
        }

        view.findViewById<TextView>(ViewIds.expiryDate).text = context.getString(R.string.local_deals_deal_expiry_day, s)

        return view
    }
}
