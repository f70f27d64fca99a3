package app.text.validation;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NameValidatorTest {
    @Test
    public void rulesApplyInOrderToTheTrimmedName() {
        assertSame(EmptyTextResult.INSTANCE, NameValidator.validate("   "));
        assertSame(InvalidCharacterTextResult.INSTANCE, NameValidator.validate("a$"));
        assertSame(InvalidChineseLengthResult.INSTANCE, NameValidator.validate("中"));
        assertSame(InvalidEnglishLengthResult.INSTANCE, NameValidator.validate(" ab "));
        assertSame(OkTextResult.INSTANCE, NameValidator.validate("a中"));
        assertSame(InvalidMixedLengthResult.INSTANCE, NameValidator.validate("中中中中中中中中中中中中a"));
        assertSame(OkTextResult.INSTANCE, NameValidator.validate("Ann-Lee_1 ·x"));
    }
}
