/*
 * Callbacks through which a RatingDialog reports which of its three buttons was pressed.
 */
package app.dialog

interface RatingListener {
    fun onRateNow(dialog: RatingDialog)
    fun onRemindLater(dialog: RatingDialog)
    fun onNoThanks(dialog: RatingDialog)
}
