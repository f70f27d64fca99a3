/*
 * Supplies small mapping functions as shared companion singletons, each fixed to one kind: barcode
 * raw value to order code, regex match to its text, plain text to order code, and a text sink that
 * returns Unit. Kinds 0 and 2 both delegate to OrderTokenExtractor.toCandidateCode, so barcode and
 * text input share one extraction rule.
 */
package app.mall.order

import com.google.mlkit.vision.barcode.common.Barcode

class MappingLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val weighted = p1 as Barcode
                OrderTokenExtractor.toCandidateCode(weighted.rawValue)
            }
            1 -> {
                val weighted = p1 as MatchResult
                weighted.value
            }
            2 -> {
                val text = p1 as String
                OrderTokenExtractor.toCandidateCode(text)
            }
            else -> {
                p1 as String
                kotlin.Unit
            }
        }
    }

    companion object {
        val BARCODE_TO_CODE = MappingLambda(0)
        val MATCH_VALUE = MappingLambda(1)
        val TEXT_TO_CODE = MappingLambda(2)
        val IGNORE_TEXT = MappingLambda(3)
    }
}
