package Xb

import kotlin.jvm.internal.Lambda

internal class b_2(@JvmField val b : e_2, @JvmField val c : c_2, @JvmField val a : Int) :
    Lambda<Unit?>(1), Function1<Throwable, Unit?> {
  /**
   * The throwable is ignored, so every cause leads to the same release.
   */
  override fun invoke(it : Throwable) : Unit {
    // A non-zero variant records the owner before unlocking.
    when (a) {
      0 -> b.e(c.b)
      else -> {
        e_2.h.set(b, c.b)
        b.e(c.b)
      }
    }
  }
}
