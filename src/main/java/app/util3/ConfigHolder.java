/*
 * Holds the target of a TaggedDelegate cast to AppSettings; a target of another type throws
 * ClassCastException.
 */
package app.util3;

import app.dispatch3.TaggedDelegate;

public final class ConfigHolder {
    public final AppSettings settings;

    public ConfigHolder(TaggedDelegate taggedDelegate) {
        this.settings = (AppSettings) taggedDelegate.target;
    }
}
