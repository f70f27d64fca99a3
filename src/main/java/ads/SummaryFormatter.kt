/*
 * Formats an ad as slotId, imageUrl and sortNo joined by colons, through one shared instance.
 */
package ads

class SummaryFormatter : (OperationAd) -> String {
    override fun invoke(ad: OperationAd): String {
        return "${ad.slotId}:${ad.imageUrl}:${ad.sortNo}"
    }

    companion object {
        val instance = SummaryFormatter()
    }
}
