/*
 * Shows a fixed-width, non-cancelable rating prompt with rate, later and no-thanks buttons, each
 * forwarding to the matching RatingListener callback. The listener is set through setListener, and
 * each handler passes the click on only when it is non-null. Buttons are wired and cancelability
 * is turned off in bindViews, while onViewCreated only sizes the container.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.feedback.BaseDialogFragment
import com.torderel.accountManagement.R.id as ViewIds
import com.torderel.accountManagement.R

class RatingDialog : BaseDialogFragment() {
    /**
     * Read on every click rather than captured when the buttons are wired, so it can be set or
     * replaced after the view exists.
     */
    private var listener: RatingListener? = null

    fun setListener(listener: RatingListener?) {
        this.listener = listener
    }

    private fun handleRateClick(dialog: RatingDialog, view: View) {
        val listener = dialog.listener
        if (listener != null) {
            listener.onRateNow(this)
        } else {
            dialog.getHostActivity()
        }
    }

    private fun handleLaterClick(dialog: RatingDialog, view: View) {
        val listener = dialog.listener
        if (listener != null) {
            listener.onRemindLater(this)
        } else {
            dialog.getHostActivity()
        }
    }

    private fun handleNoThanksClick(dialog: RatingDialog, view: View) {
        val listener = dialog.listener
        if (listener != null) {
            listener.onNoThanks(this)
        } else {
            dialog.getHostActivity()
        }
    }

    override fun bindViews(view: View) {
        view.findViewById<Button>(ViewIds.giveRatingDialogRateButton).setOnClickListener { handleRateClick(this, it) }
        view.findViewById<Button>(ViewIds.giveRatingDialogLaterButton).setOnClickListener { handleLaterClick(this, it) }
        view.findViewById<Button>(ViewIds.giveRatingDialogNoThanksButton).setOnClickListener { handleNoThanksClick(this, it) }
        // Back presses and outside touches won't close the dialog, so one of the three buttons
        // must be used.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_give_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses 80% of the screen width, truncated: a 1440 px screen gives 1152 px, and the height
        // wraps its content.
        val displayWidth = (resources.displayMetrics.widthPixels * .8).toInt()
        val dialogWindow = requireView().findViewById<LinearLayout>(ViewIds.giveRatingDialogContainer)
        dialogWindow.layoutParams = FrameLayout.LayoutParams(
                displayWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(): RatingDialog = RatingDialog()
    }
}
