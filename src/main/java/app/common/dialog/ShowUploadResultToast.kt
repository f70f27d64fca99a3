package app.common.dialog

import android.content.Context
import kotlin.jvm.internal.Ref

/**
 * Success always wins: the precheck flag is only read when the upload failed.
 */
internal inline fun showUploadResultToast(
    uploadSuccess: Boolean,
    appContext: Context,
    sendDeniedByPrecheck: Ref.BooleanRef
) {
    if (uploadSuccess) {
        showStringRes(appContext, R.string.upload_success, "getString(...)", appContext)
        return
    }
    // A send refused by the precheck is told with its refusal text (uploadCoverImages), so no failure toast here
    if (!sendDeniedByPrecheck.element) {
        showStringRes(appContext, R.string.upload_failed, "getString(...)", appContext)
    }
}
