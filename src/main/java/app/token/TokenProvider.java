package app.token;

/**
 * Travel mode of a Google Directions request (the mode parameter).
 */
public enum TokenProvider {
    DRIVING
}
