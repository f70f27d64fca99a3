package com.ixrivel.core.base

import android.os.SystemClock
import android.view.View

/** Minimum gap between two handled clicks of one view, so a double tap opens a screen once. */
private const val SAFE_CLICK_INTERVAL_MS = 500L

/** Click listener that runs [action] at most once per [SAFE_CLICK_INTERVAL_MS]; quicker repeats are dropped. */
fun View.safeClick(action: () -> Any?) {
    var lastClickAt = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt >= SAFE_CLICK_INTERVAL_MS) {
            lastClickAt = now
            action()
        }
    }
}
