/*
 * Serves two callbacks: kind 0 passes the argument as a SoundModeOption to onOptionClick, and any
 * other kind casts it to OnBackPressedCallback and finishes the activity.
 */
package app.settings.ui

import androidx.activity.OnBackPressedCallback
import com.ixrivel.feature.user.ui.settings.UserMessageSoundModeActivity

class SoundModeActionHandler(private val activity: UserMessageSoundModeActivity, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        if (kind == 0) activity.onOptionClick(p1 as SoundModeOption)
        else {
            // Back-press callback registered through addCallback
            p1 as OnBackPressedCallback
            activity.finish()
        }
    }
}
