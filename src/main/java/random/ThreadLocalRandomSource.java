/*
 * Backs Kotlin's Random API with ThreadLocalRandom; both methods fetch the calling thread's
 * generator on each call, so no generator state is shared between threads.
 */
package random;


import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {
    @Override
    public final int nextInt(int from, int until) {
        // from is inclusive and until exclusive; ThreadLocalRandom throws IllegalArgumentException
        // when from is not below until, for example nextInt(5, 5).
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final Random getImpl() {
        // Fetched on each call rather than stored, so each calling thread receives its own
        // instance.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
