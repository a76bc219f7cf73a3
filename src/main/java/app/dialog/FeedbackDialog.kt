/*
 * Shows a fixed-width, non-cancelable feedback form and reports the typed text, or a cancel, to a
 * FeedbackListener set through setListener. Button clicks are wired in bindViews and routed
 * through the two handlers, which act only when a listener is present. In onViewCreated an
 * RxBinding text-change stream keeps a character counter in step with the field, along with the
 * submit button's enabled state, opacity and color. That subscription is held in subscriptions and
 * disposed in onDestroy.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.feedback.BaseDialogFragment
import app.rx.addTo
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.CompositeDisposable
import com.torderel.accountManagement.R.id as ViewIds
import com.torderel.accountManagement.R

class FeedbackDialog : BaseDialogFragment() {
    /**
     * Null until setListener is called; while it is null, clicks are not forwarded to any
     * listener.
     */
    private var listener: FeedbackListener? = null
    private val subscriptions = CompositeDisposable()

    fun setListener(listener: FeedbackListener?) {
        this.listener = listener
    }

    /**
     * Reads the field at click time and forwards the text only when it is non-empty, so an empty
     * submit does nothing even if the button were enabled.
     */
    private fun handleSubmitClick(dialog: FeedbackDialog, view: View) {
        val listener = dialog.listener
        if (listener != null) {
            val editText = requireView().findViewById<EditText>(ViewIds.giveFeedbackDialogEditTextFeedback)
            val feedback = editText.text.toString()
            if (feedback.isNotEmpty()) {
                listener.onSubmitFeedback(this, feedback)
            }
        } else {
            dialog.getHostActivity()
        }
    }

    private fun handleCancelClick(dialog: FeedbackDialog, view: View) {
        val listener = dialog.listener
        if (listener != null) {
            listener.onCancelFeedback(this)
        } else {
            dialog.getHostActivity()
        }
    }

    override fun bindViews(view: View) {
        view.findViewById<Button>(ViewIds.giveFeedbackDialogSubmitButton).setOnClickListener { handleSubmitClick(this, it) }
        view.findViewById<Button>(ViewIds.giveFeedbackDialogCancelButton).setOnClickListener { handleCancelClick(this, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_give_feedback, container, false)
    }

    override fun onDestroy() {
        subscriptions.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the container to 80% of the screen width, truncated to an int: a 1080 px screen
        // gives 864 px, and the height wraps its content.
        val displayWidth = (resources.displayMetrics.widthPixels * .8).toInt()
        val dialogWindow = requireView().findViewById<LinearLayout>(ViewIds.giveFeedbackDialogContainer)
        dialogWindow.layoutParams = FrameLayout.LayoutParams(
                displayWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // textChanges emits the current text on subscribe as well as on each edit, so the counter
        // and button state are set before the first keystroke.
        val feedbackObservable = RxTextView.textChanges(requireView().findViewById<EditText>(ViewIds.giveFeedbackDialogEditTextFeedback))
                feedbackObservable.subscribe {
                    val textView = requireView().findViewById<TextView>(ViewIds.giveFeedbackDialogWordCount)
                    val editText = requireView().findViewById<EditText>(ViewIds.giveFeedbackDialogEditTextFeedback)
                    // Despite the name, this is the number of characters in the field, not words.
                    val wordCount = editText.text.toString().length
                    // Takes the max from a LengthFilter on the field when firstOrNull yields one,
                    // otherwise 500. With 42 characters typed and no filter, the label is built
                    // from 42 and 500.
                    val maxLength = editText.filters
                        .filterIsInstance<InputFilter.LengthFilter>()
                        .let { filters -> filters.firstOrNull() }
                        ?.max ?: 500

                    textView.text = getString(R.string.give_feedback_dialog_word_count, wordCount, maxLength)

                    val submitButton = requireView().findViewById<Button>(ViewIds.giveFeedbackDialogSubmitButton)
                    val text = editText.text
                    // Empty text disables submit, dims it to half opacity and grays its text;
                    // non-empty text restores full opacity and copies the cancel button's current
                    // text color.
                    submitButton.isEnabled = text.isNotEmpty()
                    submitButton.alpha = if (text.isEmpty()) .5f else 1f
                    submitButton.setTextColor(if (text.isEmpty())
                        Color.GRAY
                    else
                        requireView().findViewById<Button>(ViewIds.giveFeedbackDialogCancelButton).currentTextColor
                    )
                }.addTo(subscriptions)
        // Back presses and touches outside no longer dismiss the dialog, so the user must respond
        // through the buttons.
        isCancelable = false
    }

    companion object Factory {
        fun newInstance(): FeedbackDialog = FeedbackDialog()
    }
}
