package app.im.conversationgroup;

/**
 * Injector entry point of ImMainFragment: the fragment component that the fragment's
 * generatedComponent() returns implements it, and ImMainFragmentBase.inject() reads its
 * singleton bindings through that component.
 */
public interface ImMainFragmentComponent {
}
