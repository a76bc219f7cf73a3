/*
 * Drives the auto top-up screen by turning user actions into DataManager calls and their replies
 * into view updates. Each request subscribes on the io scheduler, delivers on the ui scheduler and
 * is added to the CompositeDisposable shared through FeedbackPresenter. Its paired success
 * callback updates controls and messages. Its paired error callback hands only ANError failures to
 * handleApiError. The name, email and add-card methods make no request and only open editors on
 * the view.
 */
package elmelin;

import io.reactivex.disposables.CompositeDisposable;

import com.androidnetworking.error.ANError;

import app.datasource.DataManager;

import app.feedback.FeedbackPresenter;

import model.ApiStatusResponse;

import payment.ElmeLinStatusResponse;

import app.rx.SchedulerProvider;

import java.util.Locale;

import billing.AutoTopUpAmountResponse;

import billing.CardResponse;

public class ElmeLinPresenter<V extends ElmeLinMvpView>
	extends FeedbackPresenter<V>
	implements ElmeLinMvpPresenter<V> {

    public ElmeLinPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
	super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Reply to deleteSavedCard: a null card number counts as removed, so the card panel is shown,
     * every card, amount and action control is disabled and a confirmation appears; loading is
     * cleared either way.
     */
    private void onCardRemoved(CardResponse cardResponse) {
	if (cardResponse.getCardNumber() == null) {
	    getView().setCardInfoVisible(true);
	    getView().setCardEditable(false);
	    getView().setDeleteEnabled(false);
	    getView().setAmountEnabled(false);
	    getView().setCreditCardEnabled(false);
	    getView().setEditEnabled(false);
	    getView().setSaveEnabled(false);
	    getView().showMessage("Your credit card information has been removed.");
	}
	getView().setLoading(false);
    }

    /**
     * With no view attached it returns before clearing loading; throwables other than ANError only
     * clear loading.
     */
    private void onCardRemoveError(Throwable throwable) {
	if (!isViewAttached()) {
	    return;
	}
	getView().setLoading(false);

	if (throwable instanceof ANError) {
	    handleApiError((ANError) throwable);
	}
    }

    /**
     * A null reply or detached view shows nothing; "12.5" shows 12.5, while text that does not
     * parse, such as "abc", shows 0.0.
     */
    private void onAmountLoaded(AutoTopUpAmountResponse elmeLinAmountResponse) {
	if (elmeLinAmountResponse != null && isViewAttached())

	{
	    try {
		getView().showElmeLinAmount(Double.parseDouble(elmeLinAmountResponse.getAmount()));
	    } catch (NumberFormatException e) {
		getView().showElmeLinAmount(0.0);
	    }

	}
    }

    private void onAmountLoadError(Throwable throwable) {
	if (!isViewAttached()) {
	    return;
	}
	if (throwable instanceof ANError) {
	    handleApiError((ANError) throwable);
	}

    }

    private void onAmountSaved(AutoTopUpAmountResponse elmeLinAmountResponse) {
	if (!isViewAttached()) {
	    return;
	}
	getView().setLoading(false);

	if (elmeLinAmountResponse != null) {
	    String s = elmeLinAmountResponse.getAmount();
	    double amount;
	    // A null amount string throws NullPointerException here and, like unparseable text,
	    // becomes 0.0; the message then always uses two decimals and a dot, so 5 reads "$5.00"
	    // whatever the device locale.
	    try {
		amount = Double.parseDouble(s);
	    } catch (NumberFormatException | NullPointerException e) {
		amount = 0.0;
	    }
	    getView().showMessage("Your Auto Top-Up amount has been successfully updated to $" + String.format(Locale.US, "%.2f", amount));
	    try {
		getView().showElmeLinAmount(amount);
	    } catch (NumberFormatException e) {
		getView().showElmeLinAmount(0.0);
	    }
	}
    }

    private void onAmountSaveError(Throwable throwable) {
	if (!isViewAttached()) {
	    return;
	}
	getView().setLoading(false);

	if (throwable instanceof ANError) {
	    handleApiError((ANError) throwable);
	}

    }

    /**
     * Reply to setAutoTopUpEnabled: only the exact status "true" counts as enabled; null, "false"
     * or anything else picks the disabled HTML text and hides the current amount.
     */
    private void onElmeLinStatusLoaded(ElmeLinStatusResponse elmeLinStatusResponse) {
	getView().setLoading(false);
	if (elmeLinStatusResponse != null && "true".equals(elmeLinStatusResponse.getStatus())) {
	    getView().setInfoText("<div style='text-align:center'><b>Auto Top Up Enabled</b><br/> Please ensure you select or enter an auto top up amount and press on save amount changes to enable auto top up. </div>");
	    getView().setCurrentAmountVisible(true);
	} else {
	    getView().setInfoText("<div style='text-align:center'><b>Auto Top Up Disabled</b><br/> Please ensure you have enough funds in your account before starting a parking session </div>");
	    getView().setCurrentAmountVisible(false);
	}
    }

    private void onElmeLinStatusError(Throwable throwable) {
	getView().setLoading(false);

	if (!isViewAttached()) {
	    return;
	}
	if (throwable instanceof ANError) {
	    handleApiError((ANError) throwable);
	}
    }

    /**
     * A card counts as missing when its id is null or its number is null or empty; then every
     * control is disabled and the card section hidden, otherwise they are enabled and the active
     * switch follows isElmeLinEnabled. Either way the card stays non-editable, delete stays
     * disabled and amount visibility follows the enabled flag.
     */
    private void onCardLoaded(ApiStatusResponse apiStatusResponse) {
	if (apiStatusResponse != null) {

	    if (apiStatusResponse.getCardId() == null || apiStatusResponse.getCardNumber() == null || apiStatusResponse.getCardNumber().equals("")) {
		getView().setAmountEnabled(false);
		getView().setCreditCardEnabled(false);
		getView().setSaveEnabled(false);
		getView().setEditEnabled(false);
		getView().setCardInfoVisible(true);
		getView().setCardSectionVisible(false);
		getView().setCardEditable(false);
		getView().setDeleteEnabled(false);
	    } else {
		getView().setAmountEnabled(true);
		getView().setCreditCardEnabled(true);
		getView().setSaveEnabled(true);
		getView().setEditEnabled(true);
		getView().setElmeLinActive(apiStatusResponse.isElmeLinEnabled());
		getView().setCardInfoVisible(false);
		getView().setCardSectionVisible(true);
		getView().setCardEditable(false);
		getView().setDeleteEnabled(false);
	    }

	    if (apiStatusResponse.isElmeLinEnabled()) {
		getView().setCurrentAmountVisible(true);
	    } else {
		getView().setCurrentAmountVisible(false);
	    }
	}
	getView().setLoading(false);
    }

    private void onCardLoadError(Throwable throwable) {
	if (!isViewAttached()) {
	    return;
	}
	getView().setLoading(false);
	if (throwable instanceof ANError) {
	    handleApiError((ANError) throwable);
	}
    }

    /**
     * Sends the requested on/off state; onElmeLinStatusLoaded then rewrites the info text and
     * amount visibility from the reply.
     */
    @Override
    public void setElmeLin(boolean b) {
	getView().setLoading(true);
	getCompositeDisposable().add(getDataManager().setAutoTopUpEnabled(b)
					.subscribeOn(getSchedulerProvider().io())
					.observeOn(getSchedulerProvider().ui())
					.subscribe(elmeLinStatusResponse -> onElmeLinStatusLoaded(elmeLinStatusResponse),
						throwable -> onElmeLinStatusError(throwable)));

    }

    /**
     * Reports true with no request or state check.
     */
    @Override
    public boolean isElmeLinAvailable() {
	return true;

    }

    /**
     * Issues deleteSavedCard; the reply is handled as a card removal by onCardRemoved.
     */
    @Override
    public void loadCreditCard() {
	getView().setLoading(true);
	getCompositeDisposable().add(getDataManager().deleteSavedCard()
					.subscribeOn(getSchedulerProvider().io())
					.observeOn(getSchedulerProvider().ui())
					.subscribe(cardResponse -> onCardRemoved(cardResponse), throwable ->
									onCardRemoveError(throwable)));
    }

    @Override
    public void loadElmeLinSettings() {
	getView().setLoading(true);
	getCompositeDisposable().add(getDataManager().fetchSavedCard()
					.subscribeOn(getSchedulerProvider().io())
					.observeOn(getSchedulerProvider().ui())
					.subscribe(apiStatusResponse -> onCardLoaded(apiStatusResponse),
						throwable -> onCardLoadError(throwable)));
    }

    /**
     * Only opens the name editor for the key, tagged with the "profile" property; nothing is saved
     * here.
     */
    @Override
    public void updateProfileName(String key) {
	getView().openNameEditor(key, "profile");
    }

    @Override
    public void showDialog() {
	getView().openAddCard();
    }


    @Override
    public void updateProfileEmail(String key) {
	getView().openEmailEditor(key, "profile");
    }

    /**
     * With no view attached nothing is sent; a successful save both announces and shows the stored
     * amount through onAmountSaved.
     */
    @Override
    public void setElmeLinAmount(Double amount) {

	if (!isViewAttached()) {
	    return;
	}
	getView().setLoading(true);
	getCompositeDisposable().add(getDataManager()
					.setAutoTopUpAmount(amount)
					.subscribeOn(getSchedulerProvider().io())
					.observeOn(getSchedulerProvider().ui())
					.subscribe(elmeLinAmountResponse ->
									onAmountSaved(elmeLinAmountResponse),
						throwable -> onAmountSaveError(throwable)));
    }

    /**
     * Loading is never set here, matching onAmountLoaded and onAmountLoadError, neither of which
     * clears it.
     */
    @Override
    public void loadElmeLinAmount() {
	getCompositeDisposable().add(getDataManager()
					.loadAutoTopUpAmount()
					.subscribeOn(getSchedulerProvider().io())
					.observeOn(getSchedulerProvider().ui())
					.subscribe(elmeLinAmountResponse -> onAmountLoaded(elmeLinAmountResponse), throwable -> onAmountLoadError(throwable)));
    }

}
