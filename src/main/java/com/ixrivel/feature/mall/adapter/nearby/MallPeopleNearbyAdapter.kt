/*
 * Binds nearby-people records into staggered-grid cards. Each card shows a cover image, online
 * status joined with distance, an avatar, a nickname, a gender chip with age, occupation,
 * signature and hobby tags. convert sets both the visible and hidden state of each optional view,
 * so a recycled holder never keeps the look of a previous user. init sets up paging once, and
 * onViewAttachedToWindow adjusts the grid span for each attached holder. Taps go to the optional
 * callback.
 */
package com.ixrivel.feature.mall.adapter.nearby

import androidx.core.content.ContextCompat
import databinding.MallPeopleNearbyItemBinding
import app.location2.MediaPermissionHelper
import app.ui.support.LoadMoreFooter
import app.util3.TagFlowBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.feature.mall.data.NearPeopleUser
import com.ixrivel.feature.mall.data.isOnline

class MallPeopleNearbyAdapter :
    BaseQuickAdapter<NearPeopleUser, MallPeopleNearbyItemBinding>(mutableListOf()),
    LoadMoreModule {

    /**
     * Receives the tapped row's user, and null means taps do nothing. The listener reads this
     * field at tap time, so assigning it after rows are bound still takes effect.
     */
    @JvmField var callback: ((NearPeopleUser) -> Unit)? = null

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        // With preLoadNumber 6, the next page is requested once scrolling comes within six items
        // of the end. With isAutoLoadMore true, that request fires without a tap on the footer.
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    /**
     * If the layout manager is not a StaggeredGridLayoutManager, the safe cast yields null and
     * nothing is changed.
     */
    override fun onViewAttachedToWindow(holder: BaseQuickAdapter.BaseViewHolder<MallPeopleNearbyItemBinding>) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        (lp as? StaggeredGridLayoutManager.LayoutParams)?.let { p ->
            // The load-more row spans all columns; regular items fill their column.
            val isFullSpan = holder.itemViewType == 268436002
            // Both true and false are assigned, so a recycled holder cannot keep a full-span flag
            // from another view type.
            p.isFullSpan = isFullSpan
            if (!isFullSpan) {
                p.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The params are set back on the view so the width change is applied.
                holder.itemView.layoutParams = p
            }
        }
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): MallPeopleNearbyItemBinding =
        MallPeopleNearbyItemBinding.inflate(inflater, parent, false)

    override fun convert(binding: MallPeopleNearbyItemBinding, item: NearPeopleUser, position: Int) {
        val ctx = binding.root.context
        // The first parsed coverBackground entry is used when non-blank, then a non-blank avatar,
        // else null. For example, a blank first entry with avatar "a.jpg" gives "a.jpg".
        val cover = CoverBackgroundParser.firstOrNull(item.coverBackground)?.takeIf { it.isNotBlank() }
            ?: item.avatar?.takeIf { it.isNotBlank() }
        MediaPermissionHelper.loadCenterCropImage(
            ctx,
            cover,
            binding.ivCover,
            R.mipmap.ic_cover_placeholder,
            R.mipmap.ic_cover_placeholder,
            true,
        )

        val statusWord = ctx.getString(if (item.isOnline()) R.string.mall_people_nearby_status_online else R.string.mall_people_nearby_status_offline)
        val dist = item.distanceDesc.orEmpty().trim()
        // For example, online with distanceDesc " 1.2km " gives "<online word> | 1.2km". A null or
        // whitespace-only distance leaves only the status word, with no separator.
        val distanceLine = if (dist.isNotEmpty()) "$statusWord | $dist" else statusWord
        binding.tvDistance.text = distanceLine
        binding.viewOnlineDot.setBackgroundResource(
            if (item.isOnline()) R.drawable.mall_online_red_dot else R.drawable.mall_online_grey_dot,
        )

        MediaPermissionHelper.loadCenterCropImageDefaults(
            ctx,
            item.avatar,
            binding.ivAvatar,
            R.drawable.default_avatar,
            R.drawable.default_avatar,
            32,
        )

        // Null, empty or whitespace-only nicknames show an em dash instead of a blank line.
        binding.tvNickname.text = item.nickname.orEmpty().trim().ifEmpty { "—" }

        // An age of zero or below becomes "", which makes bindGenderChip hide the age text but
        // keep the chip.
        val ageText = item.age.takeIf { it > 0 }?.toString().orEmpty()
        // Gender 1 and 2 pick the male and female styles. Any other value hides the whole chip,
        // age included.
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

        val service = item.occupation.orEmpty().trim()
        binding.tvServiceTag.isGone = service.isEmpty()
        binding.tvServiceTag.text = service

        val sig = item.signature.orEmpty().trim()
        binding.tvSignature.isGone = sig.isEmpty()
        binding.tvSignature.text = sig

        // The gaps are reapplied on every bind. Tags are handed to TagFlowBinder with a factory
        // that builds one plain TextView per tag.
        binding.flowHobbyTags.apply {
            horizontalGap = resources.getDimensionPixelSize(R.dimen.mall_profile_tag_gap)
            verticalGap = resources.getDimensionPixelSize(R.dimen.mall_profile_tag_gap)
        }
        TagFlowBinder.bindTags(binding.flowHobbyTags, item.hobbyTags) { tag ->
            TextView(binding.root.context).apply { text = tag }
        }

        // Each bind replaces the view's listener with one that captures this row's item.
        binding.root.setOnClickListener { callback?.invoke(item) }
    }

    /**
     * Shows the chip with a gender-specific background, icon and text colour. An empty age hides
     * only tvGender, so the icon still shows.
     */
    private fun bindGenderChip(binding: MallPeopleNearbyItemBinding, bgRes: Int, iconRes: Int, colorRes: Int, age: String) {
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
