/*
 * Lets the user switch each of five ways others can add them on or off, storing each switch as a
 * boolean in a private preferences file under the option's prefKey. initView binds every row
 * through bindRow, which picks the title, asks resolveSubtitle for the subtitle, reads the stored
 * state and draws the toggle. After that, the thumb's translationX carries the toggle's current
 * state: a click reads it, flips the track background, animates the thumb and writes the new value
 * back.
 */
package com.ixrivel.feature.user.ui.settings

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.yopuCodeText
import com.ixrivel.feature.user.R
import app.showcase.AddMeRowBinding
import settings.AddMeWay
import app.settings.ui.AddMeWayBindingInflater
import app.settings.ui.BaseAddMeWayActivity
import app.util3.AuthSession

/** 添加我的方式：手机号 / 用户号 / 扫一扫 / 群名片 / 好友推荐，开关状态读自偏好（默认开启）。 */
@Route(path = "/user/add_me_way")
class UserAddMeWayActivity : BaseAddMeWayActivity<app.showcase.AddMeWayBinding>(AddMeWayBindingInflater) {

    /**
     * Thumb offset for the on position, read from resources on first use.
     */
    private val thumbTravelPx by lazy { resources.getDimension(R.dimen.user_setting_toggle_thumb_travel) }

    override fun initView() {
        setBackVisible(true)
        bindRow(binding.rowPhone, AddMeWay.PHONE)
        bindRow(binding.rowIxrivelId, AddMeWay.YOPU_ID)
        bindRow(binding.rowQrScan, AddMeWay.QR_SCAN)
        bindRow(binding.rowGroupCard, AddMeWay.GROUP_CARD)
        bindRow(binding.rowFriendRecommend, AddMeWay.FRIEND_RECOMMEND)
    }

    override fun initData() {}

    override fun initObserver() {}

    private fun bindRow(rowBinding: AddMeRowBinding, option: AddMeWay) {
        val titleText = getString(when (option) {
            AddMeWay.PHONE -> R.string.user_add_me_way_phone
            AddMeWay.YOPU_ID -> R.string.user_add_me_way_yopu_id
            AddMeWay.QR_SCAN -> R.string.user_add_me_way_qr_scan
            AddMeWay.GROUP_CARD -> R.string.user_add_me_way_group_card
            AddMeWay.FRIEND_RECOMMEND -> R.string.user_add_me_way_friend_recommend
        })
        val subtitleText = resolveSubtitle(option)
        // A missing key counts as enabled, so on first use every way is shown switched on.
        val enabled = getSharedPreferences("user_add_me_way_prefs", MODE_PRIVATE)
            .getBoolean(option.prefKey, true)
        val onToggled: (Boolean) -> Unit = { nextEnabled ->
            getSharedPreferences("user_add_me_way_prefs", MODE_PRIVATE)
                .edit().putBoolean(option.prefKey, nextEnabled).apply()
        }
        rowBinding.titleText.text = titleText
        rowBinding.subtitleText.text = subtitleText
        rowBinding.trackView.setBackgroundResource(
            if (enabled) R.drawable.user_shape_toggle_track_on else R.drawable.user_shape_toggle_track_off
        )
        rowBinding.thumbView.translationX = if (enabled) thumbTravelPx else 0f
        rowBinding.clickArea.setOnClickListener {
            // The next state comes from the view, not the prefs: a thumb at 0 means it is off now,
            // so this click turns it on.
            val nextEnabled = rowBinding.thumbView.translationX == 0f
            rowBinding.trackView.setBackgroundResource(
                if (nextEnabled) R.drawable.user_shape_toggle_track_on else R.drawable.user_shape_toggle_track_off
            )
            rowBinding.thumbView.animate().translationX(if (nextEnabled) thumbTravelPx else 0f).start()
            onToggled(nextEnabled)
        }
    }

    private fun resolveSubtitle(option: AddMeWay): CharSequence = when (option) {
        AddMeWay.YOPU_ID -> getString(
            R.string.user_add_me_way_yopu_id_sub,
            AuthSession.getUserInfo()?.yopuCodeText().orEmpty().ifEmpty { getString(R.string.user_add_me_way_yopu_id_unset) }
        )
        AddMeWay.PHONE -> getString(R.string.user_add_me_way_phone_sub)
        AddMeWay.QR_SCAN -> getString(R.string.user_add_me_way_qr_scan_sub)
        AddMeWay.GROUP_CARD -> getString(R.string.user_add_me_way_group_card_sub)
        AddMeWay.FRIEND_RECOMMEND -> getString(R.string.user_add_me_way_friend_recommend_sub)
    }
}
