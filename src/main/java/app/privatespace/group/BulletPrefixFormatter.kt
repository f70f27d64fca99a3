/*
 * Prefixes a string with a bullet and a space, so joined lines read as a list.
 */
package app.privatespace.group

object BulletPrefixFormatter : Function1<String, CharSequence> {
    override fun invoke(value: String): CharSequence {
        return "• $value"
    }
}
