/*
 * Shows the login form and passes the entered email and password to SignInPresenter, reporting
 * navigation requests to the host through SignInCallbacks. onAttach requires the host context to
 * implement both SignInCallbacks and CreateAccountCallbacks. onCreateView binds views and attaches
 * the presenter only when getNavigator returns a navigator. onViewReady sets the title and wires
 * the login, sign-up, forgot and password-visibility buttons. It keeps login disabled until both
 * fields hold text, using two TextWatchers that re-check both fields on every edit.
 */
package app.signin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.feedback.BaseFragment
import com.torderel.accountManagement.R.id as ViewIds
import butterknife.ButterKnife
import com.torderel.accountManagement.R
import com.torderel.accountManagement.ui.unauthenticated.accountcreation.CreateAccountFragment
import org.droidparts.widget.ClearableEditText

class SignInFragment : BaseFragment(), SignInMvpView {
    private lateinit var signInCallbacks: SignInCallbacks
    private lateinit var createAccountCallbacks: CreateAccountFragment.CreateAccountCallbacks
    /**
     * This is lateinit, so it must be set before onCreateView attaches it and before attemptLogin
     * uses it; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var signInPresenter: SignInPresenter<SignInMvpView>

    private fun handleLoginClick(fragment: SignInFragment, view: View) {
        fragment.attemptLogin()
    }

    private fun handleSignUpClick(fragment: SignInFragment, view: View) {
        fragment.onSignUpClicked()
    }

    private fun handleForgotClick(fragment: SignInFragment, view: View) {
        fragment.onForgotClicked()
    }

    /**
     * Updates the host's title to "Change Password" first, then hands the change-password request
     * to the host.
     */
    override fun onChangePassword() {
        signInCallbacks.setAppTitle("Change Password")
        signInCallbacks.onChangePassword()
    }

    fun onSignUpClicked() {
        signInCallbacks.onSignUpRequested()
    }

    fun attemptLogin() {
        // Reads both fields at click time, and the !! throws if either view is missing from the
        // layout. Empty values can't arrive through the login button, because it stays disabled
        // until both fields have text.
        val username = requireView().findViewById<ClearableEditText>(ViewIds.cetLoginEmail)!!.text.toString()
        val password = requireView().findViewById<ClearableEditText>(ViewIds.cetLoginPassword)!!.text.toString()
        signInPresenter.login(username, password)
    }

    fun onForgotClicked() {
        signInCallbacks.onHelpClicked()
    }

    override fun onViewReady(view: View) {
        signInCallbacks.setAppTitle("LOGIN")
        val loginButton = requireView().findViewById<Button>(ViewIds.loginButton)
        loginButton.setOnClickListener { handleLoginClick(this, it) }
        requireView().findViewById<Button>(ViewIds.loginSignUpButton).setOnClickListener { handleSignUpClick(this, it) }
        requireView().findViewById<Button>(ViewIds.loginForgotButton).setOnClickListener { handleForgotClick(this, it) }
        val imageButton = requireView().findViewById<ImageButton>(ViewIds.loginPasswordToggle)
        imageButton.setImageResource((R.drawable.ic_hide_pwd))
        // Captured and changed by the toggle's click lambda, so it keeps the visibility state
        // between clicks. It starts as "Hide" to match the hide icon set above.
        var pwdType = "Hide"
        // Starts disabled; updateLoginButton enables it once both fields have text.
        loginButton.isEnabled = false

        imageButton.setOnClickListener {
            if (pwdType == "Hide") {
                // In the "Hide" state, switching to HideReturnsTransformationMethod displays the
                // password characters, and the state then flips to "Show".
                requireView().findViewById<ClearableEditText>(ViewIds.cetLoginPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
                // Change the button icon image on click
                requireView().findViewById<ImageButton>(ViewIds.loginPasswordToggle).setImageResource((R.drawable.ic_show_pwd))
                //Set cursor position to end of line
                val clearablePwd = requireView().findViewById<ClearableEditText>(ViewIds.cetLoginPassword)
                clearablePwd.setSelection(clearablePwd.length())
                //Change variable
                pwdType = "Show"
            } else {
                // In the "Show" state, restoring the password input type masks the characters
                // again, and the state returns to "Hide".
                requireView().findViewById<ClearableEditText>(ViewIds.cetLoginPassword).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Change the button icon image on click
                requireView().findViewById<ImageButton>(ViewIds.loginPasswordToggle).setImageResource(R.drawable.ic_hide_pwd)
                //Set cursor position to end of line
                val clearablePwd = requireView().findViewById<ClearableEditText>(ViewIds.cetLoginPassword)
                clearablePwd.setSelection(clearablePwd.length())
                //Change variable
                pwdType = "Hide"
            }
        }

        // Enabled only when both fields are non-empty: email "a" with an empty password stays
        // disabled, and typing one password character enables it.
        val updateLoginButton: () -> Unit = {
            val username = requireView().findViewById<ClearableEditText>(ViewIds.cetLoginEmail).getText()
            val password = requireView().findViewById<ClearableEditText>(ViewIds.cetLoginPassword).getText()
            loginButton.isEnabled = username.length > 0 && password.length > 0
        }
        // Both watchers run the same check, so an edit in either field re-evaluates both.
        requireView().findViewById<ClearableEditText>(ViewIds.cetLoginEmail).addTextChangedListener(
            EmailFieldWatcher(updateLoginButton)
        )
        requireView().findViewById<ClearableEditText>(ViewIds.cetLoginPassword).addTextChangedListener(
            PasswordFieldWatcher(updateLoginButton)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Both casts must succeed; if either fails, a ClassCastException is thrown from
            // onAttach.
            signInCallbacks = context as SignInCallbacks
            createAccountCallbacks = context as CreateAccountFragment.CreateAccountCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement SignInCallbacks")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        // With no navigator, nothing is bound or attached, and the inflated view is returned as it
        // is.
        val fragmentListener = getNavigator()
        if (fragmentListener != null) {
            fragmentListener.injectPaymentView(this)
            setUnbinder(ButterKnife.bind(this, view))
            signInPresenter.attachView(this)
        }
        return view
    }

    override fun onInfoClick() {
        // Shows the password-update popup text through the create-account host callbacks.
        createAccountCallbacks.showMessage(resources.getString(R.string.password_update_popup))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The notice is made visible only when equals(ignoreCase) returns true. Otherwise its visibility is
        // left as the layout sets it.
        val cares = if ("calgary".equals("calgary", true)) "calgary" else null
        if (cares != null) {
            requireView().findViewById<TextView>(ViewIds.loginNoticeText).setVisibility(View.VISIBLE)
        }
    }

    override fun onBackClicked() {
        // Back handling is left entirely to the host.
        signInCallbacks.onBackClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface SignInCallbacks {
        fun onChangePassword()
        fun setAppTitle(title : String)
        fun onBackClicked()
        fun onHelpClicked()
        fun onSignUpRequested()
    }

    companion object Factory {
        /**
         * A fixed tag string returned by the companion's getTag, which is separate from Fragment's
         * own per-instance getTag().
         */
        private val TAG = "SignInFragment"

        fun getTag(): String {
            return this.TAG
        }

        fun newInstance(): SignInFragment {
            // Attaches an empty arguments bundle; no values are passed in.
            val b = Bundle()
            val fragment = SignInFragment()
            fragment.arguments = b
            return fragment
        }
    }


    /**
     * Calls the callback on every onTextChanged and ignores the other two hooks; EmailFieldWatcher
     * below behaves the same way.
     */
    private class PasswordFieldWatcher(val callback: () -> Unit) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            callback()
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    private class EmailFieldWatcher(val callback: () -> Unit) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            callback()
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

}
