package app.location2

import android.widget.ProgressBar
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateDialogTest {
    private val dialog = UpdateDialog(RuntimeEnvironment.getApplication())

    @Test
    fun progressIsClampedAndDownloadingLocksTheControls() {
        dialog.setDownloadingState(true)
        dialog.setProgress2(120)
        assertEquals("100%", dialog.binding.labelTwo.text.toString())
        assertEquals(100, (dialog.binding.progressBar as ProgressBar).progress)
        assertFalse(dialog.binding.titleView.isEnabled)
        // While downloading the don't-remind toggle is ignored
        DialogClickListener(dialog, 1).onClick(dialog.binding.viewOne)
        assertFalse(dialog.dismissActionEnabled)
        dialog.setDownloadingState(false)
        assertEquals(0, (dialog.binding.progressBar as ProgressBar).progress)
        assertTrue(dialog.binding.titleView.isEnabled)
    }

    @Test
    fun dontRemindTogglesTheDismissAction() {
        DialogClickListener(dialog, 1).onClick(dialog.binding.viewOne)
        assertTrue(dialog.dismissActionEnabled)
        DialogClickListener(dialog, 1).onClick(dialog.binding.viewOne)
        assertFalse(dialog.dismissActionEnabled)
    }
}
