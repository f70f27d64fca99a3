package app.util3

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.ui.binding.EmptyStateBinding
import hashing.HashUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonUtilsTest {

    @Test
    fun emptyStateSwapsListAndEmptyView() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val empty = EmptyStateBinding.inflate(LayoutInflater.from(context), parent)
        val list = RecyclerView(context)
        empty.rootView.visibility = View.GONE
        empty.ivCoreEmptyIcon.visibility = View.GONE
        empty.tvCoreEmptyTitle.visibility = View.GONE

        CommonUtils.updateEmptyState(empty, list, true)
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, empty.rootView.visibility)
        assertEquals(View.VISIBLE, empty.ivCoreEmptyIcon.visibility)
        assertEquals(View.VISIBLE, empty.tvCoreEmptyTitle.visibility)

        CommonUtils.updateEmptyState(empty, list, false)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, empty.rootView.visibility)
    }

    @Test
    fun removeEntryUnlinksTheMatchingKeyOnly() {
        val mask = 3
        val table = CommonUtils.newTableArray(4)
        val hash = HashUtil.hashOf("a")
        CommonUtils.setTableEntry(hash and mask, 1, table)
        val entries = intArrayOf(hash and mask.inv())
        val keys = arrayOf<Any?>("a")

        assertEquals(-1, CommonUtils.removeEntry("b", null, mask, table, entries, keys, null))
        assertEquals(0, CommonUtils.removeEntry("a", null, mask, table, entries, keys, null))
        assertEquals(0, CommonUtils.getTableEntry(hash and mask, table))
    }
}
