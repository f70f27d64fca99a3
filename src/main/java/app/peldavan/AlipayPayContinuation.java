package app.peldavan;

/**
 * Type the generated component is cast to in the new-followers screen's inject(). It declares no members.
 */
public interface AlipayPayContinuation {
}
