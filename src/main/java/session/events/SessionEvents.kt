package session.events

/**
 * Event names are string constants. Starts pair with ends, and payment has success and failure
 * values, so changing text changes the event name.
 */
class SessionEvents {
    companion object {
        // Seesion states

        val startSessionEvent = "START_SESSION_SUCCESS";// User postive state for starting session.
        val endSessionEvent = "END_SESSION_SUCCESS";

        val startFriendSessionEvent = "START_FRIEND_SESSION_SUCCESS";// User postive state for starting session.
        val endFriendSessionEvent = "END_FRIEND_SESSION_SUCCESS";

        val startVisitorEvent = "START_VISITOR_SUCCESS";// User postive state for starting session.
        val endVisitorEvent = "END_VISITOR_SUCCESS";

        val paymentSuccessEvent = "PAYMENT_MADE_SUCCESSFUL";
        val paymentFailureEvent = "PAYMENT_FAILURE";


        private val cardSetupFailedEvent = "CREADIT_CARD_SETUP_FAILED";
        private val cardSetupSuccessEvent = "CREADIT_CARD_SETUP_SUCCESFUL";
    }
}
