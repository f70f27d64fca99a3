/*
 * Singleton ContactsAction subtype that declares no members of its own beyond the shared INSTANCE.
 */
package app.base;

@SuppressWarnings("java:S110")
public final class DefaultSheet extends ContactsAction {

    public static final DefaultSheet INSTANCE = new DefaultSheet();
}
