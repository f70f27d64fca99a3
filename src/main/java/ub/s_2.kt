package ub

/** R8-renamed kotlin.collections.EmptySet: a is the shared empty set. */
object s_2 {
    @JvmField
    val a: Set<Nothing> = emptySet()
}
