package com.ixrivel.feature.im.publicspace.chat

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.chat.ui.BaseChatFilePreviewActivity
import app.chat.ui.ChatFilePreviewBindingInflater
import app.chat.ui.ChatFilePreviewSubtitleStarter
import app.chat.ui.FilePreviewUiState
import app.chat.ui.MediaDownloadViewModel
import app.ui.binding2.ChatDocumentPreviewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch

/** A chat file that is neither audio nor a document: downloaded, then shown (image, video) or opened elsewhere. */
@Route(path = "/im/file_preview")
class ChatFilePreviewActivity : BaseChatFilePreviewActivity<ChatDocumentPreviewBinding>(ChatFilePreviewBindingInflater) {

    val viewModel: MediaDownloadViewModel by viewModels()

    override fun initView() {
        val url = intent.getStringExtra("file_url")?.trim().orEmpty()
        val localPath = intent.getStringExtra("file_local_path")?.trim().orEmpty()
        if (url.isEmpty() && localPath.isEmpty()) {
            finish()
            return
        }
        val fileName = intent.getStringExtra("file_name").orEmpty()
        setBackVisible(true)
        setTitleText(if (fileName.isBlank()) getString(R.string.media) else fileName)
        binding.retryButton.setOnClickListener { handleClick(this, it) }
        viewModel.downloadMedia(
            url, fileName, intent.getStringExtra("file_mime").orEmpty(), localPath,
            intent.getStringExtra("file_client_msg_id").orEmpty(), intent.getLongExtra("file_size", 0L),
        )
    }

    override fun initData() = Unit

    override fun initObserver() {
        lifecycleScope.launch { ChatFilePreviewSubtitleStarter(this@ChatFilePreviewActivity).start() }
        registerBaseEvents(viewModel)
    }

    fun render(state: FilePreviewUiState) {
        val image = state.openImagePreview
        val video = state.openVideoPreview
        when {
            image != null -> {
                ARouter.getInstance().build("/im/image_preview")
                    .withStringArrayList("image_urls", arrayListOf(image)).navigation(this)
                finish()
            }
            video != null -> {
                ARouter.getInstance().build("/im/video_preview").withString("video_url", video).navigation(this)
                finish()
            }
            else -> {
                binding.layoutLoading.visibility = if (state.isReady) View.GONE else View.VISIBLE
                binding.layoutError.visibility = if (state.isReady) View.VISIBLE else View.GONE
                binding.errorText.text = listOf(state.fileName, state.fileSizeLabel).filter { it.isNotBlank() }.joinToString("  ")
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleClick(activity: ChatFilePreviewActivity, view: View) {
            activity.viewModel.saveFile(activity)
        }
    }
}
