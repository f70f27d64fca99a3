/*
 * Shows blocked contacts as panel rows with an avatar, a name, the time they were blocked and a
 * remove action. All layout work goes to WalletItemBinder.bindItem, and the remove tap is reported
 * through clickListener, which is looked up only when tapped.
 */
package com.ixrivel.feature.im.adapter.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.ImageTextPanelBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.data.dto.SocialBlacklistData
import app.contact.match.DateTimeNormalizer
import app.wallet.item.WalletItemBinder

/**
 * 黑名单 Adapter
 */
class BlacklistAdapter : BaseQuickAdapter<SocialBlacklistData, ImageTextPanelBinding>(ArrayList()) {

    /** 点击回调：移除黑名单 */
    var clickListener: ((SocialBlacklistData) -> Unit)? = null

    /**
     * Every row uses the same panel binding, so viewType is ignored.
     */
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ImageTextPanelBinding.inflate(inflater, parent)

    override fun convert(holder: ImageTextPanelBinding, item: SocialBlacklistData, position: Int) {
        // 加入黑名单时间
        val timeText = DateTimeNormalizer.normalizeDateTime(item.createTime)
        // When the normalized time is empty, the subtitle is null rather than the format string
        // filled with an empty time.
        val statusText = if (timeText.isNotEmpty()) {
            holder.root.context.getString(R.string.str_blocked_time_format, timeText)
        } else null

        // 绑定面板，右侧额外按钮文本为 str_remove
        WalletItemBinder.bindItem(
            binding = holder,
            displayName = item.displayNickname(),
            avatarUrl = item.avatar,
            subtitle = statusText,
            actionText = holder.root.context.getString(R.string.str_remove),
            action = { clickListener?.invoke(item) }
        )
    }
}
