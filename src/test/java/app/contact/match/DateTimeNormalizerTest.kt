package app.contact.match

import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeNormalizerTest {
    @Test
    fun knownFormatsBecomeMinutePrecision() {
        assertEquals("2024-03-05 08:09", DateTimeNormalizer.normalizeDateTime(" 2024-03-05 08:09:59 "))
        assertEquals("2024-03-05 08:09", DateTimeNormalizer.normalizeDateTime("2024-03-05T08:09:10"))
    }

    @Test
    fun unknownFormatOnlyLosesItsSecondsAndBlankGivesEmpty() {
        assertEquals("05.03.2024 8:09", DateTimeNormalizer.normalizeDateTime("05.03.2024 8:09:10"))
        assertEquals("yesterday", DateTimeNormalizer.normalizeDateTime("yesterday"))
        assertEquals("", DateTimeNormalizer.normalizeDateTime(null))
        assertEquals("", DateTimeNormalizer.normalizeDateTime("   "))
    }
}
