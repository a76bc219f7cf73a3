/*
 * Shows a fixed-width, non-cancelable yes/no prompt and reports the choice to a LikeAppListener
 * set through setListener. Unlike the other dialogs, its buttons are wired in onViewCreated, so
 * bindViews does nothing here. Each click handler forwards to the listener only when one is set.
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

class LikeAppDialog : BaseDialogFragment() {
    /**
     * Null until setListener is called; while it is null, neither handler reaches a listener.
     */
    private var listener: LikeAppListener? = null

    fun setListener(listener: LikeAppListener?) {
        this.listener = listener
    }

    private fun handleYesClick(dialog: LikeAppDialog, view: View) {
        val listener = dialog.listener
        if (listener != null) {
            listener.onYesClicked(this)
        } else {
            dialog.getHostActivity()
        }
    }

    private fun handleNoClick(dialog: LikeAppDialog, view: View) {
        val listener = dialog.listener
        if (listener != null) {
            listener.onNoClicked(this)
        } else {
            dialog.getHostActivity()
        }
    }

    override fun bindViews(view: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_do_you_like_the_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses 80% of the screen width, truncated to an int: a 720 px screen gives 576 px.
        val displayWidth = (resources.displayMetrics.widthPixels * .8).toInt()
        val dialogWindow = requireView().findViewById<LinearLayout>(ViewIds.likeAppDialogContainer)
        dialogWindow.layoutParams = FrameLayout.LayoutParams(
                displayWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        requireView().findViewById<Button>(ViewIds.likeAppDialogYesButton).setOnClickListener { handleYesClick(this, it) }
        requireView().findViewById<Button>(ViewIds.likeAppDialogNoButton).setOnClickListener { handleNoClick(this, it) }
        // Back presses and outside taps can't dismiss the dialog, so the user answers through the
        // two buttons.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Creates the dialog with no arguments; attach the listener afterwards through
         * setListener.
         */
        fun newInstance(): LikeAppDialog = LikeAppDialog()
    }
}
