package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.unit.Pair2;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Maps built from pairs, in the pairs' order (kotlin.collections.MapsKt). */
public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }

    public static Map toMap(Pair2[] pairs) {
        return mapOf(pairs);
    }

    public static Map mapOf(Pair2... pairs) {
        Map map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        for (Pair2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static <K, V> Map<K, V> singletonMapOf(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}
