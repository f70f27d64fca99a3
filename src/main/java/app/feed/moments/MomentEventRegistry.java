/*
 * Process-wide set of TabType values, filled through registerAll and shared by every caller of
 * this class.
 */
package app.feed.moments;

import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class MomentEventRegistry {
    /**
     * A LinkedHashSet keeps the first insertion order and drops duplicate types.
     */
    public static final LinkedHashSet registry = new LinkedHashSet();

    public static void registerAll(TabType... types) {
        Collection collection = registry;
        Intrinsics.checkNotNullParameter(collection, "<this>");

        // Every given type is added. Types already present are ignored, and an empty call changes
        // nothing.
        collection.addAll(ArraysKt.asList(types));
    }
}
