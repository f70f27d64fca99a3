/*
 * Builds the rows of the settings screen's general section and binds them into the activity's
 * sectionGeneral card. The cache size text is computed first on the IO dispatcher, then each row's
 * title and optional subtitle come from string resources and shared preferences. Rows carry either
 * a route constant or a click handler; the clear-cache row uses SettingsItemActionHandler with
 * kind 1, which calls confirmClearCache.
 */
package app.settings.ui

import android.view.LayoutInflater
import app.ui.scale.DialogAction
import app.location2.AppHelper
import app.util3.CardRowBinder
import com.ixrivel.feature.user.ui.settings.UserSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeneralSectionLoader(private val activity: UserSettingsActivity, private val inflater: LayoutInflater) {

    suspend fun load() {
        val str = withContext(Dispatchers.IO, CacheSizeLoader(activity, null) as suspend CoroutineScope.() -> String)

        val sectionGeneral = activity.binding.sectionGeneral
        val title = activity.getString(2131955719)

        val teenModeTitle = activity.getString(2131955730)
        // The teen-mode subtitle switches on the teen_mode_enabled preference, which counts as
        // false when unset.
        val teenModeStatus = activity.getString(if (AppHelper.prefs.getBoolean("teen_mode_enabled", false)) 2131955775 else 2131955774)
        val teenMode = Nav(NavItem(teenModeTitle, teenModeStatus, null, null, false, false, UserRouteNavigator.TEEN_MODE))

        val avCallSettings = Nav(NavItem(activity.getString(2131955683), null, null, null, false, false, UserRouteNavigator.AV_CALL_SETTINGS))

        val defaultHomeTitle = activity.getString(2131955696)
        // A null stored string is treated the same as the empty default.
        val defaultHomeRoute = AppHelper.prefs.getString("default_home_main_tab", "") ?: ""
        // Any route other than the IM one falls back to the feed tab
        val defaultHomeTab = if (defaultHomeRoute == "/im/main") DialogAction.IM else DialogAction.FEED
        // Each of the two possible tabs maps by ordinal to its own label string; any other ordinal
        // throws.
        val defaultHomeLabel = when (defaultHomeTab.ordinal) {
            0 -> 2131955329
            1 -> 2131955330
            else -> throw NoWhenBranchMatchedException()
        }
        val defaultHome = Nav(NavItem(defaultHomeTitle, activity.getString(defaultHomeLabel), null, null, false, false, UserRouteNavigator.DEFAULT_HOME))

        val interfaceDisplay = Nav(NavItem(activity.getString(2131955702), null, null, null, false, false, UserRouteNavigator.INTERFACE_DISPLAY))

        val clearCache = Nav(NavItem(activity.getString(2131955690), str, null, null, false, false, SettingsItemActionHandler(activity, 1)))

        CardRowBinder.bindCardRows(
            sectionGeneral,
            title,
            listOf(teenMode, avCallSettings, defaultHome, interfaceDisplay, clearCache),
            inflater,
            activity.thumbTravelPx
        )
    }
}
