/*
 * Shows a bottom-sheet confirmation before sending a share to one or more conversations. The
 * companion's show builds the fragment arguments from the recipient lists and a preview, and also
 * stores the preview and both callbacks directly in fields. initView takes the preview from the
 * field or, failing that, rebuilds it from the arguments. It then binds one of three preview
 * layouts and fills a recipient list whose height is capped. The companion's click handlers run
 * the matching callback and then dismiss the sheet.
 */
package com.ixrivel.core.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetFragment
import com.ixrivel.core.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.databinding.DialogCoreShareConfirmBinding
import com.ixrivel.core.databinding.RecipientItemBinding
import app.location2.MediaPermissionHelper.loadCenterCropImageDefaults

class CoreShareConfirmDialog :
    BaseBottomSheetFragment<DialogCoreShareConfirmBinding>(DialogCoreShareConfirmBinding::inflate) {

    /**
     * Set only by show. When this is null, initView falls back to the arguments, which hold no
     * entry for a QR screenshot, so that preview cannot be rebuilt from them.
     */
    private var preview: CoreShareConfirmPreview? = null
    /**
     * Held in fields rather than the arguments. If these are null, the click handlers only
     * dismiss.
     */
    private var onSend: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun sheetDraggable(): Boolean = false

    override fun sheetBackgroundRes(): Int? = R.drawable.bg_shape_12_ffffff

    override fun initView() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // If neither the field nor the arguments yield a preview, the method returns before the
        // preview or the recipient list is bound.
        val preview = preview ?: readPreviewFromArguments() ?: return
        bindPreview(preview)
        val recipients = readRecipients()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = RecipientAdapter(data = recipients.toMutableList())
        // Cap the recipient list at a quarter of the screen height.
        val maxH: Int = (resources.displayMetrics.heightPixels * 0.25f).toInt()
        // Posted so the check runs after layout, when the measured height is known. For example,
        // with heightPixels 2400 the cap is 600, so a list measuring 800 is set to 600 and
        // scrolls.
        binding.recyclerView.post {
            if (binding.recyclerView.height > maxH) {
                val recyclerView = binding.recyclerView
                val layoutParams = binding.recyclerView.layoutParams
                layoutParams.height = maxH
                recyclerView.layoutParams = layoutParams
            }
        }
        binding.titleView.setOnClickListener(ShareConfirmClickListener(this, 0))
        binding.subtitleView.setOnClickListener(ShareConfirmClickListener(this, 1))
    }

    /**
     * Each branch makes exactly one of the share card, the section row or the QR image visible and
     * hides the other two.
     */
    private fun bindPreview(preview: CoreShareConfirmPreview) {
        when (preview) {
            is CoreShareConfirmPreview.SharePayload -> {
                binding.ivQrPreview.isVisible = false
                val payload = preview.payload
                val model = payload.toCardUiModel(requireContext())
                // Either the model's kind or the payload's own type is enough to switch to the
                // section row with its fixed icon instead of the card.
                if (model.kind == CoreShareCardKind.SECURITY_GUARD || payload is CoreSharePayload.SecurityGuard) {
                    binding.includeShareCard.root.isVisible = false
                    binding.section.root.isVisible = true
                    binding.section.title.text = model.title
                    binding.section.image.setImageResource(R.drawable.icon_core_share_vpn)
                } else {
                    binding.section.root.isVisible = false
                    binding.includeShareCard.root.isVisible = true
                    CoreShareCardBinder.bind(binding.includeShareCard, model)
                }
            }

            is CoreShareConfirmPreview.ContactCard -> {
                binding.section.root.isVisible = false
                binding.includeShareCard.root.isVisible = true
                binding.ivQrPreview.isVisible = false
                // A contact is shown with the GROUP card kind, a circular avatar and no subtitle.
                CoreShareCardBinder.bind(
                    binding.includeShareCard,
                    CoreShareCardUiModel(
                        kind = CoreShareCardKind.GROUP,
                        mediaUrl = preview.avatarUrl,
                        mediaCircle = true,
                        title = preview.nickname,
                        subtitle = null,
                        showPlayIcon = false,
                        typeLabel = getString(R.string.contact_group_info),
                    ),
                )
            }

            is CoreShareConfirmPreview.QrScreenshot -> {
                binding.includeShareCard.root.isVisible = false
                binding.section.root.isVisible = false
                binding.ivQrPreview.isVisible = true
                binding.ivQrPreview.setImageBitmap(preview.bitmap)
            }
        }
    }

    /**
     * Mirrors the keys written by show. An unknown or missing kind, including a QR screenshot
     * which writes none, gives null. A missing user id becomes 0 and missing text becomes empty.
     */
    private fun readPreviewFromArguments(): CoreShareConfirmPreview? {
        return when (requireArguments().getString(ARG_PREVIEW_KIND)) {
            PREVIEW_KIND_SHARE -> {
                // The codec may return null, in which case no SharePayload preview is produced.
                CoreSharePayloadCodec.fromBundle(requireArguments())?.let { payload ->
                    CoreShareConfirmPreview.SharePayload(payload)
                }
            }

            PREVIEW_KIND_CONTACT -> CoreShareConfirmPreview.ContactCard(
                userId = requireArguments().getLong(ARG_CONTACT_USER_ID, 0L),
                nickname = requireArguments().getString(ARG_CONTACT_NICKNAME).orEmpty(),
                avatarUrl = requireArguments().getString(ARG_CONTACT_AVATAR).orEmpty(),
            )

            else -> null
        }
    }

    /**
     * The three lists are matched by index, and conversationIds alone sets how many recipients
     * there are.
     */
    private fun readRecipients(): List<CoreShareRecipient> {
        val conversationIds = requireArguments().getStringArrayList(ARG_CONVERSATION_IDS) ?: emptyList()
        val recipientNames = requireArguments().getStringArrayList(ARG_RECIPIENT_NAMES) ?: emptyList()
        val recipientAvatars = requireArguments().getStringArrayList(ARG_RECIPIENT_AVATARS) ?: emptyList()
        // For example, ids [a, b] with names ["Ann"] and no avatars give "Ann" and "b", both with
        // empty avatar URLs.
        return conversationIds.mapIndexed { index, id ->
            CoreShareRecipient(
                conversationId = id,
                displayName = recipientNames.getOrNull(index).orEmpty().ifBlank { id },
                avatarUrl = recipientAvatars.getOrNull(index).orEmpty(),
            )
        }
    }

    /**
     * Binds one row per recipient with a name and an avatar.
     */
    class RecipientAdapter(data: MutableList<CoreShareRecipient>) :
        BaseQuickAdapter<CoreShareRecipient, RecipientItemBinding>(data) {

        override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecipientItemBinding {
            val binding = RecipientItemBinding.inflate(inflater, parent, false)
            return binding
        }

        override fun convert(binding: RecipientItemBinding, item: CoreShareRecipient, position: Int) {
            binding.title.text = item.displayName
            // A blank URL shows the default avatar directly and skips the loader. Otherwise the
            // same drawable is passed to the loader twice.
            if (item.avatarUrl.isBlank()) {
                binding.ivAvatar.setImageResource(R.drawable.icon_default_avatar)
            } else {
                loadCenterCropImageDefaults(
                    binding.root.context,
                    item.avatarUrl,
                    binding.ivAvatar,
                    R.drawable.icon_default_avatar,
                    R.drawable.icon_default_avatar,
                    32,
                )
            }
        }
    }

    companion object {
        /**
         * Runs the cancel callback, if one is set, and then closes the sheet.
         */
        @JvmStatic
        fun onPrimaryViewClick(dialog: CoreShareConfirmDialog, view: View) {
            dialog.onCancel?.invoke()
            dialog.dismiss()
        }

        /**
         * Runs the send callback, if one is set, and then closes the sheet.
         */
        @JvmStatic
        fun onSecondaryViewClick(dialog: CoreShareConfirmDialog, view: View) {
            dialog.onSend?.invoke()
            dialog.dismiss()
        }

        /**
         * The same tag is used both for the duplicate check and when the sheet is shown.
         */
        const val TAG = "CoreShareConfirmDialog"

        /**
         * Keys and kind values shared by show and readPreviewFromArguments, so both must change
         * together.
         */
        private const val ARG_PREVIEW_KIND = "previewKind"
        private const val PREVIEW_KIND_SHARE = "share_payload"
        private const val PREVIEW_KIND_CONTACT = "contact_card"
        private const val ARG_CONTACT_USER_ID = "contactUserId"
        private const val ARG_CONTACT_NICKNAME = "contactNickname"
        private const val ARG_CONTACT_AVATAR = "contactAvatar"
        private const val ARG_CONVERSATION_IDS = "conversationIds"
        private const val ARG_RECIPIENT_NAMES = "recipientNames"
        private const val ARG_RECIPIENT_AVATARS = "recipientAvatars"

        fun show(
            host: FragmentActivity,
            conversationIds: List<String>,
            recipientNames: List<String>,
            recipientAvatars: List<String>,
            preview: CoreShareConfirmPreview,
            onSend: () -> Unit,
            onCancel: () -> Unit = {},
        ) {
            // If a dialog with this tag is already in the fragment manager, nothing happens and
            // the new callbacks are dropped.
            if (host.supportFragmentManager.findFragmentByTag(TAG) != null) return
            // The lists are copied into ArrayLists before being put into the bundle, and
            // readRecipients reads them back with getStringArrayList.
            val args = bundleOf(
                ARG_CONVERSATION_IDS to ArrayList(conversationIds),
                ARG_RECIPIENT_NAMES to ArrayList(recipientNames),
                ARG_RECIPIENT_AVATARS to ArrayList(recipientAvatars),
            )
            when (preview) {
                is CoreShareConfirmPreview.SharePayload -> {
                    // The codec's keys are merged into the same bundle as the recipient keys, and
                    // the kind marker is written after the merge.
                    args.putAll(CoreSharePayloadCodec.toBundle(preview.payload))
                    args.putString(ARG_PREVIEW_KIND, PREVIEW_KIND_SHARE)
                }

                is CoreShareConfirmPreview.ContactCard -> {
                    args.putString(ARG_PREVIEW_KIND, PREVIEW_KIND_CONTACT)
                    args.putLong(ARG_CONTACT_USER_ID, preview.userId)
                    args.putString(ARG_CONTACT_NICKNAME, preview.nickname)
                    args.putString(ARG_CONTACT_AVATAR, preview.avatarUrl)
                }

                is CoreShareConfirmPreview.QrScreenshot -> Unit
            }
            // The arguments are kept for rebuilding, while the preview object and the lambdas are
            // held only in these fields.
            val dialog = CoreShareConfirmDialog().apply {
                arguments = args
                this.preview = preview
                this.onSend = onSend
                this.onCancel = onCancel
            }
            dialog.show(host.supportFragmentManager, TAG)
        }
    }
}
