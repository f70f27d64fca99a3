package app.location2;

import androidx.activity.OnBackPressedCallback;

/**
 * When enabled, this callback swallows back presses, so the back gesture cannot leave the screen.
 */
public final class BackPressCallback extends OnBackPressedCallback {
	// Consumes the back press without doing anything.
	@Override
	public final void handleOnBackPressed() {}

	public BackPressCallback(boolean enabled) {
		super(enabled);
	}
}
