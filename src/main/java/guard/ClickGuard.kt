package guard

import android.os.SystemClock

/** Runs a click's action unless the same owner's same key ran one within the last 500 ms. */
object ClickGuard {
    private val lastRun = HashMap<Pair<Int, Int>, Long>()

    fun check(owner: Any, key: Int, action: () -> Unit) {
        val slot = System.identityHashCode(owner) to key
        val now = SystemClock.elapsedRealtime()
        val last = lastRun[slot]
        if (last != null && now - last < 500L) return
        lastRun[slot] = now
        action()
    }
}
