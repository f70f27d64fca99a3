package imgroup

import android.text.Editable
import android.text.TextWatcher
import com.ixrivel.feature.im.publicspace.group.GroupRemarkActivity

/**
 * Watches the group remark field: each edit refreshes the counter and whether Save is enabled. The
 * length limit is checked on save, so the field itself is not cut.
 */
class GroupRemarkTextWatcher(private val activity: GroupRemarkActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.refreshCounter()
        activity.refreshSaveState()
    }
}
