/*
 * Two shared function objects over card numbers, chosen by a private kind. DIGITS_EXTRACTOR takes
 * a regex MatchResult and returns only its digit characters. LENGTH_VALIDATOR takes a String and
 * returns a Boolean length check, so callers must cast the Any result.
 */
package mall.wallet.ui

class CardNumberTransform private constructor(
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(
        p1: Any?
    ): Any {
        when (kind) {
            0 -> {
                // For example, a match of "4111 1111-1111" yields "411111111111".
                val cardNumber = (p1 as MatchResult).value
                val digits =
                    cardNumber.filter {
                        it.isDigit()
                    }
                return digits
            }

            else -> {
                // Accepted card numbers are 13 to 19 characters long.
                val length = (p1 as String).length
                return 13 <= length && length < 20
            }
        }
    }

    public companion object {
        public val DIGITS_EXTRACTOR: CardNumberTransform = CardNumberTransform(0)

        public val LENGTH_VALIDATOR: CardNumberTransform = CardNumberTransform(1)

    }
}
