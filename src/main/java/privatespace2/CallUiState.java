package privatespace2;

/**
 * One-shot event of the private-space settings screen (avatar upload done or failed, hide-entrance update failed).
 */
public abstract class CallUiState {
}
