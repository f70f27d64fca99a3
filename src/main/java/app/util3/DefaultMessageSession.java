/*
 * A MultiValueMap backed by its own new CompactHashMap per instance.
 */
package app.util3;

public final class DefaultMessageSession extends MultiValueMap {

    public DefaultMessageSession() {
        super(new CompactHashMap());
    }

}
