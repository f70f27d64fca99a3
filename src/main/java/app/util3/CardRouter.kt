package app.util3

import android.content.Context
import app.location2.ToastHelper
import ui.main.ComingSoonRoute
import ui.main.EntryKind
import ui.main.MainTabRoute
import ui.main.OpenSpiritEntryRoute
import ui.main.PathRoute

/**
 * Opens what an entry card names. The private-space card is opened by its callers through
 * PrivateSpaceEntryCoordinator, so it does nothing here.
 */
object CardRouter {
    @Suppress("UNCHECKED_CAST")
    fun route(context: Context, kind: EntryKind) {
        when (kind) {
            is MainTabRoute -> Router.navigateToMain(kind.tabPath, null, kind.extras as Map<String, Any>)
            is PathRoute -> Router.navigateWithParams(kind.path, kind.extras as Map<String, Any>)
            is OpenSpiritEntryRoute -> Router.navigateTo("/mall/spirit_onboard")
            is ComingSoonRoute -> ToastHelper.showMessage(context, context.getString(R.string.feature_coming_soon))
        }
    }
}
