/*
 * Shows an active session: the presenter pushes the zone, times, access code, photo and progress
 * state into the view binding, and the fragment passes button clicks and the timeout to its host
 * context through ActiveSessionCallbacks. The binding exists from onCreateView until
 * onDestroyView, and each setter reaches it through a non-null getter, so calls outside that
 * window throw. At most one countdown timer runs at a time; it is cancelled on pause, on view
 * setup and on view destruction. A pause sets a flag so that onResume asks the presenter to start
 * the session again.
 */
package session.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feedback.BaseFragment
import app.util.AppUtils
import app.util.BitmapUtils
import app.util.PhotoFileManager
import butterknife.ButterKnife
import com.torderel.accountManagement.R
import com.torderel.accountManagement.databinding.ActiveSessionBinding
import com.google.firebase.analytics.FirebaseAnalytics
import session.events.SessionEvents

class ActiveSessionFragment : BaseFragment(), SessionView {

    /**
     * Set in onAttach; logScreenView skips logging while it is still null.
     */
    private var analytics: FirebaseAnalytics? = null

    /**
     * Set in onPause and cleared in onResume after the session restarts; the presenter reads it
     * through isPaused.
     */
    private var paused: Boolean = false

    /**
     * The host context, cast in onAttach. Every use dereferences it with !!, so those calls must
     * come after attach.
     */
    private var callbacks: ActiveSessionCallbacks? = null

    private var _binding: ActiveSessionBinding? = null
    /**
     * Null means no countdown is running, which is the only case in which startCountdown creates
     * one.
     */
    private var countDownTimer: CountDownTimer? = null

    @JvmField
    var presenter: SessionPresenter<SessionView>? = null

    /**
     * Ticks every 1000 ms and writes the remaining time, formatted by AppUtils.formatDuration,
     * into the countdown text. For millis 90000, the ticks count down from about 90 seconds.
     */
    private class Countdown(millis: Long, private val fragment: ActiveSessionFragment) : CountDownTimer(millis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val duration = AppUtils.formatDuration(millisUntilFinished)
            fragment.binding.countdownText.text = duration
        }

        override fun onFinish() {
            fragment.onCountdownFinished()
        }
    }

    override val isPaused: Boolean
        get() = paused

    /**
     * Throws NullPointerException before onCreateView and after onDestroyView, while _binding is
     * null.
     */
    private val binding: ActiveSessionBinding
        get() = _binding!!

    override fun onResume() {
        super.onResume()

        // restart the session when coming back from a pause
        if (paused) {
            // Runs only after a pause, so a resume that did not follow a pause does not restart
            // the session.
            presenter!!.startSession()
            paused = false
        }
    }

    override fun onPause() {
        super.onPause()

        paused = true

        // The timer is dropped rather than paused, so the next startCountdown builds a new one
        // from the millis it is given.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun startCountdown(millis: Long) {
        // Ignored while a timer exists, so repeated calls do not stack several countdowns.
        if (countDownTimer == null) {
            countDownTimer = Countdown(millis, this)
            countDownTimer!!.start()
        }
    }

    /**
     * The View parameter only matches the click listener signature set in onCreateView and is not
     * used.
     */
    private fun onPrimaryClick(v: View) {
        notifyPrimaryAction()
    }

    private fun onSecondaryClick(v: View) {
        notifySecondaryAction()
    }

    private fun onTertiaryClick(v: View) {
        notifyTertiaryAction()
    }

    override fun hideAccessCode() {
        binding.accessCodeText.visibility = View.GONE
    }

    fun notifyPrimaryAction() {
        callbacks!!.onSessionRefresh()
    }

    fun notifySecondaryAction() {
        callbacks!!.onSessionEndRequested()
    }

    /**
     * Refresh and end requests go to the host, while this action goes to the presenter.
     */
    fun notifyTertiaryAction() {
        presenter!!.onTertiaryAction()
    }

    override fun showPhotoPreview(photoUri: String) {
        // Records the photo path with PhotoFileManager, then decodes and shows it through
        // setPhoto.
        val pfm = PhotoFileManager(context)
        pfm.setPhotoFile(photoUri)
        setPhoto(photoUri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.analytics = FirebaseAnalytics.getInstance(context)
        // Fails at once with a message naming the context when the host does not implement
        // ActiveSessionCallbacks.
        callbacks = try {
            context as ActiveSessionCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement ActiveSessionCallbacks")
        }
    }

    override fun logScreenView() {
        if (analytics != null) {
            // Logs SessionEvents.endSessionEvent with no parameters.
            analytics!!.logEvent(SessionEvents.endSessionEvent, null)
        }
    }

    interface ActiveSessionCallbacks {
        fun setAppTitle(title: String)
        fun onSessionEndRequested()
        fun onSessionTimeout()
        fun onSessionPaused()
        fun onSessionResumed()
        fun onSessionRefresh()
    }

    override fun onViewReady(view: View) {
        callbacks!!.setAppTitle("Start/End Session")

        // Cancels any timer left from an earlier view before the presenter starts the session,
        // which may call startCountdown again.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }

        presenter!!.startSession()
    }

    override fun onCountdownFinished() {
        callbacks!!.onSessionTimeout()
    }

    override fun setDuration(duration: String) {
        binding.durationText.text = duration
    }

    override fun setEndTime(endTime: String) {
        binding.endTimeText.text = endTime
    }

    override fun setZone(zone: String) {
        binding.zoneText.text = zone
    }

    override fun setZoneAddress(zoneAddress: String) {
        binding.zoneAddressText.text = zoneAddress
    }

    @SuppressLint("SetTextI18n")
    override fun setAccessCode(accessCode: String) {
        // Makes the text visible again after hideAccessCode and puts the access_code_title string
        // and a space before the code.
        binding.accessCodeText.visibility = View.VISIBLE
        binding.accessCodeText.text = resources.getString(R.string.access_code_title) + " " + accessCode
    }

    override fun setPhoto(photoUri: String) {
        // Decodes a sampled bitmap from the path on every call; showPhotoPreview also ends up
        // here.
        val photoBitmap = BitmapUtils.decodeSampledBitmap(photoUri)
        binding.photoImage.setImageBitmap(photoBitmap)
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible)
            binding.progressBar.visibility = View.VISIBLE
        else
            binding.progressBar.visibility = View.GONE
    }

    /**
     * Turns the presenter's active flag into the host's resumed or paused callback.
     */
    override fun setSessionActive(active: Boolean) {
        if (active) {
            callbacks!!.onSessionResumed()
        } else {
            callbacks!!.onSessionPaused()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActiveSessionBinding.inflate(inflater, container, false)

        // Method references send each button to its click handler and then to the matching notify
        // method.
        binding.primaryButton.setOnClickListener(this::onPrimaryClick)
        binding.secondaryButton.setOnClickListener(this::onSecondaryClick)
        binding.tertiaryButton.setOnClickListener(this::onTertiaryClick)

        val theView = binding.root

        // binding and presenter attach only happen when injection is available
        val injector = navigator
        if (injector != null) {
            injector.injectMapView(this)
            unbinder = ButterKnife.bind(this, theView)
            presenter!!.attachView(this)
        }

        if ("calgary".equals("calgary", ignoreCase = true)) {
            binding.primaryButton.visibility = View.VISIBLE
        }

        return theView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the timer before _binding is cleared below, so no tick writes into a released
        // binding.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }

        presenter!!.detachView()
        _binding = null
    }

    companion object
}
