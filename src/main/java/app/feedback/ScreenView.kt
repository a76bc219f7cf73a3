package app.feedback

import app.dialog.FeedbackListener
import app.dialog.LikeAppListener
import app.dialog.RatingListener

/**
 * View contract for the feedback screen; each dialog or toast takes its listener from the caller.
 */
interface ScreenView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun showError(listener: LikeAppListener)
    fun showDialog(listener: RatingListener)
    fun dismissDialog()
    fun showToast(listener: FeedbackListener)
}
