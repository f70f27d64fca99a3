/*
 * Ignores its Throwable; when a is 0 it calls e on b with c, otherwise it removes Runnable c via
 * b.c.removeCallbacks.
 */
package Xb

import kotlin.jvm.internal.Lambda

internal class d_2(@JvmField val a : Int, @JvmField val b : Any?, @JvmField val
    c : Any?) : Lambda<Unit?>(1), Function1<Throwable, Unit?> {
  override fun invoke(it: Throwable) : Unit {
    when (a) {
      0 -> (b as e_2).e(c)
      else -> (b as Qb.d_2).c.removeCallbacks(c as Runnable)
    }
  }
}
