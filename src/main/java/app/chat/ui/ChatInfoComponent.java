package app.chat.ui;

/**
 * Injector entry point of ChatInfoActivity: the activity component that its generatedComponent()
 * returns implements it. The screen takes no singleton bindings.
 */
public interface ChatInfoComponent {
}
