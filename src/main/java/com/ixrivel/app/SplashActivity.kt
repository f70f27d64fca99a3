/*
 * Decides at launch whether the user must accept the privacy policy, then routes either to the
 * main page or to the login page. onCreate installs the system splash only when the policy is
 * already accepted, holds it until initView sets splashContentReady, and seeds the ContactsFlags
 * state. initView then either hides the footer overlay and schedules navigation, or shows the
 * overlay with the consent text and the agree and disagree controls. Agreeing goes through
 * onPrivacyPolicyReady to a posted runnable that navigates once the splash has been up at least
 * MIN_SPLASH_DISPLAY_MS. Rejecting stores the refusal and kills the process. navigateRunnable is
 * the single pending navigation, and both the reject path and onDestroy cancel it.
 */
package com.ixrivel.app

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.databinding.ActivitySplashBinding
import app.location2.AppHelper
import app.main.GeneratedComponentActivity
import app.main.SplashNavigationCallback
import app.util3.AuthSession
import app.util3.PrivacyConsentUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import consent.dialog.ClickableLinkSpan
import consent.dialog.ContactsFlags

@Route(path = "/app/splash")
class SplashActivity : GeneratedComponentActivity() {

    /** Pending delayed navigation, posted on the root view. */
    private var navigateRunnable: Runnable? = null
    /**
     * Captured when the instance is constructed, before onCreate, and measured on the monotonic
     * clock, so wall-clock changes don't alter the minimum display time.
     */
    private val splashStartElapsedMs = SystemClock.elapsedRealtime()
    /**
     * Read by the system splash keep-on-screen condition, which keeps the splash up while this is
     * false.
     */
    private var splashContentReady: Boolean = false

    private fun cancelPendingNavigation() {
        navigateRunnable?.let { binding.root.removeCallbacks(it) }
        navigateRunnable = null
    }

    private fun ensurePrivacyConsentThenContinue() {
        if (PrivacyConsentUtil.isPolicyAccepted()) {
            ContactsFlags.isReady = true
            hidePrivacyOverlay()
            onPrivacyPolicyReady()
        } else {
            // Clears readiness and agreement and notifies listeners, then raises showPrivacyDialog
            // and notifies them again, so listeners see the cleared state and then the dialog
            // request.
            ContactsFlags.isReady = false
            ContactsFlags.agreed = false
            ContactsFlags.exitPending = false
            ContactsFlags.onStateChange?.invoke()
            ContactsFlags.showPrivacyDialog = true
            ContactsFlags.agreed = false
            ContactsFlags.exitPending = false
            ContactsFlags.onStateChange?.invoke()
            showPrivacyOverlay()
        }
    }

    /** Records the privacy policy rejection and closes the app. */
    fun exitAfterPrivacyRejected() {
        // Throws IllegalStateException if AppHelper.context is null.
        val context = checkNotNull(AppHelper.context) { "SharedPrefsManager.init() must be called first" }
        val installTime = PrivacyConsentUtil.getInstallTime(context)
        // commit = true writes synchronously, so the rejection is stored before killProcess ends
        // the process below.
        PrivacyConsentUtil.getConsentPreferences().edit(commit = true) {
            putLong("bound_install_time", installTime)
            putBoolean("privacy_policy_rejected", true)
            remove("app_privacy_policy_accepted")
            putBoolean("legacy_privacy_migrated", true)
        }
        PrivacyConsentUtil.clearPolicyAcceptance()
        ContactsFlags.isReady = false
        ContactsFlags.agreed = false
        ContactsFlags.exitPending = false
        ContactsFlags.onStateChange?.invoke()
        ContactsFlags.showPrivacyDialog = true
        ContactsFlags.agreed = false
        ContactsFlags.exitPending = false
        ContactsFlags.onStateChange?.invoke()
        // Drops any posted navigation so it cannot run while the task is being removed.
        cancelPendingNavigation()
        finishAndRemoveTask()
        Process.killProcess(Process.myPid())
    }

    private fun hidePrivacyOverlay() {
        binding.footer.root.visibility = View.GONE
    }

    private fun navigateByAuthState() {
        // Needed because this runs from a posted runnable that may fire after the activity has
        // started finishing.
        if (isFinishing || isDestroyed()) {
            return
        }
        // Both conditions are checked again at run time because consent state may change between
        // scheduling and execution.
        if (!PrivacyConsentUtil.isPolicyAccepted() || !ContactsFlags.isReady) {
            return
        }
        hidePrivacyOverlay()

        // Determine the navigation target from the authentication state.
        val target = if (AuthSession.isLoggedIn()) "/app/main" else "/user/login"

        AppHelper.logActivityEvent(this, "navigateByAuthState", "target=$target loggedIn=${AuthSession.isLoggedIn()}")

        // When the target is the main page, also apply the launch flags expected by that route.
        val postcard = ARouter.getInstance().build(target)
        // Only the main route gets CLEAR_TOP and SINGLE_TOP; the login route is built with default
        // flags.
        if (target == "/app/main") {
            postcard.withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP,
            )

        }
        postcard.navigation(this, SplashNavigationCallback(this, target))
    }

    fun onPrivacyPolicyReady() {
        // Does nothing unless consent is stored and ContactsFlags.isReady is set, which is why
        // onAgree sets both before calling this.
        if (!PrivacyConsentUtil.isPolicyAccepted() || !ContactsFlags.isReady) return
        scheduleNavigateAfterMinDisplay()
    }

    private fun scheduleNavigateAfterMinDisplay() {
        // Remaining display time, clamped at zero. If 400 ms have passed, the delay is 1500 - 400
        // = 1100 ms; after 2000 ms it is -500, which becomes 0.
        val delay = maxOf(
            MIN_SPLASH_DISPLAY_MS - (SystemClock.elapsedRealtime() - splashStartElapsedMs),
            0L,
        )
        // Removes an earlier runnable so that repeated calls, such as a second tap on agree,
        // reschedule instead of navigating twice.
        navigateRunnable?.let { binding.root.removeCallbacks(it) }
        val runnable = Runnable {
            // Cleared first so a later cancelPendingNavigation doesn't try to remove a runnable
            // that has already run.
            navigateRunnable = null
            if (isFinishing || isDestroyed()) {
                return@Runnable
            }
            navigateByAuthState()
        }
        navigateRunnable = runnable
        if (delay == 0L) {
            binding.root.post(runnable)
        } else {
            binding.root.postDelayed(runnable, delay)
        }
    }

    private fun showPrivacyOverlay() {
        binding.footer.root.visibility = View.VISIBLE
        val root: View = binding.footer.root
        // Persists acceptance and sets both flags before onPrivacyPolicyReady, whose guard needs
        // all of them.
        val onAgree = {
            PrivacyConsentUtil.acceptPolicy()
            ContactsFlags.isReady = true
            ContactsFlags.agreed = true
            onPrivacyPolicyReady()
        }
        val onReject = ::exitAfterPrivacyRejected
        // Checkbox state lives only in this overlay setup; it starts unchecked each time the
        // overlay is shown.
        var agree = false
        val tvPrivacyDesc = root.findViewById<TextView>(R.id.tv_privacy_desc)!!
        tvPrivacyDesc.apply {
            val whole = context.getString(R.string.privacy_dialog_text_agree)
            val privacyPolicy = context.getString(R.string.privacy_policy)
            val privacyPolicy1_2 = context.getString(R.string.privacy_policy1_2)
            val tipDisagree1_2 = context.getString(R.string.privacy_policy_popup_text)
            val tipDisagree2 = context.getString(R.string.tip_disagree2)
            val tipDisagree2_2 = context.getString(R.string.tip_disagree2_2)
            // The parts are concatenated in this fixed order, and the span offsets below are
            // searched within this combined text.
            val text = "$whole$privacyPolicy$privacyPolicy1_2$tipDisagree1_2$tipDisagree2$tipDisagree2_2"

            // Searches start after the leading text, so a match inside whole is not styled.
            val start = whole.length
            val color =
                ContextCompat.getColor(
                    context,
                    com.ixrivel.common.R.color.app_font_format,
                )

            val spannableString = android.text.SpannableStringBuilder(text)

            // Uses the first occurrence after start; if none exists, indexOf returns -1 and no
            // span is added.
            val index1 = text.indexOf(privacyPolicy1_2, start, ignoreCase = false)
            if (index1 >= 0) {
                val spanStart = index1
                val spanEnd = index1 + privacyPolicy1_2.length
                spannableString.setSpan(
                    android.text.style.ForegroundColorSpan(color),
                    spanStart,
                    spanEnd,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                // The colour span and the clickable span cover the same range, so the link text is
                // both tinted and tappable.
                spannableString.setSpan(
                    ClickableLinkSpan(1, color, 1),
                    spanStart, spanEnd,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

            val index2 = text.indexOf(tipDisagree2, start, ignoreCase = false)
            if (index2 >= 0) {
                val spanStart = index2
                val spanEnd = index2 + tipDisagree2.length
                spannableString.setSpan(
                    android.text.style.ForegroundColorSpan(color),
                    spanStart, spanEnd,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                spannableString.setSpan(
                    ClickableLinkSpan(2, color, 1),
                    spanStart,
                    spanEnd,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

            setText(spannableString)
            // A transparent highlight hides the press background on links; LinkMovementMethod is
            // required for clickable spans to receive taps.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }
        val llAcceptToggle = root.findViewById<LinearLayout>(R.id.ll_accept_toggle)!!
        val btnAcceptCross = root.findViewById<ImageView>(R.id.iv_accept_check)!!
        // Toggles the consent checkbox state and its icon.
        val toggleAgree = {
            agree = !agree
            btnAcceptCross.setImageResource(
                if (agree) {
                    R.drawable.ic_checked
                } else {
                    R.drawable.ic_square
                },
            )
        }
        // The row, the icon and the label all flip the same checkbox state.
        llAcceptToggle.setOnClickListener { toggleAgree() }
        btnAcceptCross.setOnClickListener { toggleAgree() }
        root.findViewById<TextView>(R.id.tv_accept_policy)!!.setOnClickListener { toggleAgree() }
        root.findViewById<TextView>(R.id.btn_agree)!!.setOnClickListener {
            // Agreeing only proceeds once the checkbox is ticked; otherwise a toast asks the user
            // to accept.
            if (agree) {
                onAgree()
            } else {
                Toast.makeText(root.context, com.ixrivel.common.R.string.tip_disagree_policy, Toast.LENGTH_SHORT).show()
            }
        }
        // Disagree needs no checkbox and exits straight away.
        root.findViewById<TextView>(R.id.btn_disagree)!!.setOnClickListener { onReject() }
    }

    override fun setupImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar()
            .navigationBarColor(android.R.color.transparent).statusBarDarkFont(false).fullScreen(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        AppHelper.logOnCreate(this, savedInstanceState)

        // Keep the system splash on screen until initView() has run.
        if (PrivacyConsentUtil.isPolicyAccepted()) {
            val splashScreen = installSplashScreen()
            splashScreen.setKeepOnScreenCondition { !splashContentReady }
        }
        // Without stored consent, the flags are reset to request the dialog; with it, only
        // readiness is set.
        if (!PrivacyConsentUtil.isPolicyAccepted()) {
            ContactsFlags.isReady = false
            ContactsFlags.agreed = false
            ContactsFlags.exitPending = false
            ContactsFlags.onStateChange?.invoke()
            ContactsFlags.showPrivacyDialog = true
            ContactsFlags.agreed = false
            ContactsFlags.exitPending = false
            ContactsFlags.onStateChange?.invoke()

        } else {
            ContactsFlags.isReady = true
        }
        // installSplashScreen has to run before super.onCreate, so this call stays last.
        super.onCreate(savedInstanceState)

    }

    override fun initData() {
        // Intentionally empty: splash has no data work
    }
    override fun initObserver() {
        // Intentionally empty: splash has no LiveData observers
    }

    /**
     * Lets the full-screen immersive setup draw behind the system bars.
     */
    override fun isFitsSystemWindows(): Boolean = false

    override fun initView() {
        splashContentReady = true
        ensurePrivacyConsentThenContinue()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest launch intent.
        setIntent(intent)
        AppHelper.logOnNewIntent(this, intent)
    }

    override fun onResume() {
        super.onResume()
        AppHelper.logActivityEvent(this, "onResume", "")
    }

    override fun onPause() {
        AppHelper.logActivityEvent(this, "onPause", "")
        super.onPause()
    }

    override fun onDestroy() {
        AppHelper.logActivityEvent(this, "onDestroy", "")
        // Prevents a posted navigation from running against a destroyed activity.
        cancelPendingNavigation()
        super.onDestroy()
    }

    companion object {

        /** Minimum time the splash stays visible before navigating. */
        private const val MIN_SPLASH_DISPLAY_MS = 1500L
    }
}
