package creditcard;

import app.feedback.MvpView;
import model.ApiStatusResponse;

public interface MonerisView extends MvpView {
    void showCardDetails(ApiStatusResponse cardDetails);

    /**
     * Shows the (HTML) message; its OK closes the screen.
     */
    void showErrorMessage(String errorMessage);
}
