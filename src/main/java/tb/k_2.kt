package tb

// kotlin.ULong's box, which Java can't construct: a holds the value's bits.
class k_2(@JvmField val a: Long)
