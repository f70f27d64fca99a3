package app.call;

/**
 * Injector of the incoming-call screen: the activity component that ImIncomingCallActivityBase
 * casts its generated component to.
 */
public interface IncomingCallActivityComponent {
}
