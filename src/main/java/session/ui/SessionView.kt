package session.ui

import app.feedback.MvpView

/**
 * The active own-session panel: countdown, duration, end time, zone, access code and photo.
 */
interface SessionView : MvpView {
    val isPaused: Boolean

    fun startCountdown(millis: Long)
    fun hideAccessCode()

    /**
     * Drops the photo taken for the session (its file is deleted).
     */
    fun showPhotoPreview(photoUri: String)
    fun logScreenView()
    fun onCountdownFinished()
    fun setDuration(duration: String)
    fun setEndTime(endTime: String)
    fun setZone(zone: String)
    fun setZoneAddress(zoneAddress: String)
    fun setAccessCode(accessCode: String)
    fun setPhoto(photoUri: String)
    fun setProgressVisible(visible: Boolean)
    fun setSessionActive(active: Boolean)
}
