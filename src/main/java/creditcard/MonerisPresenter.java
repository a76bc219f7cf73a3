/*
 * Contract for loading the saved card's details and for removing that card.
 */
package creditcard;

import app.feedback.MvpPresenter;

public interface MonerisPresenter<V extends MonerisView> extends MvpPresenter<V> {
    void getCardDetails();

    void removeCard();
}
