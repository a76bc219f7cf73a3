/*
 * Calls the auto top-up presenter makes on its screen: show the saved amount, enable or show card,
 * amount and action controls, set HTML info text, and open the name, email and add-card editors.
 */
package elmelin;

import app.feedback.MvpView;

public interface ElmeLinMvpView extends MvpView {

    void showElmeLinAmount(Double amount);

    void setAmountEnabled(boolean b);

    void setCreditCardEnabled(boolean b);

    void setEditEnabled(boolean b);

    void setSaveEnabled(boolean b);

    void setDeleteEnabled(boolean b);

    void openNameEditor(String key, String property);

    void setCurrentAmountVisible(boolean visible);

    void openEmailEditor(String key, String property);

    void setElmeLinActive(boolean active);

    void setCardEditable(boolean b);

    void setInfoText(String s);

    void openAddCard();

    void setCardInfoVisible(boolean b);

    void setCardSectionVisible(boolean b);
}
