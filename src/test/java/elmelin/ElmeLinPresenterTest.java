package elmelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torderel.accountManagement.JobTest;

import org.junit.Test;

import app.datasource.DataManager;
import app.feedback.RecordingView;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** An auto top-up amount outside the allowed range: the server's limit is shown and the amount kept stays. */
public class ElmeLinPresenterTest extends JobTest {

    static class Screen extends RecordingView implements ElmeLinMvpView {
        Double amount;
        @Override public void showElmeLinAmount(Double amount) { this.amount = amount; }
        @Override public void setAmountEnabled(boolean b) { }
        @Override public void setCreditCardEnabled(boolean b) { }
        @Override public void setEditEnabled(boolean b) { }
        @Override public void setSaveEnabled(boolean b) { }
        @Override public void setDeleteEnabled(boolean b) { }
        @Override public void openNameEditor(String key, String property) { }
        @Override public void setCurrentAmountVisible(boolean visible) { }
        @Override public void openEmailEditor(String key, String property) { }
        @Override public void setElmeLinActive(boolean active) { }
        @Override public void setCardEditable(boolean b) { }
        @Override public void setInfoText(String s) { }
        @Override public void openAddCard() { }
        @Override public void setCardInfoVisible(boolean b) { }
        @Override public void setCardSectionVisible(boolean b) { }
    }

    @Test
    public void anAmountOutsideTheLimitsIsRefusedWithTheServersText() {
        DataManager dataManager = signedIn("alice@mail.example", "Secret123");
        Screen screen = new Screen();
        ElmeLinPresenter<Screen> presenter = new ElmeLinPresenter<>(dataManager, new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(screen);

        presenter.setElmeLinAmount(2000.0);
        waitFor(() -> screen.last() != null);
        assertEquals("The top-up amount must be between $5 and $1,000.", screen.last());
        assertEquals(Boolean.FALSE, screen.loading);
        assertNull(screen.amount);

        presenter.loadElmeLinAmount();
        waitFor(() -> screen.amount != null);
        assertEquals(20.0, screen.amount, 0.001);
    }
}
