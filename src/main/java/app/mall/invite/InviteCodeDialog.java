package app.mall.invite;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import views.ViewFinder;

import app.dispatch.DispatchRunnable;
import app.privatespace.group.TextInputFilter;
import app.task.ActivityPrivateSpaceLockoutBinding;
import app.ui.IncomingCallEvent;
import app.ui.LegacyWindowInsetsController;
import app.ui.OreoWindowInsetsController;
import app.ui.R30WindowInsetsController;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import windowstyle.WindowStyleHelper;

import feed.moments.ui.EditorActionListener;

import insets.WindowAppearanceController;

import ui.binding.MallSkeletonBinding;

/**
 * InviteCodeDialog — Full-screen Dialog for entering an invitation code.
 */
public final class InviteCodeDialog extends Dialog {

	/**
	 * Always 0.
	 */
	public static final int DEFAULT_MODE;

	public final Function1 onSubmit;

	public final MallSkeletonBinding binding;

	static {
		DEFAULT_MODE = 0;
	}

	public InviteCodeDialog(Context context, InviteCodeSubmitCallback onSubmit) {

		Intrinsics.checkNotNullParameter(context, "context");

		super(context, 2132017790);
		this.onSubmit = onSubmit;

		// Passing a null parent means the inflated root gets no layout params from a container.
		View root = LayoutInflater.from(context).inflate(2131558683, null, false);

		// Tracks which view is looked up, so the exception below names the first one missing.
		int missingId = 2131361982;

		TextView confirmView = (TextView) ViewFinder.findChildView(2131361982, root);

		if (confirmView != null) {

			missingId = 2131362347;

			EditText input = (EditText) ViewFinder.findChildView(2131362347, root);

			if (input != null) {

				FrameLayout frameRoot = (FrameLayout) root;

				this.binding = new MallSkeletonBinding(frameRoot, confirmView, input, frameRoot);
				this.setContentView(this.binding.getFrameRoot());
				this.setCancelable(true);
				this.setCanceledOnTouchOutside(true);

				// Tapping the root backdrop closes the dialog, the same as touching outside it.
				frameRoot.setOnClickListener(new InviteCodeDialogClickListener(this, 0));

				// The 8-character cap matches the upper length bound that the submit listener
				// accepts.
				input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new TextInputFilter(2)});

				confirmView.setOnClickListener(new InviteCodeDialogClickListener(this, 1));

				input.setOnEditorActionListener(new EditorActionListener(12, this));

				return;
			}
		}

		// Reached only when the confirm view or the input is missing from the layout.
		String resourceName = root.getResources().getResourceName(missingId);

		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

	}

	@Override
	public final void onStart() {

		super.onStart();

		Window window = this.getWindow();

		if (window != null) {

			window.setBackgroundDrawableResource(android.R.color.transparent);

			// 2 is FLAG_DIM_BEHIND. Clearing it, together with dimAmount 0, leaves the backdrop
			// undimmed.
			window.clearFlags(2);

			// Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Without it the status and
			// navigation bar colours set below do not take effect.
			window.addFlags(Integer.MIN_VALUE);

			WindowStyleHelper.setDecorFitsSystemWindows(window, false);

			window.setStatusBarColor(0);

			window.setNavigationBarColor(0);

			// These calls run only on API 29 and above.
			if (Build.VERSION.SDK_INT >= 29) {

				IncomingCallEvent.disableStatusBarContrast(window);

				IncomingCallEvent.disableNavigationBarContrast(window);

			}

			View decorView = window.getDecorView();

			ActivityPrivateSpaceLockoutBinding decorBinding = new ActivityPrivateSpaceLockoutBinding(decorView);

			int sdk = Build.VERSION.SDK_INT;

			WindowAppearanceController appearanceController;

			// The controller is chosen by API level: 30 and above, 26 to 29, and below 26.
			if (sdk >= 30) {

				R30WindowInsetsController controller30 = new R30WindowInsetsController(window.getInsetsController(), decorBinding);

				appearanceController = controller30;

				controller30.window = window;

			} else if (sdk >= 26) {

				appearanceController = new OreoWindowInsetsController(window, decorBinding);

			} else {

				appearanceController = new LegacyWindowInsetsController(window, decorBinding);

			}

			appearanceController.setLightStatusBars(false);

			appearanceController.setLightNavigationBars(false);

			WindowManager.LayoutParams attributes = window.getAttributes();

			attributes.dimAmount = 0.0f;

			// -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
			attributes.width = -1;

			attributes.height = -1;

			window.setAttributes(attributes);

		}

		((EditText) this.binding.secondView).post(new DispatchRunnable(2, this));

	}
}
