/*
 * Builds a dialog around an inflated layout that holds a confirm text view and a code input. If
 * either view is missing, it throws a NullPointerException naming that view's resource. Taps on
 * the root dismiss the dialog. Clicks on the confirm view, and the input's editor action through
 * it, go to InviteCodeDialogClickListener with selector 1, which passes the typed code to
 * onSubmit. On every start, onStart makes the window transparent, undimmed, edge to edge and full
 * screen, then posts a DispatchRunnable to the input.
 */
package app.mall.invite;

import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import views.ViewFinder;

import app.ui.IncomingCallEvent;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import windowstyle.WindowStyleHelper;

import androidx.core.view.WindowInsetsControllerCompat;

import ui.binding.MallSkeletonBinding;
import app.dispatch.DispatchRunnable;

/**
 * InviteCodeDialog — Full-screen Dialog for entering an invitation code.
 */
public final class InviteCodeDialog extends Dialog {

	public static final int DEFAULT_MODE;

	public final Function1 onSubmit;

	public final MallSkeletonBinding binding;

	static {
		DEFAULT_MODE = 0;
	}

	public InviteCodeDialog(Context context, Function1<String, kotlin.Unit> onSubmit) {

		super(context, 2132017790);

		Intrinsics.checkNotNullParameter(context, "context");
		this.onSubmit = onSubmit;

		View root = LayoutInflater.from(context).inflate(2131558683, null, false);

		// Holds the id being looked up, so the exception names the absent view: it stays on the
		// confirm id if the first lookup fails, and moves to the input id before the second
		// lookup.
		int missingId = 2131361982;

		TextView confirmView = (TextView) ViewFinder.findChildView(2131361982, root);

		if (confirmView != null) {

			missingId = 2131362347;

			EditText input = (EditText) ViewFinder.findChildView(2131362347, root);

			if (input != null) {

				FrameLayout frameRoot = (FrameLayout) root;

				// The root FrameLayout fills two slots of the binding; secondChild is the input,
				// which onStart and the click listener read back.
				this.binding = new MallSkeletonBinding(frameRoot, confirmView, input, frameRoot);
				this.setContentView(this.binding.getFrameRoot());
				this.setCancelable(true);
				this.setCanceledOnTouchOutside(true);

				frameRoot.setOnClickListener(new InviteCodeDialogClickListener(this, 0));

				// Two filters apply: a cap of 8 characters, and a check that drops any inserted
				// chunk containing a character that is not a letter or digit by returning an empty
				// replacement. Returning null keeps the chunk. For example, pasting AB12 is kept,
				// while pasting AB-12 inserts nothing.
				input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), (source, start, end, dest, dstart, dend) -> source == null || source.subSequence(start, end).chars().allMatch(Character::isLetterOrDigit) ? null : ""});

				confirmView.setOnClickListener(new InviteCodeDialogClickListener(this, 1));

				// Only editor action id 6 clicks the confirm view, reusing its submit path; the
				// listener returns performClick's result, and false for any other action.
				input.setOnEditorActionListener((v, actionId, event) -> actionId == 6 && confirmView.performClick());

				return;
			}
		}

		// Reached only when one of the two lookups returned null.
		String resourceName = root.getResources().getResourceName(missingId);

		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

	}

	@Override
	public final void onStart() {

		super.onStart();

		Window window = this.getWindow();

		// With no window, all styling is skipped, but the input post below still runs.
		if (window != null) {

			window.setBackgroundDrawableResource(android.R.color.transparent);

			// Dimming is turned off twice: the flag is cleared here and dimAmount is set to 0
			// below.
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

			// Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the status and navigation bar colours set
			// below do not take effect.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			WindowStyleHelper.setDecorFitsSystemWindows(window, false);

			window.setStatusBarColor(0);

			window.setNavigationBarColor(0);

			// The contrast helpers are called only on API 29 (Q) and later.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

				IncomingCallEvent.disableStatusBarContrast(window);

				IncomingCallEvent.disableNavigationBarContrast(window);

			}

			View decorView = window.getDecorView();

			WindowInsetsControllerCompat appearanceController = new WindowInsetsControllerCompat(window, decorView);

			// Passing false selects light icons on both the status and navigation bars.
			appearanceController.setAppearanceLightStatusBars(false);

			appearanceController.setAppearanceLightNavigationBars(false);

			WindowManager.LayoutParams attributes = window.getAttributes();

			attributes.dimAmount = 0.0f;

			// The dialog window fills the screen in both directions.
			attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;

			attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;

			window.setAttributes(attributes);

		}

		EditText input = (EditText) this.binding.secondChild;
		// Posted to the input's message queue, so the runnable runs after onStart returns.
		input.post(new DispatchRunnable(2, this));

	}
}
