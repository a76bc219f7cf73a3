/*
 * A callback that receives the Company picked from the nearby-vendor list.
 */
package app.brarevo

import model.Company

interface VendorClickListener {
    fun onVendorClick(company: Company)
}
