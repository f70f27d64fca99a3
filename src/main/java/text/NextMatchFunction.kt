/*
 * Finds the next match of the previous match's pattern in the same input, starting one past an
 * empty match so the search always advances, and returns null once that start lies past the
 * input's end.
 */
package text

class NextMatchFunction : (MatchResult)->CodecBuffer? {
    override fun invoke(result: MatchResult): CodecBuffer? {
        // Throws ClassCastException when the result is not a CodecBuffer.
        with(result as CodecBuffer) {
            val matcher = this.matcher
            val nextIndex = matcher.end()+(if (matcher.end() == matcher.start()) 1 else 0)
            val input = this.input
            return if (nextIndex <= input.length) {
                matcher.pattern().matcher(input).findMatchAt(nextIndex, input)
            } else null
        }
    }

    companion object {
        val NEXT: NextMatchFunction = NextMatchFunction()
    }
}
