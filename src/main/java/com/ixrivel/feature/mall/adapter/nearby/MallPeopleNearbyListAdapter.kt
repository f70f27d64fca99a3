/*
 * Binds the same nearby-people records into single-column list rows, with no cover image. Status
 * is split into a dot, a status text, and a separate distance view behind a divider. Several start
 * margins are recalculated on each bind from which neighbouring views were just shown or hidden,
 * so the statements in convert must keep their order. Paging setup and tap forwarding work as in
 * the grid adapter.
 */
package com.ixrivel.feature.mall.adapter.nearby

import androidx.core.content.ContextCompat
import databinding.MallPeopleNearbyListItemBinding
import app.location2.MediaPermissionHelper
import app.ui.support.LoadMoreFooter
import app.util3.TagFlowBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.NearPeopleUser
import com.ixrivel.feature.mall.data.isOnline

class MallPeopleNearbyListAdapter :
    BaseQuickAdapter<NearPeopleUser, MallPeopleNearbyListItemBinding>(mutableListOf()),
    LoadMoreModule {

    /**
     * Receives the tapped row's user, and null means taps do nothing. It is read at tap time, not
     * at bind time.
     */
    @JvmField var callback: ((NearPeopleUser) -> Unit)? = null

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        // The next page loads automatically once scrolling comes within six items of the end.
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): MallPeopleNearbyListItemBinding = MallPeopleNearbyListItemBinding.inflate(inflater, parent, false)

    override fun convert(binding: MallPeopleNearbyListItemBinding, item: NearPeopleUser, position: Int) {
        val ctx = binding.root.context
        MediaPermissionHelper.loadCenterCropImageDefaults(
            ctx,
            item.avatar,
            binding.ivAvatar,
            R.drawable.default_avatar,
            R.drawable.default_avatar,
            32,
        )

        // The avatar dot and the status dot both follow isOnline, so an offline user shows
        // neither.
        binding.viewOnlineDot.isVisible = item.isOnline()
        binding.tvNickname.text = item.nickname.orEmpty().trim().ifEmpty { "—" }

        val statusText = ctx.getString(
            if (item.isOnline()) R.string.mall_people_nearby_status_online else R.string.mall_people_nearby_status_offline,
        )
        binding.viewStatusDot.isVisible = item.isOnline()
        // The red background is set only when online. When offline the dot is hidden, so its
        // background is left as it was.
        if (item.isOnline()) {
            binding.viewStatusDot.setBackgroundResource(R.drawable.mall_online_red_dot)
        }
        binding.tvStatus.text = statusText
        // The status text gets the tag gap only when the dot before it is visible. Offline status
        // text therefore sits flush at the start.
        val statusMarginStart = if (item.isOnline()) ctx.resources.getDimensionPixelSize(R.dimen.mall_profile_tag_gap) else 0
        (binding.tvStatus.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
            lp.marginStart = statusMarginStart
            // The params are set back so the new margin is applied.
            binding.tvStatus.layoutParams = lp
        }

        val distLine = item.distanceDesc.orEmpty().trim()
        // The divider and the distance are shown or hidden together, only when the trimmed
        // distance is non-empty.
        binding.viewStatusDivider.isVisible = distLine.isNotEmpty()
        binding.tvDistance.isVisible = distLine.isNotEmpty()
        binding.tvDistance.text = distLine

        // An age of zero or below becomes "", which hides the age text inside the chip.
        val ageText = item.age.takeIf { it > 0 }?.toString().orEmpty()
        // Gender 1 and 2 style the chip, and any other value hides it.
        when (item.gender) {
            1 -> bindGenderChip(
                binding,
                R.drawable.bg_male_profile_label,
                R.drawable.ic_male_symbol,
                R.color.app_gender_blue_text,
                ageText,
            )

            2 -> bindGenderChip(
                binding,
                R.drawable.bg_female_profile_label,
                R.drawable.ic_female_symbol,
                R.color.app_age_red_text,
                ageText,
            )

            else -> binding.layoutGenderChip.isGone = true
        }

        val occupation = item.occupation.orEmpty().trim()
        binding.tvOccupation.isVisible = occupation.isNotEmpty()
        binding.tvOccupation.text = occupation
        // This relies on the gender branch above having just set the chip's visibility. For
        // example, gender 0 hides the chip, so occupation gets a 0 margin and starts the line.
        val occMarginStart = if (binding.layoutGenderChip.isVisible) {
            ctx.resources.getDimensionPixelSize(R.dimen.mall_people_list_chip_gap)
        } else {
            0
        }
        (binding.tvOccupation.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
            lp.marginStart = occMarginStart
            binding.tvOccupation.layoutParams = lp
        }

        val signature = item.signature.orEmpty().trim()
        binding.tvSignature.isVisible = signature.isNotEmpty()
        binding.tvSignature.text = signature

        // The gaps are reapplied on every bind, and each tag becomes a plain TextView built from
        // the flow's context.
        val flow = binding.flowHobbyTags
        flow.apply {
            horizontalGap = resources.getDimensionPixelSize(R.dimen.mall_profile_tag_gap)
            verticalGap = resources.getDimensionPixelSize(R.dimen.mall_profile_tag_gap)
        }
        TagFlowBinder.bindTags(flow, item.hobbyTags) { tag ->
            TextView(flow.context).apply { text = tag }
        }

        // Each bind replaces the listener with one that captures this row's item.
        binding.root.setOnClickListener { callback?.invoke(item) }
    }

    /**
     * Makes the chip visible with the given background, icon and colour. An empty age hides only
     * the age text.
     */
    private fun bindGenderChip(
        binding: MallPeopleNearbyListItemBinding,
        bgRes: Int,
        iconRes: Int,
        colorRes: Int,
        age: String,
    ) {
        binding.layoutGenderChip.apply {
            isVisible = true
            setBackgroundResource(bgRes)
        }
        binding.ivGenderIcon.setImageResource(iconRes)
        binding.tvGender.apply {
            setTextColor(ContextCompat.getColor(binding.root.context, colorRes))
            text = age
            isGone = age.isEmpty()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
