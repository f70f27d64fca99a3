package text

/** A place-name suffix pattern; [matches] tells whether a segment ends the way the pattern says. */
class RegexMatcher(pattern: String) {
    private val regex = Regex(pattern)

    fun matches(input: CharSequence): Boolean = regex.containsMatchIn(input)
}
