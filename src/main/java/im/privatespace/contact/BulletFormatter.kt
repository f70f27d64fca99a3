/*
 * Prefixes one line with a bullet and a space, so "A" becomes "• A".
 */
package im.privatespace.contact

internal val BulletFormatter: (String) -> CharSequence = { line -> "• $line" }
