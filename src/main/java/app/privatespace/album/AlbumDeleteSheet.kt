/*
 * Shows a bottom sheet that asks the user to confirm deleting an album, using arguments that hold
 * the album name and its item count. initView builds a title from a prefix string, the name and a
 * suffix string, and colours the name apart from the rest. It then fills in the count line and
 * wires the close, cancel and confirm buttons. Only confirm runs onDeleteAlbum, and every one of
 * the three buttons dismisses the sheet.
 */
package app.privatespace.album

import androidx.core.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.base.BaseBottomSheetFragment
import app.ui.binding2.DialogPrivateSpaceDeleteAlbumSheetBinding

class AlbumDeleteSheet : BaseBottomSheetFragment<DialogPrivateSpaceDeleteAlbumSheetBinding>(AlbumDeleteSheetInflater) {
    companion object {
        private const val ARG_ALBUM_NAME = "album_name"
        private const val ARG_ITEM_COUNT = "item_count"
    }

    /**
     * Assigned by the host. If it is null, confirm just closes the sheet and nothing is deleted.
     */
    var onDeleteAlbum: (() -> Unit)? = null

    override fun initView() {
        // A missing name becomes empty and a missing count becomes 0, so the sheet still opens.
        val albumName = requireArguments().getString(ARG_ALBUM_NAME).orEmpty()
        val itemCount = requireArguments().getInt(ARG_ITEM_COUNT, 0)

        val prefix = getString(R.string.delete_the_album_prefix)
        val suffix = getString(R.string.delete_the_album_suffix)
        val fullText = listOf(prefix, albumName, suffix).joinToString(separator = "")
        val spannable = SpannableString(fullText)
        val defaultTextColor = ContextCompat.getColor(requireContext(), R.color.schemeOnSurface)
        val highlightedName = ContextCompat.getColor(requireContext(), R.color.schemeError1)

        spannable.setSpan(
            ForegroundColorSpan(defaultTextColor),
            0,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // 相册名单独高亮
        val albumNameStart = prefix.length
        // Example: a 7-character prefix and the name "Trip" give the range 7 to 11. An empty name
        // makes end equal start, so the check below skips the second span and only the full-range
        // colour applies.
        val albumNameEnd = albumNameStart + albumName.length
        if (albumNameEnd > albumNameStart) {
            spannable.setSpan(
                ForegroundColorSpan(highlightedName),
                albumNameStart,
                albumNameEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.tvTitle.text = spannable
        binding.tvCount.text = getString(R.string.the_photo_will_also_be_deleted, itemCount)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            onDeleteAlbum?.invoke()
            dismiss()
        }
    }

    override fun sheetDraggable(): Boolean = false

    override fun sheetAppearanceLightNavigationBars(): Boolean = false
}
