/*
 * Resolves instances by class through Firebase Provider lookups left to subclasses: getInstance
 * yields null when findProvider returns none, while getAll calls get on findSetProvider's result
 * directly, so that result must not be null.
 */
package app.util3;

import java.util.Set;

public abstract class ServiceLocator {

    public Object getInstance(Class clazz) {
        com.google.firebase.inject.Provider provider = this.findProvider(clazz);
        return provider != null ? provider.get() : null;
    }

    public Set getAll(Class clazz) {
        return (Set)this.findSetProvider(clazz).get();
    }

    public abstract com.google.firebase.inject.Provider findProvider(Class clazz);

    public abstract com.google.firebase.inject.Provider findSetProvider(Class clazz);
}
