package feature.common

import com.ixrivel.core.model.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A failed conversation-group call's toast: the local text for a known code, else the server's, else a generic one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceErrorMessagesTest {
    @Test
    fun knownCodesUseTheirOwnText() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("分组不存在", ResourceErrorMessages.toMessage(context, Resource.Error("group gone", 2013003)))
        assertEquals("分组名称已存在", ResourceErrorMessages.toMessage(context, Resource.Error(" ", 2013002)))
        assertEquals("server says", ResourceErrorMessages.toMessage(context, Resource.Error("server says", 1)))
        assertEquals("操作失败，请稍后重试", ResourceErrorMessages.toMessage(context, Resource.Error(null, null)))
    }
}
