/*
 * Turns server status codes into text for the user. getActivationMessage maps the parking session
 * status of a CardListResponse to a sentence, inserting the zone number or the formatted cost
 * where needed, and isSuccessfulStatus picks out the statuses treated as success.
 * getPasswordErrorMessage does the same for password-change error strings. Each mapping matches
 * exact strings and returns an empty string for anything it does not know.
 */
package app.util;

import app.payment.request.CardListResponse;

public final class ParkingMessages {

    /**
     * Fixed coordinate pair, parsed from text once when the class loads.
     */
    public static final double LATITUDE = Double.parseDouble("51.048615");
    public static final double LONGITUDE = Double.parseDouble("-114.070846");

    public static String getActivationMessage(CardListResponse cardListResponse) {
        String status = cardListResponse.getStatus();

        String message;
        // Matching is exact and case-sensitive. The status must be non-null, because a switch on a
        // null String throws NullPointerException.
        switch (status) {
            case "SUCCESSFUL_ACTIVATION":
                // The zone number is appended as returned, so zone 1234 gives "...activated in
                // zone 1234."
                message = "Your parking session has been activated in zone " + cardListResponse.getZoneNumber() + ".";
                break;
            case "SUCCESSFUL_DEACTIVATION":
                // The cost is formatted by AppUtils.formatCurrency before it is inserted.
                message = "Your parking session has been deactivated. The cost for this session was " + AppUtils.formatCurrency(cardListResponse.getCost()) + ".";
                break;
            case "UNSUCCESSFUL_ACTIVATION_DUPLICATION_REQUEST":
                message = "Could not activate your session; this was detected as a duplicate request.";
                break;
            case "UNSUCCESSFUL_ACTIVATION_INVALID_PHONE":
                message = "Could not activate your session; an invalid phone number or license plate was supplied.";
                break;
            case "UNSUCCESSFUL_ACTIVATION_LOCATION_NUMBER_IS_INVALID":
                message = "Could not activate your session; the supplied zone number (" + cardListResponse.getZoneNumber() + ") is not valid.";
                break;
            case "UNSUCCESSFUL_ACTIVATION_PARKING_RESTRICTION":
                message = "Could not activate your session; there is a parking restriction in place for this zone.";
                break;
            case "UNSUCCESSFUL_ACTIVATION_EXISTING_PARKING_SESSION":
                message = "Could not activate your session; there is an existing session already active.";
                break;
            case "UNSUCCESSFUL_ACTIVATION_MAXIMUM_STAY_EXCEEDED":
                message = "Could not activate your session; maximum stay has been exceeded.";
                break;
            case "UNSUCCESSFUL_ACTIVATION_INSUFFICIENT_FUNDS":
                message = "Could not activate your session; insufficient funds in your account.";
                break;
            case "UNSUCCESSFUL_DEACTIVATION_NO_ACTIVE_PARKING_SESSION_FOUND":
                message = "Could not deactivate your session; no active parking session found.";
                break;
            case "UNSUCCESSFUL_DEACTIVATION":
                message = "Could not deactivate your session; unknown error.";
                break;
            case "TERMINATING_CALL_PHONE_NUMBER_IS_INVALID":
                message = "Phone Number or License Plate entered is invalid.";
                break;
            case "TERMINATING_CALL_NO_ACTIVE_SERVICE":
                message = "No active service request.";
                break;
            case "TECHNICAL_ISSUE_FATAL_ERROR":
                message = "Internal Server Error - if this issue persists please contact Northwind for additional help.";
                break;
            case "CONFIRMATION_TO_USER":
                message = "Confirmation to User.";
                break;
            case "TERMINATING_CALL_NOT_DEACTIVATING":
                message = "Not deactivating.";
                break;
            case "TERMINATING_CALL_DEACTIVATION":
                message = "Deactivation.";
                break;
            default:
                // Unknown statuses produce an empty string, so callers get no text rather than an
                // exception.
                message = "";
                break;
        }

        return message;
    }

    public static boolean isSuccessfulStatus(CardListResponse cardListResponse) {
        String status = cardListResponse.getStatus();
        // Only these three statuses count as success; every failure or terminating status, and any
        // unknown one, returns false.
        switch (status) {
            case "SUCCESSFUL_ACTIVATION":
            case "SUCCESSFUL_DEACTIVATION":
            case "CONFIRMATION_TO_USER":
                return true;
            default:
                return false;
        }
    }

    public static String getPasswordErrorMessage(String error) {
        // Unlike the status methods, this one accepts a null error and returns an empty string for
        // it.
        if (error == null) {
            return "";
        }
        String message;
        // Each case must equal the server's full message exactly, such as "Password exception with
        // error code PASSWORD_LENGTH"; any other prefix or trailing text falls to the default
        // empty string.
        switch (error) {
            case "Old password is invalid.":
                message = "Invalid old password.";
                break;
            case "Password exception with error code PASSWORD_LENGTH":
                message = "Your new password entered is too short.";
                break;
            case "Password exception with error code PASSWORD_TOO_TRIVIAL":
                message = "Your new password entered is too simple.";
                break;
            case "Password exception with error code PASSWORD_ALREADY_USED":
                message = "You should not reuse your old password.";
                break;

            case "Password exception with error code PASSWORD_SAME_AS_CURRENT":
                message = "Your new password cannot be the same as your old password.";
                break;

            default:
                message = "";
                break;
        }

        return message;
    }
}
