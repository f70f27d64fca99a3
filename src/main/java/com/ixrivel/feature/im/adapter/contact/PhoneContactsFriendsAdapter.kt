/*
 * Binds phone-contact rows. onCreateBinding inflates a fixed layout and looks up seven required
 * child views, throwing a NullPointerException that names the first one it cannot find. convert
 * then fills that binding from a PhoneContactFriendItem. Each optional view, such as the badge and
 * the nickname line, is shown or hidden on every bind, so a recycled row never keeps the state of
 * its previous item. The isFriend flag alone chooses the friend icon's visibility, the row
 * background, the status text and the status colour as one set.
 */
package com.ixrivel.feature.im.adapter.contact

import databinding.PhoneContactItemBinding
import app.location2.MediaPermissionHelper
import views.ViewFinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.model.PhoneContactFriendItem

class PhoneContactsFriendsAdapter : BaseQuickAdapter<PhoneContactFriendItem, PhoneContactItemBinding>() {

    /**
     * Runs once at construction and registers exactly these two view ids, so any further clickable
     * child view needs its id added here too.
     */
    init {
        addChildClickViewIds(
            R.id.check_image,
            R.id.content_layout
        )
    }

    override fun convert(binding: PhoneContactItemBinding, item: PhoneContactFriendItem, position: Int) {
        val context = binding.root.context
        binding.nameText.text = item.contactName
        val isSpirit = item.isSpirit
        // Visibility is set in both cases but the image only when shown, which keeps recycled rows
        // correct without setting an image that stays hidden.
        binding.ivSpiritBadge.visibility = if (isSpirit) View.VISIBLE else View.GONE
        if (isSpirit) {
            binding.ivSpiritBadge.setImageResource(2131232536)
        }
        // The nickname is trimmed first, so a nickname of only spaces, e.g. "  ", counts as empty
        // and hides the line instead of showing a formatted string around nothing.
        val nickname = item.nickname.trim()
        binding.tvNickname.visibility = if (nickname.isEmpty()) View.GONE else View.VISIBLE
        if (nickname.isNotEmpty()) {
            // The string resource is a format taking one argument, filled here with the trimmed
            // nickname.
            binding.tvNickname.text = context.getString(2131952936, nickname)
        }
        // isBlank covers an empty or whitespace-only URL, and in that case the fixed resource is
        // set directly and no load starts. In the other branch the same resource is passed as both
        // fallback images.
        if (item.avatarUrl.isBlank()) {
            binding.ivAvatar.setImageResource(2131232122)
        } else {
            MediaPermissionHelper.loadCenterCropImage(context, item.avatarUrl, binding.ivAvatar, 2131232122, 2131232122, true)
        }

        // All four friend-dependent values below come from this one flag, and a non-friend always
        // takes the second choice of each pair.
        val isFriend = item.isFriend
        binding.friendIconImage.visibility = if (isFriend) View.VISIBLE else View.GONE
        val bg = if (isFriend) 2131231210 else 2131231209
        binding.contentLayout.setBackgroundResource(bg)
        val statusRes = if (isFriend) 2131952925 else 2131952924
        binding.statusText.setText(statusRes)
        val statusColor = if (isFriend) 2131099928 else 2131100000
        binding.statusText.setTextColor(ContextCompat.getColor(context, statusColor))
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): PhoneContactItemBinding {
        val view = inflater.inflate(2131558983, parent, false)
        // id reported when a required child view is missing
        var missingId = 2131361958
        // Each lookup runs only if the previous one succeeded, and missingId is moved ahead just
        // before it, so on failure it holds the id of the first view not found.
        val contentLayout = ViewFinder.findChildViewById(2131361958, view) as LinearLayout?
        if (contentLayout != null) {
            missingId = 2131362673
            val ivAvatar = ViewFinder.findChildViewById(2131362673, view) as ImageView?
            if (ivAvatar != null) {
                missingId = 2131362772
                val friendIconImage = ViewFinder.findChildViewById(2131362772, view) as ImageView?
                if (friendIconImage != null) {
                    missingId = 2131362946
                    val ivSpiritBadge = ViewFinder.findChildViewById(2131362946, view) as ImageView?
                    if (ivSpiritBadge != null) {
                        missingId = 2131364368
                        val statusText = ViewFinder.findChildViewById(2131364368, view) as TextView?
                        if (statusText != null) {
                            missingId = 2131364768
                            val nameText = ViewFinder.findChildViewById(2131364768, view) as TextView?
                            if (nameText != null) {
                                missingId = 2131364771
                                val tvNickname = ViewFinder.findChildViewById(2131364771, view) as TextView?
                                if (tvNickname != null) {
                                    // The root is cast to LinearLayout, so a layout with a
                                    // different root type fails here with a ClassCastException
                                    // rather than with the missing-view message.
                                    return PhoneContactItemBinding(
                                        view as LinearLayout,
                                        contentLayout,
                                        ivAvatar,
                                        friendIconImage,
                                        ivSpiritBadge,
                                        statusText,
                                        nameText,
                                        tvNickname
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
