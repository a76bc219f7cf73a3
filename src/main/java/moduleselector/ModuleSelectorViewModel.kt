package moduleselector

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torderel.accountManagement.R

/**
 * State of the module selector screen that outlives configuration changes: its title.
 */
class ModuleSelectorViewModel(application: Application) : AndroidViewModel(application) {
    val title: LiveData<String> = MutableLiveData(application.getString(R.string.app_name))
}
