/*
 * Abstract contract: search maps a query and a raw List to a List.
 */
package app.util3;

import java.util.List;

public abstract class ListSearcher {
    public abstract List search(String query, List items);
}
