/*
 * View contract driven by PermitPresenterImpl: show provinces and friend plates, close the screen
 * and track the start of a visitor session.
 */
package province.selection

import app.feedback.MvpView
import com.torderel.accountManagement.data.network.model.rpp.Province

interface ProvinceView : MvpView {
    fun showProvinces(provinces: List<Province>)
    fun showFriendPlates(plates: Array<String>)

    fun finish()
    fun trackStartVisitorSession()
}
