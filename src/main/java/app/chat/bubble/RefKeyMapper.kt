/*
 * Maps each string through applyIf, passing "ref" and the same string as the other arguments.
 */
package app.chat.bubble

internal val REF_RESOLVER: (String) -> String = { applyIf(it, "ref", it) }
