package app.im.conversationgroup;

/**
 * Injector entry point of ConversationGroupDetailActivity: the activity component that its
 * generatedComponent() returns implements it. The screen takes no singleton bindings.
 */
public interface ConversationGroupDetailActivityComponent {
}
