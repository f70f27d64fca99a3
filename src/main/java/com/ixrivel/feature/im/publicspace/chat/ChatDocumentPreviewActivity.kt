/*
 * Previews a file attachment from a chat. initView reads the URL, local path and metadata from the
 * intent, closes the screen when both locations are empty, and asks MediaDownloadViewModel to
 * download the file. initObserver starts a ChatDocumentLauncher in the lifecycle scope.
 * openLocalFile picks a PDF view, a text preview through DocumentTextLoader, or an error panel,
 * checking the extension first and then the resolved MIME type. fileName and fileMime are filled
 * in initView and read by those checks.
 */
package com.ixrivel.feature.im.publicspace.chat

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import app.ui.binding2.ChatDocumentPreviewBinding
import app.chat.media.FileTypes
import java.io.File
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.coroutines.launch
import app.chat.ui.BaseChatDocumentPreviewActivity
import app.chat.ui.ChatDocumentLauncher
import app.chat.ui.DocumentTextLoader
import app.chat.ui.MediaDownloadViewModel

@Route(path = "/im/document_preview")
class ChatDocumentPreviewActivity :
    BaseChatDocumentPreviewActivity<ChatDocumentPreviewBinding>(ChatDocumentPreviewBinding::inflate) {

    /**
     * Becomes true only when openLocalFile receives an existing regular file, and it is never
     * reset to false.
     */
    @JvmField
    var previewOpened: Boolean = false

    val viewModel: MediaDownloadViewModel by viewModels()
    private var fileName: String = ""
    private var fileMime: String = ""

    override fun initView() {
        // A missing extra becomes an empty string after trimming, so it counts as absent in the
        // check below.
        val imgUrl = intent.getStringExtra("file_url")?.trim().orEmpty()
        val localPath = intent.getStringExtra("file_local_path")?.trim().orEmpty()
        // The screen closes only when both the URL and the local path are empty. Either one alone
        // is enough to continue.
        if (imgUrl.isEmpty() && localPath.isEmpty()) {
            finish()
            return
        }
        fileName = intent.getStringExtra("file_name").orEmpty()
        // A missing size is passed to the download as 0.
        val size = intent.getLongExtra("file_size", 0L)
        fileMime = intent.getStringExtra("file_mime").orEmpty()
        val clientMsgId = intent.getStringExtra("file_client_msg_id").orEmpty()
        setBackVisible(true)
        setTitleText(if (fileName.isBlank()) getString(R.string.media) else fileName)
        binding.retryButton.setOnClickListener { viewModel.saveFile(this) }
        viewModel.downloadMedia(imgUrl, fileName, fileMime, localPath, clientMsgId, size)
    }

    override fun initData() = Unit

    override fun initObserver() {
        lifecycleScope.launch { ChatDocumentLauncher(this@ChatDocumentPreviewActivity).launch() }
        registerBaseEvents(viewModel)
    }

    fun openLocalFile(file: File?) {
        // A null file, a directory or a missing path shows the failure message, and previewOpened
        // stays false.
        if (file == null || !file.isFile) {
            showFallback(R.string.doc_preview_failed)
            return
        }
        previewOpened = true
        binding.layoutLoading.visibility = android.view.View.GONE
        // The name from the intent wins, and a blank one falls back to the file's own name.
        val name = fileName.ifBlank { file.name }
        when {
            isPdf(name) -> openPdf(file)
            isTxt(name) -> openTxt(file)
            else -> showFallback(R.string.doc_preview_unsupported)
        }
    }

    private fun isPdf(name: String): Boolean {
        // "a.PDF " gives "pdf" after trimming and lowercasing. "README" has no dot and gives "",
        // so the check falls through to the MIME type.
        val ext = name.substringAfterLast('.', "").trim().lowercase(Locale.ROOT)
        if (ext == "pdf") return true
        // A blank MIME extra is passed as null, so the resolver works from the name alone.
        val mime = FileTypes.resolveMimeType(name, if (fileMime.isBlank()) null else fileMime)
        return mime == "application/pdf"
    }

    private fun isTxt(name: String): Boolean {
        val ext = name.substringAfterLast('.', "").trim().lowercase(Locale.ROOT)
        if (ext == "txt") return true
        val mime = FileTypes.resolveMimeType(name, if (fileMime.isBlank()) null else fileMime)
        return mime == "text/plain"
    }

    private fun openPdf(file: File) {
        binding.pdfView.visibility = android.view.View.VISIBLE
        // The PDF opens scrolling vertically on page 0, and any load error switches to the failure
        // panel.
        binding.pdfView.fromFile(file)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .onError { showFallback(R.string.doc_preview_failed) }
            .load()
    }

    private fun openTxt(file: File) {
        lifecycleScope.launch { DocumentTextLoader(this@ChatDocumentPreviewActivity, file).load() }
    }

    fun readTextPreview(file: File): String? {
        // Any exception gives null. An empty byte array returns "" directly from readTextPreview,
        // because runCatching is inline.
        val runCatching = runCatching {
            val bytes = z6_2.h(file)
            if (bytes.isEmpty()) return ""
            var charset = detectCharset(bytes)
            val text = String(bytes, charset)
            // A 250,000-character text is cut to its first 200,000 characters, followed by a
            // newline and an ellipsis.
            if (text.length > MAX_TXT_CHARS) {
                text.take(MAX_TXT_CHARS) + "\n…"
            } else {
                text
            }
        }
        return runCatching.getOrNull()
    }

    /**
     * For bytes FF FE 41 00 the result is UTF-16LE, which decodes to "A".
     */
    private fun detectCharset(bytes: ByteArray): Charset {
        // BOM: UTF-8 EF BB BF, UTF-16 LE FF FE, UTF-16 BE FE FF
        if (bytes.size >= 3 &&
            bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte()
        ) {
            return Charsets.UTF_8
        }
        if (bytes.size >= 2 &&
            bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte()
        ) {
            return Charsets.UTF_16LE
        }
        if (bytes.size >= 2 &&
            bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte()
        ) {
            return Charsets.UTF_16BE
        }
        // With no byte-order mark, including files shorter than two bytes, the text is read as
        // UTF-8.
        return Charsets.UTF_8
    }

    /**
     * Every content view is hidden before the error panel is shown, so only the message stays
     * visible. previewOpened is left unchanged.
     */
    fun showFallback(messageRes: Int) {
        binding.layoutLoading.visibility = android.view.View.GONE
        binding.pdfView.visibility = android.view.View.GONE
        binding.scrollTxt.visibility = android.view.View.GONE
        binding.layoutError.visibility = android.view.View.VISIBLE
        binding.errorText.text = getString(messageRes)
    }

    companion object {
        /** Maximum number of characters shown in the text preview. */
        private const val MAX_TXT_CHARS = 200_000
    }
}
