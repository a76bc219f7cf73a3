/*
 * Callbacks a FeedbackDialog uses to hand over non-empty feedback text or report a cancel.
 */
package app.dialog

interface FeedbackListener {
    fun onSubmitFeedback(dialog: FeedbackDialog, feedback: String)
    fun onCancelFeedback(dialog: FeedbackDialog)
}
