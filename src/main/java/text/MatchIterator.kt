/*
 * Splits input.input into the ranges between successive matches and yields them as IntRanges. Each
 * hasNext or next call computes the next piece lazily through advance, which asks input.nextMatch
 * for the next delimiter starting at nextSearch. When no match is found, the limit is hit or the
 * search passes the end, the remaining tail is yielded and nextSearch becomes -1, so the following
 * advance sets state 0.
 */
package text

class MatchIterator(private val input: CallConfig) : Iterator<IntRange> {
    private var current: IntRange? = null

    /**
     * 0 - no elements remaining
     * 1 - next element ready
     * -1 - not evaluated
     */
    private var state: Int = -1

    /**
     * Clamped so that a negative or oversized startIndex still gives a valid range start.
     */
    private var searchStart: Int = input.startIndex.coerceIn(0, input.input.length)

    private var nextSearch: Int = searchStart

    private fun advance() {
        val search = nextSearch
        if (search < 0) {
            // nextSearch is -1, search complete
            state = 0
            current = null
            return
        }
        // With limit 2, the first call counts 1 and splits normally, and the second counts 2 and
        // yields the tail, so there are at most limit pieces; a limit of 0 or less never stops
        // early.
        current = when {
            (input.limit > 0 && ++iterations >= input.limit) || search > input.input.length -> {
                // limit reached or search past the end:
                // the rest of the input is the last element
                (searchStart).rangeTo(input.input.lastIndex).also {
                    nextSearch = -1
                }
            }
            else -> {
                val match = input.nextMatch(input.input, search)
                if (match != null) {
                    val (index, length) = match
                    (this.searchStart).rangeUntil(index).also {
                        // Example: a delimiter "," in "a,b" matched at index 1 with length 1
                        // yields 0..0, and the search continues from 2.
                        this.searchStart = index + length
                        // in case of 0-length match, step ahead by 1
                        this.nextSearch = this.searchStart + if(length == 0) 1 else 0
                    }
                } else {
                    (this.searchStart).rangeTo(input.input.lastIndex).also {
                        this.nextSearch = -1
                    }
                }
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            advance()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1)
            advance()

        if (state == 0)
            throw NoSuchElementException()

        // The cast holds because every path in advance assigns current before setting state to 1.
        val result = current as IntRange
        current = null
        // Resetting to -1 makes the following hasNext or next compute the next piece.
        state = -1
        return result
    }

    /**
     * Counts limit checks; it is only incremented when limit is positive, because of the
     * short-circuiting &&.
     */
    private var iterations: Int = 0
}
