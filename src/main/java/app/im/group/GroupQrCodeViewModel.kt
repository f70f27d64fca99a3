/*
 * Holds the group QR screen state. updateQrInfo records a group, then launches fetchQrCode, which
 * writes the QR payload and expiry into stateFlow. The UI reads the read-only state view of the
 * same flow. buildShareIntent turns a rendered QR bitmap into a forward-picker intent.
 */
package app.im.group

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.chat.ChatForwardPickIntents
import app.util3.QrShareFiles
import com.ixrivel.core.base.BaseActivity
import app.im.group2.ImQrCodeRepository
import app.im.upload.ImUploadCoordinator
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GroupQrCodeViewModel(
    appContext: Context,
    val qrCodeRepository: ImQrCodeRepository,
    val imService: IImRealtimeService,
    uploadCoordinator: ImUploadCoordinator
) : BaseViewModel() {
    val context: Context = appContext

    /**
     * Starts with group id 0 and empty strings, so no group is shown until updateQrInfo gets a
     * positive id.
     */
    val stateFlow = MutableStateFlow(GroupQrCodeUiState(0L, "", "", "", "", false))
    val state: StateFlow<GroupQrCodeUiState> = stateFlow.asStateFlow()

    fun updateQrInfo(groupId: Long, groupName: String, groupAvatar: String) {
        // Ids of zero or below, such as 0 or -5, leave the state untouched and trigger no fetch.
        if (groupId <= 0L) {
            return
        }
        // Stores the id together with the trimmed name and avatar, so " Team " is kept as "Team".
        stateFlow.update { state ->
            GroupQrCodeUiState.copy(state, groupId, groupName.trim(), groupAvatar.trim(), null, null, false, 56)
        }
        // The id is read back from the state after the update, and a fetch starts only when that
        // stored id is positive.
        val currentGroupId = stateFlow.value.groupId
        if (currentGroupId <= 0L) {
            return
        }
        launch(false, false) {
            fetchQrCode(currentGroupId)
        }
    }

    /** The friend picker's intent carrying the card saved as a file (an empty path if saving failed). */
    fun buildShareIntent(activity: BaseActivity<*>, bitmap: Bitmap): Intent =
        ChatForwardPickIntents.createIntent(0, QrShareFiles.saveQrBitmap(activity, bitmap, "group_qrcode").orEmpty(), activity)

}
