/*
 * Applies picker results to an EvidenceSheet. Kind 0 removes a URI. Any other kind merges a picked
 * list, removes duplicates and keeps at most three, so [a,b] plus [b,c,d] gives [a,b,c].
 */
package app.mall.order

import android.net.Uri

class EvidenceUriCallback(val owner: EvidenceSheet, val kind: Int) : (Any?) -> Unit {

    override fun invoke(param1: Any?) {
        when (kind) {
            0 -> {
                val uri = param1 as Uri
                owner.evidenceUris.removeAll { it == uri }
                owner.refreshEvidence()
            }

            else -> {
                val uris = param1 as List<Uri>
                if (uris.isEmpty()) return
                val merged = (owner.evidenceUris + uris).distinct().take(3)
                owner.evidenceUris.clear()
                owner.evidenceUris.addAll(merged)
                owner.refreshEvidence()
            }
        }
    }
}
