/*
 * Builds the user settings screen as four card sections (account, message notification, general,
 * about) and routes each row tap to a navigation route, a confirm dialog or a coroutine started on
 * lifecycleScope. initView binds every section once, initData starts the version status check, and
 * onResume reloads the account and general sections so changes made on other screens show up.
 * Account rows take password and real-name state from AuthSession, and the display id from an auth
 * result JSON kept in prefs. Two activity result launchers refresh the account section when a
 * child screen returns RESULT_OK, and the about section's update row follows the three-state
 * hasAppUpdate.
 */
package com.ixrivel.feature.user.ui.settings

import account.UserAuthRepository
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.model.AuthResult
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.ui.paypassword.UserSetPayPasswordActivity
import com.ixrivel.service.im.api.IImRealtimeService
import app.location2.AppHelper
import app.location2.ConfirmDialog
import common.JsonHelper
import app.location2.MediaPermissionHelper
import app.showcase.UserSettingsBinding
import kotlinx.coroutines.launch
import app.oss.StorageCacheManager
import app.profile.AppVersionRepository
import app.profile.UserProfileRepository
import app.im.push.PresenceManager
import app.im.push.PushRegistrar
import app.settings.ui.CheckAppVersionCoroutine
import app.settings.ui.ClearCacheCoroutine
import app.settings.ui.GeneralSectionLoader
import app.settings.ui.LoadProfileCoroutine
import app.settings.ui.LogoutCoroutine
import app.settings.ui.Nav
import app.settings.ui.NavItem
import app.settings.ui.SectionRowItem
import app.settings.ui.SettingsActivityBase
import app.settings.ui.SettingsItemActionHandler
import app.settings.ui.UserRouteNavigator
import app.settings.ui.UserSettingsBindingFactory
import app.update.AppUpdateChecker
import app.update.UpdateSource
import app.util3.AuthSession
import app.util3.BuildConfigHolder
import app.util3.CardRowBinder
import app.util3.Router
import app.settings.ui.SettingsResultListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

@Route(path = "/user/settings")
class UserSettingsActivity : SettingsActivityBase() {

    /**
     * These are set from outside this class; reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appVersionRepository: AppVersionRepository
    lateinit var appVersionUpdateCoordinator: AppUpdateChecker
    lateinit var imPushPresenceCoordinator: PresenceManager
    lateinit var imPushRegistrationCoordinator: PushRegistrar
    lateinit var imRealtimeService: IImRealtimeService
    lateinit var ossSessionCoordinator: StorageCacheManager
    lateinit var userAuthRepository: UserAuthRepository
    lateinit var userProfileRepository: UserProfileRepository

    /**
     * Computed on first read and then reused by every bindCardRows call; the cast throws
     * ClassCastException if the handler does not return a Float.
     */
    val thumbTravelPx: Float by lazy { SettingsItemActionHandler(this, 9).invoke() as Float }
    /**
     * Null means not yet known and shows no status text, false shows the latest-version label, and
     * true turns on both boolean flags of the update row.
     */
    var hasAppUpdate: Boolean? = null
    /**
     * Set when a manual check starts, so repeated taps do not start a second check.
     */
    var checkingUpdate = false

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity reaches STARTED; results go to SettingsResultListener with
     * index 0.
     */
    private val setPayPasswordLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsResultListener(this, 0) as ActivityResultCallback<ActivityResult>)

    private val realNameAuthLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsResultListener(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * Returns quietly when the layout has no tv_title view, leaving the base title style
     * unchanged.
     */
    private fun applyTitleStyle() {
        val titleView = binding.root.findViewById<TextView?>(R.id.tv_title) ?: return
        titleView.textSize = 18f
        titleView.setTextColor(ContextCompat.getColor(this, R.color.app_content))
        titleView.typeface = Typeface.DEFAULT_BOLD
    }

    private fun bindSections() {
        val inflater = LayoutInflater.from(this)
        val accountId = resolveAccountDisplayId()
        // Installed version name, falling back to the build default when it is missing or blank
        var installedVersion = "1.0.0"
        try {
            // versionName can be null, so a null value keeps the default, and
            // NameNotFoundException also leaves the default in place.
            packageManager.getPackageInfo(packageName, 0).versionName?.let { installedVersion = it }
        } catch (e: PackageManager.NameNotFoundException) {
            // keep the default version name
        }
        // Both a blank and a missing version fall back, but checkNotNull throws
        // IllegalStateException when the holder was never set, before the constant is returned.
        val versionName = installedVersion.takeUnless { it.isBlank() } ?: run {
            checkNotNull(BuildConfigHolder.buildConfigManager) {
                "BuildConfigManager must be initialized in Application.onCreate before use"
            }
            "2.10.12"
        }
        CardRowBinder.bindCardRows(
            binding.sectionAccount,
            getString(R.string.settings_section_account),
            buildAccountSectionRows(accountId),
            inflater,
            thumbTravelPx,
        )
        CardRowBinder.bindCardRows(
            binding.sectionNotification,
            getString(R.string.settings_section_message_notification),
            listOf(
                Nav(NavItem(getString(R.string.settings_message_notification), null, null, null, true, false, UserRouteNavigator.MESSAGE_NOTIFICATION)),
            ),
            inflater,
            this.thumbTravelPx,
        )
        // The general section loads in a coroutine, so it may fill in after the about section is
        // already drawn.
        bindGeneralSection(inflater)
        bindAboutSection(inflater, versionName)
    }

    /**
     * Rebuilds only the account card from current AuthSession and prefs state, with no network
     * call; onPrimaryResult uses it after an OK result.
     */
    fun bindAccountSection() {
        val inflater = LayoutInflater.from(this)
        val list = buildAccountSectionRows(resolveAccountDisplayId())
        CardRowBinder.bindCardRows(binding.sectionAccount, getString(R.string.settings_section_account), list, inflater, thumbTravelPx)
    }

    /**
     * Status text and colour are read from AuthSession when the list is built, so a row shows a
     * changed password or verification state only after the section is rebound.
     */
    private fun buildAccountSectionRows(accountId: String): List<SectionRowItem> {
        val realNameVerified = AuthSession.isRealNameVerified()
        return listOf(
            Nav(NavItem(getString(R.string.token_account_id), accountId, null, null, true, false, UserRouteNavigator.EDIT_PROFILE)),
            Nav(
                NavItem(
                    getString(R.string.settings_login_password),
                    resolveLoginPasswordStatus(),
                    resolveLoginPasswordStatusColor(),
                    null,
                    true,
                    false,
                    SettingsItemActionHandler(this, 2),
                ),
            ),
            Nav(
                NavItem(
                    getString(R.string.settings_pay_password),
                    resolvePayPasswordStatus(),
                    resolvePayPasswordStatusColor(),
                    null,
                    true,
                    false,
                    SettingsItemActionHandler(this, 3),
                ),
            ),
            Nav(
                NavItem(
                    getString(R.string.settings_real_name_auth),
                    getString(if (realNameVerified) R.string.real_name_status_verified else R.string.real_name_status_unverified),
                    ContextCompat.getColor(this, if (realNameVerified) R.color.token_primary else R.color.settings_text_secondary),
                    null,
                    true,
                    false,
                    SettingsItemActionHandler(this, 4),
                ),
            ),
        )
    }

    /**
     * The default argument lets onResume call this with no inflater; the launch is tied to
     * lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun bindGeneralSection(inflater: LayoutInflater = LayoutInflater.from(this)) {
        lifecycleScope.launch { GeneralSectionLoader(this@UserSettingsActivity, inflater).load() }
    }

    fun performClearCache() {
        lifecycleScope.launch { ClearCacheCoroutine(this@UserSettingsActivity).run() }
    }

    fun onLoginPasswordClick() {
        val info = AuthSession.getUserInfo()
        // Missing user info or a null hasPassword counts as no password, so the same route opens
        // with login_password_mode set to "set".
        if (info?.hasPassword == true) {
            Router.navigateTo("/user/change_login_password")
        } else {
            Router.navigateWithParams(
                "/user/change_login_password",
                mapOf("login_password_mode" to "set"),
            )
        }
    }

    fun onPayPasswordClick() {
        val info = AuthSession.getUserInfo()
        // When no pay password exists, the set screen opens for a result, so the account section
        // can be rebound once it returns RESULT_OK.
        if (info?.hasPayPassword == true) {
            Router.navigateTo("/user/pay_password")
        } else {
            setPayPasswordLauncher.launch(Intent(this, UserSetPayPasswordActivity::class.java))
        }
    }

    fun onRealNameAuthClick() {
        // A verified user only views the info screen, so no result is awaited.
        if (AuthSession.isRealNameVerified()) {
            Router.navigateTo("/user/real_name_info")
            return
        }
        val postcard = ARouter.getInstance().build("/user/real_name_auth")
        // LogisticsCenter.completion fills in the postcard's destination from ARouter's route
        // table and throws when the route is unknown; runCatching turns that into null, and the
        // tap then does nothing.
        val intent = runCatching {
            LogisticsCenter.completion(postcard)
            Intent(this, postcard.destination).putExtras(postcard.extras)
        }.getOrNull() ?: return
        realNameAuthLauncher.launch(intent)
    }

    /**
     * When called without arguments, versionName is worked out with the same package-info fallback
     * that bindSections uses.
     */
    fun bindAboutSection(
        inflater: LayoutInflater = LayoutInflater.from(this),
        versionName: String = run {
            // Installed version name, falling back to the build default when it is missing or blank
            var installedVersion = "1.0.0"
            try {
                packageManager.getPackageInfo(packageName, 0).versionName?.let { installedVersion = it }
            } catch (e: PackageManager.NameNotFoundException) {
                // keep the default version name
            }
            installedVersion.takeUnless { it.isBlank() } ?: run {
                checkNotNull(BuildConfigHolder.buildConfigManager) {
                    "BuildConfigManager must be initialized in Application.onCreate before use"
                }
                "2.10.12"
            }
        },
    ) {
        CardRowBinder.bindCardRows(
            binding.sectionAbout,
            getString(R.string.settings_section_about),
            listOf(
                Nav(NavItem(getString(R.string.settings_help_feedback), null, null, null, true, false, UserRouteNavigator.HELP_FEEDBACK)),
                Nav(NavItem(getString(R.string.settings_privacy_agreement), null, null, null, true, false, UserRouteNavigator.SETTINGS_PRIVACY)),
                Nav(NavItem(getString(R.string.settings_about_app), getString(R.string.about_version_format, versionName), null, null, true, false, UserRouteNavigator.ABOUT_APP)),
                Nav(
                    NavItem(
                        getString(R.string.about_check_version),
                        if (hasAppUpdate == false) getString(R.string.about_latest_version) else null,
                        null,
                        null,
                        hasAppUpdate == true,
                        hasAppUpdate == true,
                        SettingsItemActionHandler(this, 0),
                    ),
                ),
            ),
            inflater,
            this.thumbTravelPx,
        )
    }

    /**
     * Only shows the dialog; clearing is not started here, and the dialog's action is the handler
     * passed last.
     */
    fun confirmClearCache() {
        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.settings_clear_cache_confirm_title),
            getString(R.string.settings_clear_cache_confirm_content),
            getString(R.string.token_confirm),
            getString(R.string.settings_clear_cache_confirm_action),
            null,
            SettingsItemActionHandler(this, 7),
        )
        dialog.show()
    }

    /**
     * Reached only from btnLogout's click listener; logging out is left to the handler passed to
     * the dialog.
     */
    private fun confirmLogout() {
        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.settings_logout_confirm_title),
            getString(R.string.settings_logout_confirm_content),
            getString(R.string.token_confirm),
            getString(R.string.settings_logout_confirm_action),
            null,
            SettingsItemActionHandler(this, 8),
        )
        dialog.show()
    }

    /**
     * Reloads the profile in a coroutine, unlike bindAccountSection, which only redraws from data
     * already held.
     */
    private fun refreshAccountSection() {
        lifecycleScope.launch { LoadProfileCoroutine(this@UserSettingsActivity).load() }
    }

    fun performSessionExit() {
        lifecycleScope.launch { LogoutCoroutine(this@UserSettingsActivity).run() }
    }

    fun checkAppUpdate() {
        // Two guards are checked: this screen's own flag and the coordinator's checking state, so
        // a check started elsewhere also blocks a manual one.
        if (checkingUpdate || appVersionUpdateCoordinator.checking) {
            return
        }
        checkingUpdate = true
        // The loading indicator is shown before the asynchronous check begins; the two handlers
        // passed below are handed to checkUpdate together with the MANUAL source.
        showLoading()
        appVersionUpdateCoordinator.checkUpdate(
            this,
            UpdateSource.MANUAL,
            SettingsItemActionHandler(this, 5),
            SettingsItemActionHandler(this, 6),
        )
    }

    /**
     * Called once from initData to work out the about section's update state.
     */
    fun refreshVersionStatus() {
        lifecycleScope.launch { CheckAppVersionCoroutine(this@UserSettingsActivity).check() }
    }

    private fun resolveAccountDisplayId(): String {
        // A missing key yields an empty string, which the blank check below treats as no auth
        // result.
        val authResultJson = AppHelper.prefs.getString(
            "auth_result_json",
            "",
        ).orEmpty()
        val authResult = if (authResultJson.isBlank()) {
            null
        } else {
            // Malformed JSON makes the parse throw, runCatching turns that into null, and the id
            // then falls through to the placeholder.
            runCatching { JsonHelper.fromJsonClass(authResultJson, AuthResult::class.java) }.getOrNull()
        }
        val userInfo = authResult?.userInfo
        // Nickname wins when it is non-empty after trimming; for example, nickname "  " with phone
        // " abc " gives "abc", and both empty gives the placeholder string.
        val nickname = userInfo?.nickname?.trim().orEmpty()
        if (nickname.isNotEmpty()) {
            return nickname
        }
        val phone = userInfo?.phone?.trim().orEmpty()
        return phone.ifEmpty { getString(R.string.token_visible_placeholder) }
    }

    /**
     * Missing user info counts as not set, which matches the choice onLoginPasswordClick makes.
     */
    private fun resolveLoginPasswordStatus(): String {
        return getString(
            if (AuthSession.getUserInfo()?.hasPassword == true) R.string.settings_password_set else R.string.settings_password_not_set,
        )
    }

    /**
     * The primary colour marks a set password and the secondary text colour an unset one, and the
     * pay password row below uses the same pair.
     */
    private fun resolveLoginPasswordStatusColor(): Int {
        val color = if (AuthSession.getUserInfo()?.hasPassword == true) R.color.token_primary else R.color.settings_text_secondary
        return ContextCompat.getColor(this, color)
    }

    private fun resolvePayPasswordStatus(): String {
        return getString(
            if (AuthSession.getUserInfo()?.hasPayPassword == true) R.string.settings_password_set else R.string.settings_password_not_set,
        )
    }

    private fun resolvePayPasswordStatusColor(): Int {
        val color = if (AuthSession.getUserInfo()?.hasPayPassword == true) R.color.token_primary else R.color.settings_text_secondary
        return ContextCompat.getColor(this, color)
    }

    /**
     * bindSections runs after the title setup; the logout button gets its listener and a bottom
     * margin from the root's insets.
     */
    override fun initView() {
        applyTitleStyle()
        setTitleText(R.string.user_settings_title)
        setBackVisible(true)
        bindSections()
        binding.btnLogout.setOnClickListener { confirmLogout() }
        MediaPermissionHelper.applyBottomMarginInset(binding.root as ViewGroup, binding.btnLogout)
    }

    /**
     * Only the version status is loaded here; the account data is refreshed in onResume instead.
     */
    override fun initData() {
        refreshVersionStatus()
    }

    override fun initObserver() = Unit

    /**
     * Runs on every return to the screen, so edits made on child screens show up even when they
     * were not launched for a result.
     */
    override fun onResume() {
        super.onResume()
        refreshAccountSection()
        bindGeneralSection()
    }

    companion object {
        /**
         * Any result other than RESULT_OK, such as a back press, leaves the account section
         * unchanged.
         */
        @JvmStatic fun onPrimaryResult(a: UserSettingsActivity, result: ActivityResult) { a.run {
            if (result.resultCode == RESULT_OK) {
                bindAccountSection()
            }
        } }
        /**
         * Unlike onPrimaryResult, this reloads the profile in a coroutine instead of only
         * redrawing the card from data already held.
         */
        @JvmStatic fun onSecondaryResult(a: UserSettingsActivity, result: ActivityResult) { a.run {
            if (result.resultCode == RESULT_OK) {
                refreshAccountSection()
            }
        } }
    }
}
