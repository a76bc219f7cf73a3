/*
 * Builds server answers with Gson from a fixed JSON template and checks the texts and success
 * flags ParkingMessages derives from their status, zone number and cost. Password refusals are
 * matched on the server's message string instead. An unknown status, an unmapped message and null
 * all give an empty string.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import app.payment.request.CardListResponse;

/** The texts the parking and password screens show for the server's status codes. */
public class ParkingMessagesTest {

    /**
     * Only the status varies; zone 1001 and cost 3.5 are fixed, so the expected texts can name
     * them. The status is put into the JSON without escaping, so it must not contain a quote.
     */
    private static CardListResponse answer(String status) {
        return new Gson().fromJson("{\"status\":\"" + status + "\",\"zoneNumber\":\"1001\",\"cost\":3.5}", CardListResponse.class);
    }

    @Test
    public void parkingStatusesGetTheirTexts() {
        assertEquals("Your parking session has been activated in zone 1001.", ParkingMessages.getActivationMessage(answer("SUCCESSFUL_ACTIVATION")));
        // The cost 3.5 is written as $3.50 in the deactivation text.
        assertEquals("Your parking session has been deactivated. The cost for this session was $3.50.",
                ParkingMessages.getActivationMessage(answer("SUCCESSFUL_DEACTIVATION")));
        assertEquals("Could not activate your session; the supplied zone number (1001) is not valid.",
                ParkingMessages.getActivationMessage(answer("UNSUCCESSFUL_ACTIVATION_LOCATION_NUMBER_IS_INVALID")));
        assertEquals("Could not activate your session; insufficient funds in your account.",
                ParkingMessages.getActivationMessage(answer("UNSUCCESSFUL_ACTIVATION_INSUFFICIENT_FUNDS")));
        assertEquals("Could not deactivate your session; no active parking session found.",
                ParkingMessages.getActivationMessage(answer("UNSUCCESSFUL_DEACTIVATION_NO_ACTIVE_PARKING_SESSION_FOUND")));
        // A status with no text of its own gives an empty string, not null.
        assertEquals("", ParkingMessages.getActivationMessage(answer("SOMETHING_NEW")));

        assertTrue(ParkingMessages.isSuccessfulStatus(answer("SUCCESSFUL_ACTIVATION")));
        assertTrue(ParkingMessages.isSuccessfulStatus(answer("SUCCESSFUL_DEACTIVATION")));
        // CONFIRMATION_TO_USER counts as successful even though it has no SUCCESSFUL_ prefix.
        assertTrue(ParkingMessages.isSuccessfulStatus(answer("CONFIRMATION_TO_USER")));
        assertFalse(ParkingMessages.isSuccessfulStatus(answer("UNSUCCESSFUL_ACTIVATION_EXISTING_PARKING_SESSION")));
        // Both unsuccessful forms, with and without a reason suffix, are not successful.
        assertFalse(ParkingMessages.isSuccessfulStatus(answer("UNSUCCESSFUL_DEACTIVATION")));
    }

    @Test
    public void passwordRefusalsGetTheirTexts() {
        assertEquals("Invalid old password.", ParkingMessages.getPasswordErrorMessage("Old password is invalid."));
        // The server's whole sentence is passed in, and each PASSWORD_ code after "error code"
        // maps to its own text.
        assertEquals("Your new password entered is too short.", ParkingMessages.getPasswordErrorMessage("Password exception with error code PASSWORD_LENGTH"));
        assertEquals("Your new password entered is too simple.", ParkingMessages.getPasswordErrorMessage("Password exception with error code PASSWORD_TOO_TRIVIAL"));
        assertEquals("You should not reuse your old password.", ParkingMessages.getPasswordErrorMessage("Password exception with error code PASSWORD_ALREADY_USED"));
        assertEquals("Your new password cannot be the same as your old password.",
                ParkingMessages.getPasswordErrorMessage("Password exception with error code PASSWORD_SAME_AS_CURRENT"));
        // A message with no mapping and null both give an empty string.
        assertEquals("", ParkingMessages.getPasswordErrorMessage("The new passwords do not match."));
        assertEquals("", ParkingMessages.getPasswordErrorMessage(null));
    }
}
