package app.injection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datasource.DataManager
import app.rx.SchedulerProvider
import app.rx.addTo
import app.rx.applySchedulers
import app.util.AppUtils
import com.torderel.accountManagement.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * <h1>HomeViewModel</h1>
 * <p>Injectable model that prepares and manages the greeting and version text for the UI.</p>
 *
 * This ViewModel provides the data to the UI and survives configuration changes,
 * calling onCleared when it is no longer used.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var schedulerProvider: SchedulerProvider // This is a convenience object to provide RX appropriate schedulers on demand.
    @Inject
    lateinit var compositeDisposable: CompositeDisposable // This object handles the Rx triggered observable flows across the component.

    // Greeting built from the user name once it arrives; cleared on an error
    private val mutableGreeting: MutableLiveData<String> by lazy {
        // The subscription starts only on the first call to getGreeting, because this lazy block
        // runs then; until the name arrives observers see an empty string.
        val initialvalue = MutableLiveData("")
        val disposable = dataManager.rppUserName.applySchedulers(schedulerProvider)
                .subscribe({ text ->
                    mutableGreeting.value = application.getString(R.string.greeting_with_username, text)
                }, {
                    // On an error the greeting goes back to empty, so an earlier greeting is not
                    // left showing.
                    mutableGreeting.value = ""
                })
        // Registered so that onCleared disposes this subscription along with the others.
        disposable.addTo(compositeDisposable)
        initialvalue
    }
    /**
     * Despite its name this holds the version text, and getGreetingText returns it.
     */
    private val greetingText: MutableLiveData<String> = MutableLiveData(application.getString(R.string.version, "3.0.49"))

    /**
     * Disposes the subscriptions made by this model when it is no longer used.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun getGreetingText(): LiveData<String> {
        return greetingText
    }

    fun getGreeting(): LiveData<String> {
        return mutableGreeting
    }

    /**
     * The account balance text for RppActivity's header, as the dashboard formats it; empty until
     * it arrives and on an error.
     */
    fun getBalance(): LiveData<String> {
        val balance = MutableLiveData("")
        dataManager.fetchCurrentBalance().applySchedulers(schedulerProvider)
                .subscribe({ balance.value = AppUtils.formatCurrency(it.balance.toDouble()) }, { balance.value = "" })
                .addTo(compositeDisposable)
        return balance
    }
}
