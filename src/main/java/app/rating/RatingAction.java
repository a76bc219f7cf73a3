package app.rating;

/**
 * The user's answer to the rating prompt; its name is what the server records.
 */
public enum RatingAction {
    RATE, LATER, NEVER
}
