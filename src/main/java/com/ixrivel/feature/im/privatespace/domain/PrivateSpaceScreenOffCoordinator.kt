/*
 * Tracks this app's private space activities through lifecycle callbacks, a screen broadcast
 * receiver and a default-display listener, and turns screen-off into a two-phase exit. When the
 * screen turns off or locks while a private space activity is alive, it arms PrivateSpaceExitGate
 * and makes their windows invisible. On screen-on, user-present or a private space activity
 * resuming, it brings the main task forward, finishes those activities and re-checks every 350 ms
 * while the gate stays armed. The running and resumed lists, the gate's state and the volatile
 * flags are shared by every entry point, and install must run first because each path returns
 * early while appContext is null.
 */
package com.ixrivel.feature.im.privatespace.domain

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.Display
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Arms exit on screen-off and completes it: hide → main task to front → finish → retry.
 */
object PrivateSpaceScreenOffCoordinator {

    /**
     * An activity counts as private space only when its class name starts with this prefix, so
     * activity classes outside this package are never tracked and never arm an exit.
     */
    private const val PRIVATE_SPACE_PREFIX = "com.ixrivel.feature.im.privatespace"
    /**
     * Delay between a private space stop and the arm check, so a following private space resume is
     * recorded first and moving between private space screens does not arm.
     */
    private const val ARM_CHECK_DELAY_MS = 100L
    /**
     * Delay before an exit attempt is re-checked; the retry repeats at this interval while the
     * gate stays armed and activities stay alive.
     */
    private const val EXIT_RETRY_MS = 350L
    /**
     * exitInProgress stays true this long after each attempt, so screen-on, user-present and a
     * pre-resume arriving together run the exit sequence once.
     */
    private const val EXIT_DEBOUNCE_MS = 300L

    /**
     * Set by install; while it is null every handler returns without doing anything.
     */
    private var appContext: Context? = null
    /**
     * The display listener and all delayed runnables (arm check, retry, debounce reset) run on the
     * main thread through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Activities registered for screen-off finish (started but may not be visible yet). */
    private val runningPrivateSpaceActivities = CopyOnWriteArrayList<Activity>()
    /** Currently resumed private space activities; while any is live, the delayed arm check does nothing. */
    private val resumedPrivateSpaceActivities = CopyOnWriteArrayList<Activity>()

    /**
     * Re-entry guard for executeExitIfArmed, cleared by the debounce post or forced off by the
     * retry.
     */
    @Volatile
    private var exitInProgress = false

    /** Set once Main has applied the pending exit tab. */
    @Volatile
    private var mainTabAppliedForExit = false

    /**
     * Keeps repeated install calls from registering a second display listener.
     */
    @Volatile
    private var displayListenerRegistered = false

    /** Set when screen-off armed with a live private session. */
    @Volatile
    private var exitTriggeredWithLivePrivateSpace = false

    private var displayListener: DisplayManager.DisplayListener? = null

    /**
     * Finishes all running private space activities, newest first.
     */
    private fun finishAllPrivateSpaceActivities() {
        // Destroyed or already finishing activities are skipped so finish is not called twice on
        // them.
        val roots = runningPrivateSpaceActivities
            .filter { !it.isDestroyed && !it.isFinishing }
            .toList()
        // The list is in first-start order, so reversing finishes the newest first: started A then
        // B gives B.finish() then A.finish(); an empty or single list is used as is.
        val finishOrder = if (roots.size <= 1) {
            roots.toList()
        } else {
            roots.toMutableList().apply { reverse() }
        }
        finishOrder.forEach { it.finish() }
    }

    private fun isPrivateSpaceActivity(activity: Activity): Boolean =
        activity.javaClass.name.startsWith(PRIVATE_SPACE_PREFIX)

    /**
     * One shared instance, so removeCallbacks in onPrivateSpaceActivityStopped can cancel a
     * pending check before posting a new one.
     */
    private val armCheckRunnable = Runnable {
        armIfPrivateSpaceBackgroundedForScreenOff()
    }

    /** Arms exit when no private space activity is resumed and the screen is off or locked. */
    private fun armIfPrivateSpaceBackgroundedForScreenOff() {
        if (hasResumedPrivateSpaceActivity()) return
        val ctx = appContext ?: return
        // A stop alone, such as leaving for another app with the screen on, must not arm; only a
        // non-interactive or locked device does.
        if (!isScreenOffOrKeyguardLocked(ctx)) return
        armForScreenOffIfNeeded()
    }

    /**
     * Clears leaked exit flags when no private space activity is alive.
     */
    private fun clearStaleArmedStateOnColdStart() {
        val ctx = appContext ?: return
        // A live private space activity means the flags may belong to the current session, so
        // nothing is cleared.
        if (hasActivePrivateSpace()) return
        disarmStaleExitStateWhenNoLivePrivateSpace(ctx)
    }

    /**
     * When a private session ends without a completed exit,
     * drop armed flags so the next session can arm on screen-off again.
     *
     * A screen-off exit that was armed with a live private space leaves
     * [exitTriggeredWithLivePrivateSpace] set; that state is kept.
     */
    private fun disarmStaleExitStateWhenNoLivePrivateSpace(context: Context) {
        if (hasActivePrivateSpace()) return
        val gate = PrivateSpaceExitGate
        // Screen-off exit armed while private space was live
        val activeExitPending = gate.isArmed(context) && exitTriggeredWithLivePrivateSpace
        if (activeExitPending) return
        val hasSessionArtifacts = gate.isArmed(context) || gate.isSessionActive(context)
        // With neither armed state nor a session marker there is nothing to clear, so the flags
        // stay untouched.
        if (!hasSessionArtifacts) return
        gate.disarm(context)
        mainTabAppliedForExit = false
        exitTriggeredWithLivePrivateSpace = false
    }

    /**
     * Supplements the screen broadcasts with display state; only the default display counts, and
     * states other than on and off fall through the when without action.
     */
    private fun ensureDisplayListenerRegistered(application: Application) {
        if (displayListenerRegistered) return
        val dm = application.getSystemService(DisplayManager::class.java) ?: return
        val listener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) = Unit
            override fun onDisplayRemoved(displayId: Int) = Unit

            override fun onDisplayChanged(displayId: Int) {
                if (displayId != Display.DEFAULT_DISPLAY) return
                when (dm.getDisplay(displayId)?.state) {
                    Display.STATE_OFF -> handleScreenOff()
                    Display.STATE_ON -> handleScreenOn()
                }
            }
        }
        displayListener = listener
        dm.registerDisplayListener(listener, mainHandler)
        displayListenerRegistered = true
    }

    private fun ensureScreenReceiverRegistered(context: Context) {
        if (receiverRegistered) return
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED; older versions use
        // the deprecated two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.applicationContext.registerReceiver(
                screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED,
            )
        } else {
            @Suppress("DEPRECATION")
            context.applicationContext.registerReceiver(screenReceiver, filter)
        }
        receiverRegistered = true
    }

    @Volatile
    private var receiverRegistered = false

    /**
     * Screen-off arms; screen-on and user-present both try the exit, and the debounce in
     * executeExitIfArmed absorbs the second of the two.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> handleScreenOff()
                Intent.ACTION_SCREEN_ON -> handleScreenOn()
                Intent.ACTION_USER_PRESENT -> handleUserPresent()
            }
        }
    }

    /**
     * Stale flags are swept before any listener can arm; receiver and display listener have their
     * own guards, while lifecycle callbacks are registered once via a double-checked lock on
     * installed.
     */
    fun install(application: Application) {
        appContext = application.applicationContext
        clearStaleArmedStateOnColdStart()
        // Register receiver even if install was already called.
        ensureScreenReceiverRegistered(application)
        ensureDisplayListenerRegistered(application)
        if (installed) return
        synchronized(this) {
            if (!installed) {
                installed = true
                application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

                    // From API 29 the exit check runs before onResume, so an armed private space
                    // window is made invisible before the activity resumes.
                    override fun onActivityPreResumed(activity: Activity) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            maybeExecuteExitOnActivity(activity)
                        }
                    }

                    override fun onActivityResumed(activity: Activity) {
                        // Recorded before the exit check so the resumed list is current while the
                        // exit runs.
                        trackPrivateSpaceActivityResumed(activity)
                        // Below API 29 there is no onActivityPreResumed.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            maybeExecuteExitOnActivity(activity)
                        }
                    }

                    override fun onActivityPaused(activity: Activity) {
                        trackPrivateSpaceActivityPaused(activity)
                    }

                    override fun onActivityStarted(activity: Activity) {
                        trackPrivateSpaceActivityStarted(activity)
                    }

                    // Stops are not handled here; the delayed arm check runs only when
                    // onPrivateSpaceActivityStopped is called.
                    override fun onActivityStopped(activity: Activity) = Unit
                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
                    override fun onActivityDestroyed(activity: Activity) {
                        // Removal happens first so the destroy handler sees the lists without this
                        // activity.
                        trackPrivateSpaceActivityDestroyed(activity)
                        // Runs for every destroyed activity, not only private space ones.
                        onPrivateSpaceActivityDestroyed()
                    }
                })
            }
        }
    }

    /** True when PS Activities are still resumed. */
    private fun hasResumedPrivateSpaceActivity(): Boolean =
        resumedPrivateSpaceActivities.any { !it.isDestroyed }

    /** True when any started PS Activity is not destroyed. */
    private fun hasActivePrivateSpace(): Boolean =
        runningPrivateSpaceActivities.any { !it.isDestroyed }

    /**
     * Hides the windows of all live private space activities.
     */
    private fun hideAllPrivateSpaceWindows() {
        // Finishing activities are still hidden, unlike in finishAllPrivateSpaceActivities, which
        // skips them.
        runningPrivateSpaceActivities
            .filter { !it.isDestroyed }
            .forEach(::hidePrivateSpaceWindow)
    }

    private fun armForScreenOffIfNeeded() {
        val ctx = appContext ?: return
        // With nothing alive an arm would never be consumed, so stale state is swept instead.
        if (!hasActivePrivateSpace()) {
            disarmStaleExitStateWhenNoLivePrivateSpace(ctx)
            return
        }
        val gate = PrivateSpaceExitGate
        // Already armed: only re-hide, leaving exitTriggeredWithLivePrivateSpace as it was.
        if (gate.isArmed(ctx)) {
            hideAllPrivateSpaceWindows()
            return
        }
        // Set before arming so the sweep routines treat this exit as a real pending one and keep
        // it.
        exitTriggeredWithLivePrivateSpace = true
        gate.arm(ctx)
        hideAllPrivateSpaceWindows()
    }

    private fun executeExitIfArmed() {
        if (exitInProgress) return
        val ctx = appContext ?: return
        val gate = PrivateSpaceExitGate
        if (!gate.isArmed(ctx)) return
        exitInProgress = true
        try {
            // Hide first so no private space content shows while the main task is raised, then
            // finish the private space activities behind it.
            hideAllPrivateSpaceWindows()
            gate.bringMainTaskToFront(ctx)
            finishAllPrivateSpaceActivities()
            scheduleExitRetryIfNeeded()
        } finally {
            // In finally so the guard is released after the debounce even if a step throws.
            mainHandler.postDelayed({ exitInProgress = false }, EXIT_DEBOUNCE_MS)
        }
    }

    private fun scheduleExitRetryIfNeeded() {
        // Stops once the gate is disarmed; with nothing alive it completes the exit; otherwise it
        // clears the guard and runs the whole sequence again, which posts another retry.
        mainHandler.postDelayed({
            val ctx = appContext ?: return@postDelayed
            if (!PrivateSpaceExitGate.isArmed(ctx)) return@postDelayed
            if (!hasActivePrivateSpace()) {
                tryCompletePendingExit()
                return@postDelayed
            }
            // Forced off so the rerun does not depend on the 300 ms debounce post having already
            // run.
            exitInProgress = false
            executeExitIfArmed()
        }, EXIT_RETRY_MS)
    }

    /** Screen off: hide only — never finish under lock. */
    internal fun handleScreenOff() {
        val ctx = appContext ?: return
        // Same sweep as armForScreenOffIfNeeded, so the call below only runs with a live private
        // space.
        if (!hasActivePrivateSpace()) {
            disarmStaleExitStateWhenNoLivePrivateSpace(ctx)
            return
        }
        armForScreenOffIfNeeded()
    }

    /** Screen on: finish all if armed. */
    internal fun handleScreenOn() {
        executeExitIfArmed()
    }

    /** Keyguard dismissed. */
    private fun handleUserPresent() {
        executeExitIfArmed()
    }

    internal fun maybeExecuteExitOnActivity(activity: Activity) {
        // Non-private activities and a disarmed gate leave resumes untouched.
        if (!isPrivateSpaceActivity(activity)) return
        if (!isPendingExit()) return
        hidePrivateSpaceWindow(activity)
        executeExitIfArmed()
    }

    fun onPrivateSpaceActivityStopped(activity: Activity) {
        if (!isPrivateSpaceActivity(activity)) return
        // Each stop replaces any pending check, so several quick stops lead to one check 100 ms
        // after the last.
        mainHandler.removeCallbacks(armCheckRunnable)
        mainHandler.postDelayed(armCheckRunnable, ARM_CHECK_DELAY_MS)
    }

    internal fun trackPrivateSpaceActivityStarted(activity: Activity) {
        if (!isPrivateSpaceActivity(activity)) return
        // The session marker is set on every start; the list stays free of duplicates.
        appContext?.let { PrivateSpaceExitGate.markSessionActive(it) }
        if (activity !in runningPrivateSpaceActivities) {
            runningPrivateSpaceActivities.add(activity)
        }
    }

    internal fun trackPrivateSpaceActivityResumed(activity: Activity) {
        if (!isPrivateSpaceActivity(activity)) return
        if (activity !in resumedPrivateSpaceActivities) {
            resumedPrivateSpaceActivities.add(activity)
        }
    }

    internal fun trackPrivateSpaceActivityPaused(activity: Activity) {
        // Removing an untracked activity leaves the list unchanged, so no prefix check is needed.
        resumedPrivateSpaceActivities.remove(activity)
    }

    internal fun trackPrivateSpaceActivityDestroyed(activity: Activity) {
        runningPrivateSpaceActivities.remove(activity)
        resumedPrivateSpaceActivities.remove(activity)
    }

    /** Arms exit when a private space activity sees the screen turning off. */
    fun onPrivateSpaceScreenTurningOff(activity: Activity) {
        if (!isPrivateSpaceActivity(activity)) return
        armForScreenOffIfNeeded()
    }

    fun onMainAppliedPendingExitTab() {
        // The exit completes only once no private space activity is alive; otherwise the gate
        // stays armed.
        mainTabAppliedForExit = true
        tryCompletePendingExit()
    }

    private fun isPendingExit(): Boolean {
        val ctx = appContext ?: return false
        return PrivateSpaceExitGate.isArmed(ctx)
    }

    /** True while an exit is armed. */
    fun shouldExitImmediately(): Boolean = isPendingExit()

    fun executeExitIfArmedFromActivity() {
        executeExitIfArmed()
    }

    fun hasActivePrivateSpaceSession(): Boolean = hasActivePrivateSpace()

    fun clearPendingExit() {
        // Unconditional, unlike tryCompletePendingExit, which disarms only when nothing is alive.
        appContext?.let { PrivateSpaceExitGate.disarm(it) }
        mainTabAppliedForExit = false
        exitTriggeredWithLivePrivateSpace = false
    }

    private fun tryCompletePendingExit() {
        val ctx = appContext ?: return
        val gate = PrivateSpaceExitGate
        if (!gate.isArmed(ctx)) return
        // A live activity means the exit has not finished yet, so the armed state is kept for the
        // retry.
        if (hasActivePrivateSpace()) return
        gate.disarm(ctx)
        mainTabAppliedForExit = false
        exitTriggeredWithLivePrivateSpace = false
    }

    /** Completes a pending exit, or clears the session once no private space activity is alive. */
    internal fun onPrivateSpaceActivityDestroyed() {
        val ctx = appContext ?: return
        val gate = PrivateSpaceExitGate
        // While armed, destruction may be the last step of the exit, so completion is tried
        // instead of a session clear.
        if (gate.isArmed(ctx)) {
            tryCompletePendingExit()
            return
        }
        if (!hasActivePrivateSpace()) {
            // Any activity's destruction with no private space alive and nothing armed clears the
            // session marker.
            gate.clearSession(ctx)
        }
    }

    /**
     * On MainActivity resume: if pending exit flags are stale, sweep them.
     * Exits armed with a live private space keep their flags so
     * [consumeSelectTabOnMainResume] can still apply the pending tab.
     */
    fun sanitizeStaleExitStateOnMainResume() {
        val ctx = appContext ?: return
        // A live private space means the state is current, not stale.
        if (hasActivePrivateSpace()) return
        val gate = PrivateSpaceExitGate
        if (!gate.isArmed(ctx)) {
            gate.clearSession(ctx)
            return
        }
        // Armed without a live-session trigger is treated as leaked and disarmed; a real pending
        // exit keeps its flags.
        if (!exitTriggeredWithLivePrivateSpace) {
            gate.disarm(ctx)
            mainTabAppliedForExit = false
        }
    }

    fun consumeSelectTabOnMainResume(): String? {
        val ctx = appContext ?: return null
        // Reads the pending tab path from PrivateSpaceExitGate; null before install.
        return PrivateSpaceExitGate.consumeSelectTabPath(ctx)
    }

    fun notifyUserEnteringPrivateSpace() {
        // Entering starts a fresh session, so an armed exit from before cannot finish the new
        // activities.
        clearPendingExit()
    }

    fun clearPendingExitIfPrivateSpaceGone() {
        // Completes a finished exit first, then sweeps leftover session artifacts.
        tryCompletePendingExit()
        clearStaleArmedStateOnColdStart()
    }

    @Volatile
    private var installed = false

    private fun hidePrivateSpaceWindow(activity: Activity?) {
        if (activity == null || activity.isDestroyed) return
        // INVISIBLE hides the content without finishing the activity, so a locked screen only
        // hides.
        activity.window.decorView.visibility = View.INVISIBLE
    }

    /**
     * True when the screen is off or the keyguard is locked.
     */
    private fun isScreenOffOrKeyguardLocked(context: Context): Boolean {
        val pm = context.getSystemService(PowerManager::class.java)
        // A non-interactive device counts as off; otherwise the keyguard state decides, and a
        // missing KeyguardManager gives false.
        if (pm != null && !pm.isInteractive) return true
        val km = context.getSystemService(KeyguardManager::class.java)
        return km?.isKeyguardLocked == true
    }
}
