package app.util3;

import java.util.Collection;
import java.util.Set;

/**
 * A collection that also exposes the set of its keys.
 */
public interface KeyedCollection extends Collection {
    Set getKeys();
}
