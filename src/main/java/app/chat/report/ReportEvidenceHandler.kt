/*
 * Serves as an evidence callback that either removes the item at an index or merges newly picked
 * uris into the adapter's list.
 */
package app.chat.report

import android.net.Uri
import app.location2.ToastHelper
import com.ixrivel.feature.im.publicspace.chat.report.ChatReportDetailActivity

/** kind 为 0 时移除指定位置的证据，否则追加所选的受支持文件（最多 9 个） */
class ReportEvidenceHandler(private val activity: ChatReportDetailActivity, private val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        when (kind) {
            0 -> activity.removeEvidenceAt((item as Number).toInt())
            else -> {
                val uris = item as List<Uri>
                // Unsupported picks are dropped and a single toast is shown; if none remain, the
                // adapter list is left unchanged.
                val validUris = uris.filter { activity.isSupportedEvidence(it) }
                if (validUris.size < uris.size) {
                    ToastHelper.showMessage(activity, activity.getString(R.string.report_evidence_unsupported_type))
                }
                if (validUris.isNotEmpty()) {
                    // New picks go first, so with 7 existing items and 4 new ones, the 4 new items
                    // and the first 5 old ones are kept.
                    activity.evidenceAdapter.setItems(
                        (validUris + activity.evidenceAdapter.items).take(9)
                    )
                }
            }
        }
    }
}
