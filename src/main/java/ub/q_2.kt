package ub

/** R8-renamed kotlin.collections.EmptyList: a is the shared empty list. */
object q_2 {
    @JvmField
    val a: List<Nothing> = emptyList()
}
