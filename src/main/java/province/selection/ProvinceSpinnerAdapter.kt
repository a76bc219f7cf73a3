/*
 * Adapts a replaceable list of Province objects for a Spinner. Each row is inflated from a layout
 * and shows the province name in text1. Dropdown rows reuse getView and then add padding.
 * setProvinces swaps the list and notifies the observers registered through the DataSetObservable
 * so that attached widgets refresh.
 */
package province.selection

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SpinnerAdapter
import android.widget.TextView
import com.torderel.accountManagement.R
import com.torderel.accountManagement.data.network.model.rpp.Province

class ProvinceSpinnerAdapter(context: Context, dataSet: List<Province>) : SpinnerAdapter {

    private var provinces: List<Province>

    private val inflater: LayoutInflater
    private val changeObservable: DataSetObservable

    /**
     * The list is kept by reference, and the notification tells every registered observer to
     * re-read count and rows.
     */
    fun setProvinces(provinces: List<Province>) {
        this.provinces = provinces
        changeObservable.notifyChanged()
    }

    override fun getCount(): Int {
        return provinces.size
    }

    override fun getItem(position: Int): Province {
        return provinces[position]
    }

    /**
     * Position doubles as the id, which is why hasStableIds is false: ids shift whenever the list
     * is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        // A supplied convertView is reused; a new one is inflated without being attached to
        // parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_mutiline_text, parent, false)
        }
        // If the layout has no text1 view, the row keeps its old text.
        val textView = convertView!!.findViewById(android.R.id.text1) as TextView?
        textView?.setText(provinces[position].name)
        // Clears padding so the closed spinner row has none, even on a view whose padding
        // getDropDownView changed.
        convertView.setPadding(0, 0, 0, 0)
        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = this.getView(position, convertView, parent)
        // setPadding takes pixels: 5 left and right, 15 top and bottom.
        view.setPadding(5, 15, 5, 15)
        return view
    }


    override fun getItemViewType(position: Int): Int {
        // With a single view type, any convertView can be reused for any position.
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun isEmpty(): Boolean {
        return provinces.isEmpty()
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        changeObservable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        changeObservable.unregisterObserver(observer)
    }

    /**
     * Runs after the property declarations and assigns each of them, which lets them stay non-null
     * without initializers.
     */
    init {
        this.provinces = dataSet
        inflater = LayoutInflater.from(context)
        changeObservable = DataSetObservable()
    }
}
