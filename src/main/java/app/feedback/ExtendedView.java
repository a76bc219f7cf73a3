package app.feedback;

/**
 * Same as the MvpView interface, plus a single extra method.
 */

public interface ExtendedView extends MvpView {
    /**
     * Takes plain text rather than a string resource id.
     */
    void showText(String text);
}
