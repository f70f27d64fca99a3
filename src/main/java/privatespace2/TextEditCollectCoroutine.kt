/*
 * Hands each event from the view model's events to ObserverDispatcher(28, this) while collecting.
 */
package privatespace2

import app.main.ObserverDispatcher
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity

internal suspend fun PrivateSpaceSettingsTextEditActivity.collectEvents() {
    viewModel.events.collect(ObserverDispatcher(28, this))
}
