/*
 * Callbacks through which a LikeAppDialog reports a yes or no answer.
 */
package app.dialog

interface LikeAppListener {
    fun onYesClicked(dialog: LikeAppDialog)
    fun onNoClicked(dialog: LikeAppDialog)
}
