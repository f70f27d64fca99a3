/*
 * Acts as the report view model: submit launches a SubmitReportCoroutine in viewModelScope for the
 * stored draft. That coroutine calls back into uploadImages and then into reportMessage,
 * reportUser or reportStore. handleResult turns each repository Resource into a Boolean and shows
 * any server error text as a toast. A successful submission is signalled through _events.
 */
package app.chat.report

import android.net.Uri
import app.im.group2.ImReportRepository
import app.im.upload.ImUploadCoordinator
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.local.ChatMessageReportStore
import com.ixrivel.service.im.api.UploadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import app.util3.AuthSession
import kotlinx.coroutines.launch

class ChatReportUseCase(
    val reportRepository: ImReportRepository,
    val reportStore: ChatMessageReportStore,
    val uploadCoordinator: ImUploadCoordinator,
) : BaseViewModel() {

    /**
     * Must be set before submit is called, because it supplies the target ids, report type and
     * reason for the request.
     */
    var draft: ChatReportArgs? = null

    companion object {
        /**
         * These only forward to the member functions, so Java callers can reach them as static
         * methods of ChatReportUseCase.
         */
        @JvmStatic suspend fun runStepOne(u: ChatReportUseCase, timestamp: Long, args: ChatReportArgs, content: String?, imageUrls: String?) = u.reportMessage(timestamp, args, content, imageUrls)
        @JvmStatic suspend fun runStepTwo(u: ChatReportUseCase, timestamp: Long, args: ChatReportArgs, content: String?, imageUrls: String?) = u.reportUser(timestamp, args, content, imageUrls)
        @JvmStatic suspend fun runStepThree(u: ChatReportUseCase, uris: List<Uri>) = u.uploadImages(uris)
    }

    /**
     * There is no replay, so an emission made while nothing is collecting is lost; the one-slot
     * buffer lets emit return without suspending when an active collector falls briefly behind.
     */
    val _events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    /**
     * Uploads the evidence and sends the report on [draft] (SubmitReportCoroutine); the reporter is
     * the signed-in user. Without a draft nothing is sent.
     */
    fun submit(imageUris: List<Uri>, text: String) {
        val args = draft ?: return
        viewModelScope.launch {
            SubmitReportCoroutine(this@ChatReportUseCase, imageUris, args, text, AuthSession.getUserId()).submit()
        }
    }

    /** 依次上传图片，任一失败即返回 null */
    suspend fun uploadImages(uris: List<Uri>): List<String>? {
        // An empty list, not null, is returned when there are no images, so callers can tell
        // "nothing to upload" apart from a failed upload.
        if (uris.isEmpty()) return emptyList()
        val urls = ArrayList<String>()
        for (uri in uris) {
            // Uploads run one at a time on the IO dispatcher, and the URLs come back in the same
            // order as the uris.
            when (val result = withContext(Dispatchers.IO) { uploadCoordinator.doUploadUri(uri, "image", onProgress = null) }) {
                is UploadResult.Success -> urls.add(result.url)
                is UploadResult.Failure -> return null
            }
        }
        return urls
    }

    suspend fun reportMessage(timestamp: Long, args: ChatReportArgs, content: String?, imageUrls: String?): Boolean {
        // A non-numeric id such as "abc" returns false before any network call, and this method
        // shows no toast for it.
        val targetId = args.serverMsgId.toLongOrNull() ?: return false
        return handleResult(reportRepository.reportMessage(timestamp, targetId, args.reportTypeCode, content, imageUrls))
    }

    suspend fun reportUser(timestamp: Long, args: ChatReportArgs, content: String?, imageUrls: String?): Boolean {
        val targetId = args.senderId.toLongOrNull() ?: return false
        return handleResult(reportRepository.reportUser(timestamp, targetId, args.reportTypeCode, content, imageUrls))
    }

    private fun handleResult(result: Resource<*>): Boolean {
        return when (result) {
            is Resource.Success -> true
            is Resource.Error -> {
                // An error message that is blank or only whitespace shows no toast; " Timeout "
                // would show as "Timeout".
                result.msg?.trim()?.takeIf { it.isNotEmpty() }?.let { showToast(it) }
                false
            }
            Resource.Loading -> false
        }
    }
}
