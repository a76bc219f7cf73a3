package session.ui

import app.feedback.MvpPresenter

interface SessionPresenter<V : SessionView> : MvpPresenter<V> {
    /**
     * Loads the active session and starts its countdown.
     */
    fun startSession()

    /**
     * Stops the active session.
     */
    fun onTertiaryAction()
}
