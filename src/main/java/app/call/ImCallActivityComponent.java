package app.call;

/**
 * Injector of the call screen: the activity component that ImCallActivityBase casts its generated
 * component to.
 */
public interface ImCallActivityComponent {
}
