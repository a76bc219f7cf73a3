/*
 * Host callbacks for opening a screen for a HomeViewModel or a dialog for any ViewModel.
 */
package app.injection2

import app.injection.HomeViewModel
import androidx.lifecycle.ViewModel

interface FragmentListener {
    fun onOpenScreen(viewModel: HomeViewModel)
    fun onOpenDialog(dialog: ViewModel)
}
