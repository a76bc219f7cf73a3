/*
 * The contract for a screen that shows rating, like-app and feedback dialogs, takes a listener for
 * each and can open the app store.
 */
package app.feedback

import app.dialog.FeedbackListener
import app.dialog.LikeAppListener
import app.dialog.RatingListener

interface ScreenView : MvpView {
    fun showRatingDialog()
    fun showLikeAppDialog()
    fun showFeedbackDialog()
    fun setLikeAppListener(listener: LikeAppListener)
    fun setRatingListener(listener: RatingListener)
    fun openAppStore()
    fun setFeedbackListener(listener: FeedbackListener)
}
