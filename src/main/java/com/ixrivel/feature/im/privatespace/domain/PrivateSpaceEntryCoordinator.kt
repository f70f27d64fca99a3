/*
 * Routes a request to open the private space to the screen that fits the user's state. It shows
 * loading on a BaseActivity host, fetches the entrance display status, then asks the repository
 * for an entry-preparation result and branches on that result and the pre-check space status. The
 * auto-lock cache decides whether a locked space may open without a password, and every path to
 * the password, onboarding or forgot-password screen first forces a prefetch of the auth session
 * location. continueOpenIfEligible serves the opening flow and finishes the current activity after
 * navigating into an existing space. dispatchEligibilityBlock holds the toasts and routes for
 * blocked states that both flows share.
 */
package com.ixrivel.feature.im.privatespace.domain

import android.app.Application
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ixrivel.core.base.BaseActivity
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.launch
import app.util3.Router
import app.location2.ToastHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PrivateSpaceEntryCoordinator(
    private val appContext: Context,
    private val repository: PrivateSpaceRepository,
    private val autoLockCache: PrivateSpaceAutoLockCache,
    private val forgotPasswordNavigator: PrivateSpaceForgotPasswordNavigator,
) {
    fun openPrivateSpace(
        fragment: Fragment,
        forgotPasswordLocationLauncher: ActivityResultLauncher<Array<String>>,
    ) {
        // A fragment that is not attached to an activity yields null here, so the call does
        // nothing.
        val activity = fragment.activity ?: return
        openPrivateSpace(activity, forgotPasswordLocationLauncher)
    }

    /**
     * 确认是否可继续开通：[PrivateSpaceStatus.NOT_CREATED] 时回调 [onEligible]；
     * 已存在空间时直接进入或跳转输入密码页并关闭当前页；其它状态弹出对应提示。
     */
    fun continueOpenIfEligible(activity: FragmentActivity, onEligible: () -> Unit) {
        // Hosts that are not a BaseActivity still run the flow, only without the loading
        // indicator.
        val baseActivity = activity as? BaseActivity<*>
        // The coroutine is bound to the activity's lifecycle, so it is cancelled if the activity
        // is destroyed mid-request; the finally block still hides loading.
        activity.lifecycleScope.launch {
            baseActivity?.showLoading()
            try {
                when (val r = repository.prepareEntry()) {
                    is PrivateSpaceEntryPrepareResult.NeedPreCheck -> {
                        when (r.result.spaceStatus) {
                            // This is the only branch that runs onEligible; every other outcome
                            // ends in navigation or a toast.
                            PrivateSpaceStatus.NOT_CREATED -> onEligible()
                            PrivateSpaceStatus.LOCKED -> {
                                if (autoLockCache.canEnterWithoutPassword()) {
                                    autoLockCache.onSessionActive()
                                    PrivateSpaceMainNavigator.open()
                                } else {
                                    repository.prefetchAuthSessionLocation(force = true)
                                    PrivateSpaceEnterPasswordNavigator.open()
                                }
                                // The current page is finished after either navigation so it does
                                // not stay behind the space.
                                activity.finish()
                            }
                            else -> dispatchEligibilityBlock(activity, r.result)
                        }
                    }
                    is PrivateSpaceEntryPrepareResult.PreCheckFailed -> {
                        ToastHelper.showMessage(
                            activity,
                            r.message?.trim().orEmpty().ifEmpty { appContext.getString(R.string.common_unknown_error) },
                        )
                    }
                    PrivateSpaceEntryPrepareResult.DirectMain -> {
                        autoLockCache.onSessionActive()
                        PrivateSpaceMainNavigator.open()
                        activity.finish()
                    }
                    PrivateSpaceEntryPrepareResult.NeedPassword -> {
                        repository.prefetchAuthSessionLocation(force = true)
                        PrivateSpaceEnterPasswordNavigator.open()
                        activity.finish()
                    }
                }
            } finally {
                baseActivity?.hideLoading()
            }
        }
    }

    fun openPrivateSpace(
        activity: FragmentActivity,
        forgotPasswordLocationLauncher: ActivityResultLauncher<Array<String>>,
    ) {
        // Both calls run before the network request, so they happen even when the fetch later
        // fails.
        PrivateSpaceScreenOffCoordinator.notifyUserEnteringPrivateSpace()
        PrivateSpaceScreenOffCoordinator.install(appContext.applicationContext as Application)
        val baseActivity = activity as? BaseActivity<*>
        activity.lifecycleScope.launch {
            baseActivity?.showLoading()
            try {
                when (val response = repository.fetchEntranceDisplayStatus()) {
                    is Resource.Error -> {
                        ToastHelper.showMessage(
                            activity,
                            response.msg?.trim().orEmpty().ifEmpty { appContext.getString(R.string.common_unknown_error) },
                        )
                    }
                    is Resource.Loading -> Unit
                    is Resource.Success -> {
                        val display = response.data
                        // When the display says the space is not enabled, the user goes to
                        // onboarding without prepareEntry being called.
                        if (PrivateSpaceEntryDisplay.isNotEnabled(display)) {
                            openOnboard()
                        } else {
                            openEnabledSpace(activity, forgotPasswordLocationLauncher)
                        }
                    }
                }
            } finally {
                baseActivity?.hideLoading()
            }
        }
    }

    internal fun openOnboard() {
        PrivateSpaceScreenOffCoordinator.notifyUserEnteringPrivateSpace()
        repository.prefetchAuthSessionLocation(force = true)
        Router.navigateTo("/im/private_space_onboard_activity")
    }

    /**
     * Runs inside openPrivateSpace's coroutine, so loading stays visible during prepareEntry;
     * unlike continueOpenIfEligible, no branch here finishes the activity.
     */
    internal suspend fun openEnabledSpace(
        activity: FragmentActivity,
        forgotPasswordLocationLauncher: ActivityResultLauncher<Array<String>>,
    ) {
        when (val r = repository.prepareEntry()) {
            PrivateSpaceEntryPrepareResult.DirectMain -> {
                autoLockCache.onSessionActive()
                PrivateSpaceMainNavigator.open()
            }
            PrivateSpaceEntryPrepareResult.NeedPassword -> {
                repository.prefetchAuthSessionLocation(force = true)
                PrivateSpaceEnterPasswordNavigator.open()
            }
            is PrivateSpaceEntryPrepareResult.NeedPreCheck -> {
                dispatchEnabled(activity, r.result, forgotPasswordLocationLauncher)
            }
            is PrivateSpaceEntryPrepareResult.PreCheckFailed -> {
                ToastHelper.showMessage(
                    activity,
                    r.message?.trim().orEmpty().ifEmpty { appContext.getString(R.string.common_unknown_error) },
                )
            }
        }
    }

    /**
     * NOT_CREATED leads to onboarding here, whereas continueOpenIfEligible reports it through its
     * callback instead.
     */
    private fun dispatchEnabled(
        activity: FragmentActivity,
        result: PrivateSpacePreCheckResult,
        forgotPasswordLocationLauncher: ActivityResultLauncher<Array<String>>,
    ) {
        when (result.spaceStatus) {
            PrivateSpaceStatus.NOT_CREATED -> {
                openOnboard()
            }
            PrivateSpaceStatus.LOCKED -> {
                if (autoLockCache.canEnterWithoutPassword()) {
                    autoLockCache.onSessionActive()
                    PrivateSpaceMainNavigator.open()
                } else {
                    repository.prefetchAuthSessionLocation(force = true)
                    PrivateSpaceEnterPasswordNavigator.open()
                }
            }
            PrivateSpaceStatus.FORCE_RESET -> {
                repository.prefetchAuthSessionLocation(force = true)
                // The launcher is handed on so the navigator can request location permission; its
                // result comes back through onForgotPasswordLocationPermissionResult.
                forgotPasswordNavigator.open(activity, forgotPasswordLocationLauncher)
            }
            PrivateSpaceStatus.FROZEN -> {
                // Negative frozen seconds are clamped, so -5 becomes 0 and the lockout screen
                // never receives a negative value.
                PrivateSpaceLockoutNavigator.open(result.frozenSeconds.coerceAtLeast(0))
            }
            PrivateSpaceStatus.BANNED -> {
                ToastHelper.showMessage(
                    activity,
                    appContext.getString(
                        R.string.private_space_banned_entry_toast,
                        formatBanUntilTime(result.banUntilTime),
                    ),
                )
            }
            PrivateSpaceStatus.CLOSED -> {
                ToastHelper.showMessage(
                    activity,
                    appContext.getString(R.string.private_space_closed_entry_toast),
                )
            }
            PrivateSpaceStatus.NOT_REAL_NAME, PrivateSpaceStatus.UNDER_AGE -> {
                dispatchEligibilityBlock(activity, result)
            }
            PrivateSpaceStatus.UNKNOWN -> {
                ToastHelper.showMessage(
                    activity,
                    appContext.getString(R.string.common_unknown_error),
                )
            }
        }
    }

    /**
     * FROZEN, BANNED and CLOSED repeat dispatchEnabled's handling so both flows show the same
     * result for them.
     */
    private fun dispatchEligibilityBlock(activity: FragmentActivity, result: PrivateSpacePreCheckResult) {
        when (result.spaceStatus) {
            PrivateSpaceStatus.NOT_REAL_NAME -> {
                ToastHelper.showMessage(activity, appContext.getString(R.string.private_space_not_real_name_toast))
                // The toast is shown first, then the user is routed to real-name authentication.
                Router.navigateTo(
                    "/user/real_name_auth",
                )
            }
            PrivateSpaceStatus.UNDER_AGE -> {
                ToastHelper.showMessage(activity, appContext.getString(R.string.private_space_under_age_toast))
            }
            PrivateSpaceStatus.FROZEN -> {
                PrivateSpaceLockoutNavigator.open(result.frozenSeconds.coerceAtLeast(0))
            }
            PrivateSpaceStatus.BANNED -> {
                ToastHelper.showMessage(
                    activity,
                    appContext.getString(
                        R.string.private_space_banned_entry_toast,
                        formatBanUntilTime(result.banUntilTime),
                    ),
                )
            }
            PrivateSpaceStatus.CLOSED -> {
                ToastHelper.showMessage(
                    activity,
                    appContext.getString(R.string.private_space_closed_entry_toast),
                )
            }
            else -> {
                ToastHelper.showMessage(
                    activity,
                    appContext.getString(R.string.common_unknown_error),
                )
            }
        }
    }

    /**
     * Forwards the location permission result to the navigator that received the launcher in the
     * FORCE_RESET path.
     */
    fun onForgotPasswordLocationPermissionResult(
        activity: FragmentActivity,
        grantResults: Map<String, Boolean>,
    ) {
        forgotPasswordNavigator.onLocationPermissionResult(activity, grantResults)
    }

    /** 按 [BAN_UNTIL_PATTERNS] 解析 UTC 时间后格式化；为空时返回未知提示，无法解析则原样展示。 */
    private fun formatBanUntilTime(raw: String?): String {
        // Null and blank input both become empty and take the unknown-time text.
        val value = raw?.trim().orEmpty()
        if (value.isEmpty()) {
            return appContext.getString(R.string.private_space_ban_until_unknown)
        }
        // The outer runCatching returns the raw text if formatting throws.
        return runCatching {
            val utc = TimeZone.getTimeZone("UTC")
            val date: Date? =
                BAN_UNTIL_PATTERNS.firstNotNullOfOrNull { pattern ->
                    runCatching {
                        // The 'Z' is matched as a literal, so the time zone comes only from the
                        // formatter set to UTC.
                        SimpleDateFormat(pattern, Locale.US).apply { timeZone = utc }.parse(value)
                    }.getOrNull()
                }
            if (date == null) {
                // Text that matches neither pattern is shown to the user unchanged.
                value
            } else {
                // The display format uses the default time zone, so the UTC instant is shown in
                // local wall-clock time.
                BAN_UNTIL_DISPLAY_FORMAT.format(date)
            }
        }.getOrDefault(value)
    }

    companion object {
        private val BAN_UNTIL_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
        )
        /**
         * Built once when the companion loads, so it keeps the default locale and time zone
         * present at that moment.
         */
        private val BAN_UNTIL_DISPLAY_FORMAT =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    }
}
