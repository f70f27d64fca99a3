package app.mall2

import android.view.View
import app.util3.Router

/** Opens the user settings page. */
object SettingsClickListener : (View) -> Unit {

    /**
     * The clicked view is ignored, and every click routes to the same settings page.
     */
    override fun invoke(view: View) {
        Router.navigate("/user/settings")
    }
}
