/*
 * Reads the registration id saved in preferences and passes it to bind.
 */
package app.im.push

import app.location2.AppHelper

suspend fun PushRegistrar.bindFromPrefs() {
    val saved = AppHelper.prefs.getString("jpush_registration_id", "")?.trim().orEmpty()
    bind(saved)
}
