package app.realnameauth

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RealNameValidatorTest {
    @Test
    fun fieldsAreTrimmedAndCheckedInOrderNameIdCardMobile() {
        val id = "11010519491231002X"
        assertSame(EmptyRealNameResult.INSTANCE, RealNameValidator.validate(" ", id, "13800138000"))
        assertSame(InvalidRealNameResult.INSTANCE, RealNameValidator.validate("Tom", "", ""))
        assertSame(EmptyIdCardResult.INSTANCE, RealNameValidator.validate("张三", " ", ""))
        assertSame(InvalidIdCardResult.INSTANCE, RealNameValidator.validate("张三", "110105194912310", "x"))
        assertSame(EmptyMobileResult.INSTANCE, RealNameValidator.validate("张三", id, ""))
        assertSame(InvalidMobileResult.INSTANCE, RealNameValidator.validate("张三", id, "23800138000"))
        assertSame(OkResult.INSTANCE, RealNameValidator.validate(" 张三 ", " $id ", " 13800138000 "))
    }
}
