package app.qrscan

import android.content.Context
import androidx.fragment.app.H_2
import app.common.AppHelper
import app.im.group2.ImQrCodeRepository
import app.location2.Logger
import app.location2.ToastHelper
import app.util3.ScanSession
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.ImQrScanInfoResult

class QrScanHandler(
    private val context: Context,
    private val qrCodeRepository: ImQrCodeRepository
) {
    /**
     * Resolves the scanned content through the repository, then opens a friend profile, opens a
     * group join page, or shows a toast. Loading is ignored.
     */
    suspend fun handleScanResult(fragment: H_2, content: String) {
        when (val resource = qrCodeRepository.scanQrCodeInfo(content)) {
            is Resource.Success -> {
                val result: ImQrScanInfoResult = resource.data
                Logger.logQuietly("ImQrScan", "scan info type=${result.type}, targetId=${result.targetId}")
                // Invalid results return here, before the friend and group checks, so the scan
                // session is left untouched.
                if (result.isInvalid) {
                    ToastHelper.showMessage(fragment, context.getString(R.string.im_qr_scan_invalid))
                    return
                }
                if (result.isFriend) {
                    val targetId = result.targetId
                    // A non-positive id is treated as invalid even though the type matched. The
                    // session is still cleared below.
                    if (targetId > 0) {
                        AppHelper.getInstance().buildPostcard("/user/friend_user_profile")
                            .withLong("target_user_id", targetId)
                            .withBoolean("from_add_friend", true)
                            .navigation()
                    } else {
                        ToastHelper.showMessage(context, context.getString(R.string.im_qr_scan_invalid))
                    }
                    // Cleared whether navigation happened or the toast was shown, so the next scan
                    // starts with no remembered target or content.
                    ScanSession.setLastTarget(null)
                    ScanSession.setLastContent(null)
                    return
                }
                if (result.isGroup) {
                    val groupId = result.targetId
                    if (groupId > 0) {
                        AppHelper.getInstance().buildPostcard("/im/group_scan_join_activity")
                            .withLong("groupId", groupId)
                            .withString("groupName", result.groupName.orEmpty())
                            .withString("groupAvatar", result.groupAvatar.orEmpty())
                            .withInt("groupMemberCount", result.currentMemberCount)
                            .navigation()
                    } else {
                        ToastHelper.showMessage(context, context.getString(R.string.im_qr_scan_invalid))
                    }
                    ScanSession.setLastTarget(null)
                    ScanSession.setLastContent(null)
                    return
                }
                // A result that is neither friend nor group counts as invalid, and the session is
                // not cleared.
                ToastHelper.showMessage(fragment, context.getString(R.string.im_qr_scan_invalid))
            }
            is Resource.Error -> {
                // A null, empty or whitespace-only message falls back to the generic unknown-error
                // text.
                val message = resource.msg?.trim().orEmpty().ifEmpty { context.getString(R.string.im_qr_scan_unknown) }
                ToastHelper.showMessage(fragment, message)
            }
            Resource.Loading -> Unit
        }
    }
}
