/*
 * Full-screen, transparent dialog that shows a title, a message and a button, bound from one of
 * two layouts. The constructor inflates the layout chosen by mode, checks that three child views
 * exist and stores them in binding. Mode 1 makes the dialog cancelable and closes it on any tap on
 * the root; every other mode keeps it open until code dismisses it. Each time the dialog starts,
 * onStart restyles the window edge to edge with see-through system bars.
 */
package app.format;

import app.insets.InsetsControllerCompat;
import kotlin.jvm.internal.Intrinsics;
import app.task.DecorViewWrapper;
import app.ui.LegacyWindowInsetsController;
import app.ui.OreoWindowInsetsController;
import app.ui.R30WindowInsetsController;
import app.ui.IncomingCallEvent;
import app.ui.binding.ResultDialogBinding;
import views.ViewLookup;
import windowstyle.WindowStyleHelper;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TeenModeDialog extends Dialog
{
    public static final int STABILITY = 0;
    public final ResultDialogBinding binding;
    /**
     * A value of 1 selects the dismissible layout and behaviour. Any other value, such as the 0
     * used by TeenModeDialogs, selects the locked one.
     */
    public final int mode;

    public TeenModeDialog(Context context, int i) {
        super(context, 2132017790);
        this.mode = i;
        Intrinsics.checkNotNullParameter(context, "context");
        // Any mode except 1 lands here, so an unexpected value gets the non-cancelable dialog
        // rather than an error.
        if (i != 1) {
            View viewInflate = LayoutInflater.from(context).inflate(2131558735, (ViewGroup) null, false);
            // Holds the id being looked up at each step, so the exception below names the first
            // child that is missing.
            int missingViewId = 2131361982;
            TextView textView = (TextView) ViewLookup.findChildViewById(2131361982, viewInflate);
            if (textView != null) {
                // The inflated root must be a FrameLayout; it is passed to the binding twice, as
                // root and as container.
                FrameLayout frameLayout = (FrameLayout) viewInflate;
                missingViewId = 2131364726;
                TextView textView2 = (TextView) ViewLookup.findChildViewById(2131364726, viewInflate);
                if (textView2 != null) {
                    missingViewId = 2131365113;
                    TextView textView3 = (TextView) ViewLookup.findChildViewById(2131365113, viewInflate);
                    if (textView3 != null) {
                        // The three text views go in lookup order, followed by a trailing flag
                        // that is 0 here and 1 in the dismissible branch.
                        ResultDialogBinding resultDialogBinding = new ResultDialogBinding(frameLayout, textView, frameLayout, textView2, textView3, 0);
                        this.binding = resultDialogBinding;
                        setContentView(frameLayout);
                        // Back press and outside touches cannot close this variant. Only a dismiss
                        // call from code, such as the confirm-button listener in TeenModeDialogs,
                        // closes it.
                        setCancelable(false);
                        setCanceledOnTouchOutside(false);
                        // An empty listener makes the root clickable, so taps on it are consumed
                        // without closing the dialog.
                        frameLayout.setOnClickListener(v -> {
                        });
                        return;
                    }
                }
            }
            // Reached when any of the three lookups returned null; getResourceName turns the id
            // into a readable resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingViewId)));
        }
        // Mode 1 inflates a different layout whose first child has its own id; the other two ids
        // are shared with the locked layout.
        View viewInflate2 = LayoutInflater.from(context).inflate(2131558738, (ViewGroup) null, false);
        int missingViewId2 = 2131361951;
        TextView textView4 = (TextView) ViewLookup.findChildViewById(2131361951, viewInflate2);
        if (textView4 != null) {
            FrameLayout frameLayout2 = (FrameLayout) viewInflate2;
            missingViewId2 = 2131364726;
            TextView textView5 = (TextView) ViewLookup.findChildViewById(2131364726, viewInflate2);
            if (textView5 != null) {
                missingViewId2 = 2131365113;
                TextView textView6 = (TextView) ViewLookup.findChildViewById(2131365113, viewInflate2);
                if (textView6 != null) {
                    ResultDialogBinding resultDialogBinding2 = new ResultDialogBinding(frameLayout2, textView4, frameLayout2, textView5, textView6, 1);
                    this.binding = resultDialogBinding2;
                    setContentView(frameLayout2);
                    // Back press and outside touches close this variant.
                    setCancelable(true);
                    setCanceledOnTouchOutside(true);
                    // Any tap on the root dismisses the dialog, including taps on child views that
                    // do not handle clicks themselves.
                    frameLayout2.setOnClickListener(v -> dismiss());
                    return;
                }
            }
        }
        // Same failure path as above, naming the missing child of the dismissible layout.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(missingViewId2)));
    }

    @Override // android.app.Dialog
    public void onStart() {
        // Both branches run identical steps, so mode does not change the styling. An edit to one
        // branch must be copied to the other to keep them alike.
        switch (this.mode) {
            case 0: {
                super.onStart();
                Window window = getWindow();
                // getWindow can return null for a dialog without a window, and then all styling is
                // skipped.
                if (window != null) {
                    // A transparent background with dimming turned off leaves whatever lies behind
                    // the full-screen window visible around the content.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    // The window must draw the system bar backgrounds for the two bar colours set
                    // next to take effect.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    WindowStyleHelper.setDecorFitsSystemWindows(window, false);
                    // Colour 0 is fully transparent, so content shows through both bars.
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    // Contrast enforcement for the system bars exists only from API 29, so the two
                    // helpers run only there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        IncomingCallEvent.disableNavigationBarContrast(window);
                        IncomingCallEvent.disableStatusBarContrast(window);
                    }
                    View decorView = window.getDecorView();
                    // The decor view wrapper is shared with whichever insets controller is chosen
                    // below.
                    DecorViewWrapper activityPrivateSpaceLockoutBinding = new DecorViewWrapper(decorView);
                    int i = Build.VERSION.SDK_INT;
                    InsetsControllerCompat insetsControllerCompat;
                    // API 30 and later use the window's own insets controller; API 26 to 29 and
                    // older systems each get a separate fallback controller.
                    if (i >= Build.VERSION_CODES.R) {
                        R30WindowInsetsController r30Controller = new R30WindowInsetsController(window.getInsetsController(), activityPrivateSpaceLockoutBinding);
                        insetsControllerCompat = r30Controller;
                        // The API 30 controller has the window assigned after construction; the
                        // other two controllers receive it through their constructors.
                        r30Controller.window = window;
                    } else if (i >= Build.VERSION_CODES.O) {
                        insetsControllerCompat = new OreoWindowInsetsController(window, activityPrivateSpaceLockoutBinding);
                    } else {
                        insetsControllerCompat = new LegacyWindowInsetsController(window, activityPrivateSpaceLockoutBinding);
                    }
                    // Passing false requests the non-light appearance for both the status bar and
                    // the navigation bar, through whichever controller was picked.
                    insetsControllerCompat.setLightStatusBars(false);
                    insetsControllerCompat.setLightNavigationBars(false);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // A dim amount of 0 matches the cleared dim flag, so nothing darkens behind
                    // the dialog.
                    attributes.dimAmount = 0.0f;
                    // The dialog window covers the whole screen.
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // From API 28, SHORT_EDGES lets the window extend into a display cutout on the
                    // short screen edges instead of stopping below it.
                    if (i >= Build.VERSION_CODES.P) {
                        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    }
                    // The edited attributes take effect only once they are passed back through
                    // setAttributes.
                    window.setAttributes(attributes);
                    return;
                }
                return;
            }
            // Copy of case 0, reached for mode 1 and for any other value.
            default: {
                super.onStart();
                Window window = getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    WindowStyleHelper.setDecorFitsSystemWindows(window, false);
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        IncomingCallEvent.disableNavigationBarContrast(window);
                        IncomingCallEvent.disableStatusBarContrast(window);
                    }
                    View decorView = window.getDecorView();
                    DecorViewWrapper activityPrivateSpaceLockoutBinding = new DecorViewWrapper(decorView);
                    int i = Build.VERSION.SDK_INT;
                    InsetsControllerCompat insetsControllerCompat;
                    if (i >= Build.VERSION_CODES.R) {
                        R30WindowInsetsController r30Controller = new R30WindowInsetsController(window.getInsetsController(), activityPrivateSpaceLockoutBinding);
                        insetsControllerCompat = r30Controller;
                        r30Controller.window = window;
                    } else if (i >= Build.VERSION_CODES.O) {
                        insetsControllerCompat = new OreoWindowInsetsController(window, activityPrivateSpaceLockoutBinding);
                    } else {
                        insetsControllerCompat = new LegacyWindowInsetsController(window, activityPrivateSpaceLockoutBinding);
                    }
                    insetsControllerCompat.setLightStatusBars(false);
                    insetsControllerCompat.setLightNavigationBars(false);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.dimAmount = 0.0f;
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (i >= Build.VERSION_CODES.P) {
                        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    }
                    window.setAttributes(attributes);
                    return;
                }
                return;
            }
        }
    }
}
