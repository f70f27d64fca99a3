package Xb

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to SemaphoreKt.createSegment that touches SemaphoreKt.a, then returns a new
 * SemaphoreSegment built from the given id, the optional previous segment and 0.
 */
internal object h_2 : Function2<Long, SemaphoreSegment?, SemaphoreSegment>,
    FunctionReferenceImpl(2, SemaphoreKt::class.java, "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1) {
  public override fun invoke(id : Long, prev : SemaphoreSegment?) : SemaphoreSegment {
    // Keeps SemaphoreKt initialized before the segment is built.
    SemaphoreKt.a
    return SemaphoreSegment(id, prev, 0)
  }
}
