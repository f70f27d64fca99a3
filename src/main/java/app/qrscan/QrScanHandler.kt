/*
 * Drives QR scanning for IM. launchScanner stores the opening activity weakly in ScanSession and
 * starts the scanner. handleScanResult closes the scanner and resolves the text on the launcher's
 * lifecycle scope, and decodeQr extracts a code from a stored or remote image. Resolution asks
 * ImQrCodeRepository what the code means, then opens a friend profile or group join page or shows
 * a toast.
 */
package app.qrscan

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.im.group2.ImQrCodeRepository
import app.location2.Logger2
import app.location2.ToastHelper
import app.util3.ScanSession
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.ImQrScanInfoResult
import com.ixrivel.feature.im.publicspace.scan.ImQrScanActivity
import hashing.HashUtils
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class QrScanHandler(
    private val context: Context,
    private val qrCodeRepository: ImQrCodeRepository
) {
    /**
     * Input that is blank after trimming returns before logging, finishing or launching anything.
     */
    fun handleScanResult(scanActivity: FragmentActivity, raw: String) {
        val content = raw.trim()
        if (content.isEmpty()) return
        Logger2.logQuietly("ImQrScan", "handle scan result: $content")
        // Prefer the activity that opened the scanner while it is still alive. A launcher that is
        // finishing counts as gone, so the scanner activity passed in is used instead.
        val launcher = ScanSession.launcherRef?.get()?.takeUnless { it.isFinishing } ?: scanActivity
        if (scanActivity is ImQrScanActivity && !scanActivity.isFinishing) scanActivity.finish()
        // Runs in the launcher's lifecycleScope, so the lookup is cancelled if that activity is
        // destroyed.
        launcher.lifecycleScope.launch { resolveScanResult(launcher, content) }
    }

    /** Decodes the first QR/barcode in the image at [ref] (path, file/content Uri or http URL), scaled to at most [maxDimension]. */
    fun decodeQr(context: Context, ref: String, maxDimension: Int): String? {
        // Refs beginning with "http" in any case are downloaded with a blocking URL read, and
        // anything else is opened through the ContentResolver. Together with Tasks.await below,
        // this makes the method unsuitable for the main thread. A null stream returns null.
        val bytes = if (ref.startsWith("http", ignoreCase = true)) java.net.URL(ref).readBytes()
        else context.contentResolver.openInputStream(android.net.Uri.parse(app.chat.media.MediaFileUtils.toUriString(ref)))?.use { it.readBytes() } ?: return null
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        // The sample size doubles until the longer side fits. For example, 4000x3000 with
        // maxDimension 1000 goes 1, 2, 4 and stops at 4 because 4000/4 = 1000 is not greater than
        // 1000. If the bounds decode fails, the dimensions are -1 and the sample stays 1.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxDimension) sample *= 2
        val bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size, android.graphics.BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val task = com.google.mlkit.vision.barcode.BarcodeScanning.getClient().process(com.google.mlkit.vision.common.InputImage.fromBitmap(bitmap, 0))
        // Blocks until ML Kit finishes and throws if the task failed. The first barcode with a
        // non-empty raw value wins; otherwise the result is null.
        return com.google.android.gms.tasks.Tasks.await(task).firstNotNullOfOrNull { it.rawValue?.takeIf(String::isNotEmpty) }
    }

    fun launchScanner(launcher: FragmentActivity) {
        // Held weakly so that the scan session does not keep the launcher alive; handleScanResult
        // reads it back.
        ScanSession.launcherRef = WeakReference(launcher)
        launcher.startActivity(Intent(launcher, ImQrScanActivity::class.java))
    }

    private suspend fun resolveScanResult(fragment: FragmentActivity, content: String) {
        when (val resource = qrCodeRepository.scanQrCodeInfo(content)) {
            is Resource.Success -> {
                val result: ImQrScanInfoResult = resource.data
                Logger2.logQuietly("ImQrScan", "scan info type=${result.type}, targetId=${result.targetId}")
                if (result.isInvalid()) {
                    ToastHelper.showMessage(fragment, context.getString(R.string.im_qr_scan_invalid))
                    return
                }
                if (result.isFriend()) {
                    val targetId = result.targetId
                    // A target ID of zero or below shows the invalid toast instead of navigating.
                    if (targetId > 0) {
                        HashUtils.buildPostcard("/user/friend_user_profile")
                            .withLong("target_user_id", targetId)
                            .withBoolean("from_add_friend", true)
                            .navigation()
                    } else {
                        ToastHelper.showMessage(context, context.getString(R.string.im_qr_scan_invalid))
                    }
                    // The session's last target and content are cleared after friend or group
                    // handling whether or not navigation happened. Invalid or unrecognised types
                    // leave them as they are.
                    ScanSession.setLastTarget(null)
                    ScanSession.setLastContent(null)
                    return
                }
                if (result.isGroup()) {
                    val groupId = result.targetId
                    if (groupId > 0) {
                        HashUtils.buildPostcard("/im/group_scan_join_activity")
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
                ToastHelper.showMessage(fragment, context.getString(R.string.im_qr_scan_invalid))
            }
            is Resource.Error -> {
                // A null or blank server message falls back to the generic unknown-error string.
                val message = resource.msg?.trim().orEmpty().ifEmpty { context.getString(R.string.im_qr_scan_unknown) }
                ToastHelper.showMessage(fragment, message)
            }
            Resource.Loading -> Unit
        }
    }
}
