/*
 * Second step of the report flow: it shows the reason chosen earlier, collects a description and
 * up to 9 evidence images, and hands both to the view model on submit. initView parses the intent,
 * and if there is no draft or its reason is blank, the activity finishes without wiring any view.
 * The evidence Uris live only in evidenceAdapter. Picking, removing and submitting all read that
 * list, and picking and removing replace it. Any event from viewModel.events closes the screen.
 */
package com.ixrivel.feature.im.publicspace.chat.report

import android.graphics.Typeface
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.util3.ReportUtils
import feed.discover.spirit.GridItemDecoration
import kotlinx.coroutines.launch
import app.location2.MediaPicker
import app.chat.report.ChatReportDetailActivityBase
import app.chat.report.ChatReportUseCase
import app.chat.report.EvidenceAdapter

@Route(path = "/im/chat_report_detail_activity")
class ChatReportDetailActivity : ChatReportDetailActivityBase() {

    /**
     * 底部占位高度取导航栏内边距，并清除 footer 的底部内边距。
     */
    private fun applyNavigationBarInset() {
        // The listener runs on every inset dispatch, so the spacer tracks later changes in
        // navigation bar height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.navBarSpacer.layoutParams = binding.navBarSpacer.layoutParams.apply {
                height = bottom
            }
            // Zeroing the footer padding leaves the spacer as the only thing that reserves the bar
            // height.
            binding.layoutFooter.updatePadding(bottom = 0)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // This asks for a fresh dispatch, so the listener fires even if insets were applied before
        // it was set.
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun applyTitleStyle() {
        // Layouts without a tv_title view leave the title style unchanged.
        val titleView = binding.root.findViewById<TextView>(R.id.tv_title)
        titleView?.run {
            textSize = 16f
            setTextColor(ContextCompat.getColor(this@ChatReportDetailActivity, R.color.black_bg))
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    val viewModel: ChatReportUseCase by viewModels()
    val evidenceAdapter = EvidenceAdapter(::pickEvidenceImages, ::removeEvidenceAt)

    override fun initView() {
        applyTitleStyle()
        setTitleText(R.string.im_report_title)
        setBackVisible(true)
        // A draft with a blank reason is treated like no draft: the chain yields null and finish()
        // runs.
        ReportUtils.parseReportData(intent)?.takeIf { !it.reason.isBlank() }
            ?.let { draft ->
                viewModel.draft = draft
                binding.tvReportReason.text = draft.reason
                binding.etReportDesc.addTextChangedListener(textWatcher)
                // This shows the starting count at once; the watcher added above keeps it current.
                refreshCounter()
                setupEvidenceGrid()
                binding.btnSubmit.setOnClickListener { submitReport() }
                applyNavigationBarInset()
            }
            ?: finish()
    }

    // ── Evidence ────────────────────────────────────────────────────────

    private fun setupEvidenceGrid() {
        val spanCount = EVIDENCE_SPAN_COUNT
        binding.rvEvidence.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            val gap = resources.getDimensionPixelSize(R.dimen.dp_4)
            // Existing decorations are removed first, so a repeated call does not stack the gaps.
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(GridItemDecoration(spanCount, gap, 2))
            adapter = evidenceAdapter
        }
        evidenceAdapter.setItems(emptyList<Uri>())
    }

    // Only clears the in-memory draft; no remote delete API is called.
    fun removeEvidenceAt(index: Int) {
        // Copy and replace: the adapter list is never edited in place. An out-of-range index still
        // calls setItems with an unchanged copy.
        val next = evidenceAdapter.getItems().toMutableList()
        if (index in next.indices) next.removeAt(index)
        evidenceAdapter.setItems(next)
    }

    /**
     * A size that is unreadable, missing or unknown (AssetFileDescriptor reports -1) falls outside
     * 1..5 MiB and is rejected. Exactly 5,242,880 bytes passes, and one byte more fails.
     */
    private fun isWithinSizeLimit(uri: Uri) = runCatching {
        contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
    }.getOrDefault(0L) in 1L..MAX_EVIDENCE_FILE_BYTES

    // At most 9 evidence images in total.
    fun pickEvidenceImages() {
        // With 7 images the picker may return 2; with 9 it is never opened.
        val maxCount = 9 - evidenceAdapter.getItems().size
        if (maxCount <= 0) return

        MediaPicker.pickImages(this, maxCount, { uris ->
            val next = evidenceAdapter.getItems().toMutableList()
            // The cap and the duplicate check use the list as it stands when the result arrives.
            // For example, with 7 images held and 3 valid picks, take keeps 2.
            uris.filter { isSupportedEvidence(it) && it !in evidenceAdapter.getItems() }
                .take((9 - evidenceAdapter.getItems().size).coerceAtLeast(0))
                .forEach(next::add)
            evidenceAdapter.setItems(next)
        })
    }

    fun isSupportedEvidence(uri: Uri): Boolean {
        if (!isWithinSizeLimit(uri)) return false
        val mime = contentResolver.getType(uri)?.lowercase().orEmpty()
        // If the resolver reports a MIME type, that type alone decides; the extension is checked
        // only when no type is known.
        if (mime.isNotEmpty()) return mime == "image/jpeg" || mime == "image/png" || mime == "image/jpg"
        // The fallback reads the last path segment, so a Uri whose last segment lacks one of these
        // endings is rejected.
        val ext = uri.lastPathSegment?.lowercase().orEmpty()
        return ext.endsWith(".jpg") || ext.endsWith(".jpeg") || ext.endsWith(".png")
    }

    // ── Form ─────────────────────────────────────────────────────────────

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            refreshCounter()
        }
    }

    fun refreshCounter() {
        // Shows the current length against 200; nothing here trims text that goes past it.
        binding.tvReportCounter.text =
            getString(R.string.im_report_desc_counter, binding.etReportDesc.text?.length ?: 0, MAX_DESCRIPTION_LENGTH)
    }

    private fun submitReport() {
        val desc = binding.etReportDesc.text?.toString().orEmpty()
        // Sends the adapter's current Uris and the raw, untrimmed text.
        viewModel.submit(evidenceAdapter.getItems(), desc)
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Every emitted event finishes the activity, whatever its value.
            viewModel.events.collect { finish() }
        }
    }

    private companion object {
        const val EVIDENCE_SPAN_COUNT = 3
        const val MAX_EVIDENCE_FILE_BYTES = 5L * 1024L * 1024L
        const val MAX_DESCRIPTION_LENGTH = 200
    }
}
