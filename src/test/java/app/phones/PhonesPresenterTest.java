/*
 * Signs in an account whose backend list holds two phones, stores a default number the load then
 * replaces, and loads the phones through PhonesPresenter. The test checks that the first listed
 * phone becomes the stored default, is shown formatted and is selected at position 0. It then
 * checks that removing that phone is refused with a message while the backend still lists two.
 */
package app.phones;

import static org.junit.Assert.assertEquals;

import com.torderel.accountManagement.JobTest;

import java.util.List;

import org.junit.Test;

import app.datasource.DataManager;
import app.feedback.RecordingView;
import app.phones.model.AccountItem;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** PhonesPresenter's default-phone rules: with none kept the first phone is the default, and it can't be removed. */
public class PhonesPresenterTest extends JobTest {

    /**
     * Keeps only the title, the shown default phone and the selected position; the list callbacks
     * do nothing.
     */
    static class Screen extends RecordingView implements PhonesView {
        String title;
        String defaultPhone;
        Integer selected;
        @Override public void setTitle(String title) { this.title = title; }
        @Override public void setPhoneInputText(String number) { }
        @Override public void showDefaultPhone(String phoneNumber) { defaultPhone = phoneNumber; }
        @Override public void hideDefaultPhoneLayout() { }
        @Override public void hideList() { }
        @Override public void notifyDataChanged() { }
        @Override public void showPhones(List<AccountItem> phones) { }
        @Override public void setSelectedPosition(int position) { selected = position; }
        @Override public void updatePhoneList(List<AccountItem> phones) { }
    }

    @Test
    public void theFirstPhoneBecomesTheDefaultAndTheDefaultIsNotRemoved() {
        DataManager dataManager = signedIn("bob@mail.example", "Parking99");
        dataManager.setDefaultPhone("4035550999");
        Screen screen = new Screen();
        PhonesPresenter<Screen> presenter = new PhonesPresenter<>(dataManager, new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(screen);

        presenter.loadPhones();
        // The title arrives with the load's answer; the asserts below expect the default and the
        // selection to be set by then as well.
        waitFor(() -> screen.title != null);
        assertEquals("Phones (2)", screen.title);
        assertEquals("4035550202", dataManager.getDefaultPhone());
        assertEquals("(403) 555-0202", screen.defaultPhone);
        assertEquals(Integer.valueOf(0), screen.selected);

        // The refusal is checked at once with no wait, so it is given before any request; the
        // blocking fetch then confirms that both phones are still stored.
        presenter.removePhone(12, 0, "(403) 555-0202");
        assertEquals("This is your default phone number, please select a different phone number.", screen.last());
        assertEquals(2, dataManager.fetchPhoneNumbers().blockingFirst().size());
    }
}
