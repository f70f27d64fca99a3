package hashing

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedHelpersTest {
    private data class Row(val id: String, val count: Int, val label: String?, val on: Boolean)

    @Test
    fun hashStepsGiveTheDataClassHash() {
        val row = Row("a", 3, null, true)
        val hash = java.lang.Boolean.hashCode(row.on) +
            HashUtils.combineString(row.label, HashUtils.combineInt(row.count, row.id.hashCode() * 31, 31), 31)
        assertEquals(row.hashCode(), hash)
    }

    @Test
    fun safeParcelFieldsReadBack() {
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeString(parcel, 2, "text", false)
        com.bumptech.glide.c_2.o(parcel, 4, 4)
        parcel.writeInt(7)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        val end = SafeParcelReader.validateObjectHeader(parcel)
        var text: String? = null
        var number = 0
        while (parcel.dataPosition() < end) {
            val h = SafeParcelReader.readHeader(parcel)
            when (SafeParcelReader.getFieldId(h)) {
                2 -> text = SafeParcelReader.createString(parcel, h)
                4 -> number = SafeParcelReader.readInt(parcel, h)
            }
        }
        assertEquals("text", text)
        assertEquals(7, number)
        parcel.recycle()
    }
}
