package auth.parcel

import android.content.Intent
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SafeParcelRoundTripTest {
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun resultAndStringListParcelsReadBackWhatTheyWrote() {
        val result = roundTrip({ ResultParcel(7, -1, Intent("open")).writeToParcel(it, 0) }, ResultParcel.CREATOR::createFromParcel)
        assertEquals(7, result.requestCode)
        assertEquals(-1, result.resultCode)
        assertEquals("open", result.data.action)

        val list = roundTrip({ StringListParcel(arrayListOf("a", "b"), "t").writeToParcel(it, 0) }, StringListParcel.CREATOR::createFromParcel)
        assertEquals(listOf("a", "b"), list.items)
        assertEquals("t", list.text)

        // A null list writes no field 1, so it reads back as absent.
        val empty = roundTrip({ StringListParcel(null, null).writeToParcel(it, 0) }, StringListParcel.CREATOR::createFromParcel)
        assertNull(empty.items)
        assertNull(empty.text)
    }
}
