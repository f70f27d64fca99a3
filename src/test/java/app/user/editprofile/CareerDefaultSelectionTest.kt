package app.user.editprofile

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CareerDefaultSelectionTest {
    @Test
    fun keepsOfferedValueElseFallsBackToFirstOption() {
        val activity = UserEditProfileCareerActivity()
        assertEquals("B", activity.resolveDefaultSelection(listOf("A", "B"), "B"))
        assertEquals("A", activity.resolveDefaultSelection(listOf("A", "B"), "C"))
        assertEquals("A", activity.resolveDefaultSelection(listOf("A", "B"), ""))
        assertEquals("", activity.resolveDefaultSelection(emptyList(), "C"))
    }
}
