package sync

import java.util.concurrent.atomic.AtomicInteger

/** Generation of order-list changes; a list that saw an older generation reloads on resume. */
object OrderListChangeEvent {
    val generation = AtomicInteger(0)
}
