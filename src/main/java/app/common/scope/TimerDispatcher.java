package app.common.scope;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DefaultExecutorKt;

/** Timers for coroutines whose dispatcher schedules no delays itself: kotlinx's default delay. */
public final class TimerDispatcher {
    public static final Delay DEFAULT = DefaultExecutorKt.getDefaultDelay();
}
