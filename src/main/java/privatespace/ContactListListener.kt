package privatespace

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util3.CurrentUserHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceContactItem
import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * The contacts tab's listeners: kinds 0 and 1 take the add-friend and import-group screens'
 * results (a new friend or group is loaded at once), kind 2 opens a tapped row's private chat.
 */
class ContactListListener(
    private val fragment: PrivateSpaceContactsFragment,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult>, OnItemClickListener {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.clear()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (val item = adapter.getItem(position)) {
            is PrivateSpaceContactItem.Friend -> {
                ARouter.getInstance().build("/im/private_space_chat_detail_activity")
                    .withInt("msgScope", 1)
                    .withString("conversationId", ImConversationIds.buildP2p(CurrentUserHolder.getUserId(), item.id))
                    .withInt("conversationType", 0)
                    .withString("userName", item.remark.ifBlank { item.name })
                    .withString("userAvatar", item.avatarUrl)
                    .navigation(fragment.requireContext())
            }
            is PrivateSpaceContactItem.Group -> {
                val name = item.remark.ifBlank { item.name }
                ARouter.getInstance().build("/im/private_space_chat_detail_activity")
                    .withInt("msgScope", 1)
                    .withString("conversationId", ImConversationIds.buildGroup(item.id))
                    .withInt("conversationType", 1)
                    .withString("userName", name)
                    .withLong("groupId", item.id)
                    .withString("groupName", name)
                    .navigation(fragment.requireContext())
            }
            // Section headers open nothing.
            else -> Unit
        }
    }
}
