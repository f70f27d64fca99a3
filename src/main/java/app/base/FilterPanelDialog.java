/*
 * Full-screen dialog showing a title, a row of equal-width chips built from CoreFilterOption
 * items, and action views, while tracking one selected value. In toggle mode a chip click selects
 * or clears its value and repaints through refreshChips; with hideParent set, a click confirms at
 * once through onConfirm and dismisses. onStart recolors the dialog's and host activity's system
 * bars and two activity views after saving the originals, and dismiss restores them, so the two
 * calls pair up. updateSpacerHeight sizes a view to the activity's infoCard and searchViewBg
 * heights and forwards its touches into the activity.
 */
package app.base;

import android.view.ViewGroup;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;

import app.guide.binding.InviteSheetBinding;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBindings;

public final class FilterPanelDialog extends Dialog {
    /**
     * Starting index for both chip loops, which pair chips with options by this running index.
     */
    public static final int DEFAULT_INDEX = 0;
    public final InviteSheetBinding binding;
    /**
     * TextViews in the same order as options, so chip i stands for options[i]; refreshChips relies
     * on that pairing.
     */
    public final ArrayList chipViews;
    /**
     * The hideParent chip click calls this with the clicked option's value right after dismissing.
     */
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final List options;
    public final CoreFilterPanelStyle style;
    /**
     * Value of the highlighted chip, or null when none is highlighted; it starts as the
     * constructor's selectedId.
     */
    public Integer selectedId;
    /**
     * True from the point onStart saves the original backgrounds until dismiss puts them back; it
     * stops a second onStart from saving colors that were already replaced.
     */
    public boolean backgroundsChanged;
    /**
     * Activity view recolored in onStart, kept so dismiss can restore its background.
     */
    public View dimmedView;
    /**
     * Detached copy of dimmedView's original background, or null if it had none.
     */
    public Drawable dimmedViewBackground;
    /**
     * Detached copy of the infoCard view's original background, applied again in dismiss.
     */
    public Drawable toolbarBackground;
    /**
     * When true, a chip click confirms and closes at once, and the frame's parent view is hidden.
     */
    public final boolean hideParent;
    /**
     * Host activity's bar colors and light-status-bar flag captured in onStart; null means not
     * captured, and dismiss resets them to null after restoring.
     */
    public Integer statusBarColor;
    public Integer navigationBarColor;
    public Boolean lightStatusBars;

    public FilterPanelDialog(Context context, String title, List options, Integer selectedId, CoreFilterPanelStyle style, final boolean hideParent, final kotlin.jvm.functions.Function1 onConfirm) {
        // The second argument is the theme resource handed to Dialog.
        super(context, 2132017790);
        this.options = options;
        this.style = style;
        this.hideParent = hideParent;
        this.onConfirm = onConfirm;
        // Inflated without a parent; setContentView below attaches the root.
        View root = LayoutInflater.from(context).inflate(2131558661, null, false);
        TextView confirmButton = (TextView) ViewBindings.findChildViewById(root, 2131362011);
        TextView resetButton = (TextView) ViewBindings.findChildViewById(root, 2131362012);
        LinearLayout chipContainer = (LinearLayout) ViewBindings.findChildViewById(root, 2131363145);
        LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131363146);
        TextView titleView = (TextView) ViewBindings.findChildViewById(root, 2131364586);
        View maskView = ViewBindings.findChildViewById(root, 2131365261);
        View spacerView = ViewBindings.findChildViewById(root, 2131365306);
        // Report the first required view that the layout lacks.
        int missingId = 0;
        if (confirmButton == null) {
            missingId = 2131362011;
        } else if (resetButton == null) {
            missingId = 2131362012;
        } else if (chipContainer == null) {
            missingId = 2131363145;
        } else if (buttonRow == null) {
            missingId = 2131363146;
        } else if (titleView == null) {
            missingId = 2131364586;
        } else if (maskView == null) {
            missingId = 2131365261;
        } else if (spacerView == null) {
            missingId = 2131365306;
        }
        if (missingId != 0) {
            // getResourceName turns the id into its package:type/name form for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        LinearLayout rootLayout = (LinearLayout) root;
        this.binding = new InviteSheetBinding(rootLayout, confirmButton, resetButton, chipContainer, buttonRow, titleView, maskView, spacerView);
        this.chipViews = new ArrayList();
        this.selectedId = selectedId;
        setContentView(rootLayout);
        setCancelable(true);
        // Back press cancels the dialog, but a tap outside its content does not.
        setCanceledOnTouchOutside(false);
        titleView.setText(title);
        resetButton.setBackgroundResource(2131231046);
        resetButton.setTextColor(ContextCompat.getColor(getContext(), 2131099735));
        confirmButton.setBackgroundResource(2131231041);
        // Clearing both the container and the list first leaves exactly one chip per option.
        chipContainer.removeAllViews();
        this.chipViews.clear();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Chip height 40dp and gap 8dp converted to pixels; at density 2.0 they become 80px and
        // 16px, and the int cast truncates fractions.
        int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, displayMetrics);
        int applyDimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, displayMetrics);
        Iterator it = options.iterator();
        int i = DEFAULT_INDEX;
        while (it.hasNext()) {
            Object next = it.next();
            // i turns negative only after int overflow, which aborts the loop.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final CoreFilterOption coreFilterOption = (CoreFilterOption) next;
            Context context2 = getContext();
            TextView textView = new TextView(context2);
            textView.setText(coreFilterOption.label);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14.0f);
            textView.setSingleLine(true);
            // Width 0 with weight 1 gives every chip an equal share of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, applyDimension, 1.0f);
            // Only chips after the first get the start margin, so n chips have n-1 gaps.
            if (i > 0) {
                layoutParams.setMarginStart(applyDimension2);
            }
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(v -> {
                // Confirm mode records the value, closes, then reports; dismiss runs before
                // onConfirm, so the activity's colors are already restored when the callback runs.
                if (this.hideParent) {
                    this.selectedId = coreFilterOption.value;
                    dismiss();
                    this.onConfirm.invoke(coreFilterOption.value);
                } else {
                    // Toggle mode: tapping the chip that is already selected clears selectedId to
                    // null, and tapping any other chip selects it; this path does not call
                    // onConfirm.
                    this.selectedId = this.selectedId != null && this.selectedId == coreFilterOption.value ? null : coreFilterOption.value;
                    refreshChips();
                }
            });
            this.chipViews.add(textView);
            chipContainer.addView(textView);
            i++;
        }
        // Paints the initial selection taken from the selectedId argument.
        refreshChips();
        // Visibility is changed only when the frame's parent is a View.
        ViewParent parent = this.binding.frame.getParent();
        View view = parent instanceof View ? (View) parent : null;
        if (view != null) {
            // hideParent removes the frame's parent from the
            // layout.
            view.setVisibility(hideParent ? View.GONE : View.VISIBLE);
        }
        this.binding.trailingView.setOnClickListener(new SheetActionClickListener(this, 0));
        this.binding.frame.setOnClickListener(new SheetActionClickListener(this, 1));
        this.binding.label.setOnClickListener(new SheetActionClickListener(this, 2));
        // The view is neither clickable nor focusable; updateSpacerHeight gives it a touch
        // listener instead.
        this.binding.iconView.setClickable(false);
        this.binding.iconView.setFocusable(false);
    }

    public final void updateSpacerHeight() {
        // Without a host activity the view keeps its size and gets no touch listener.
        Activity findActivity = findActivity();
        if (findActivity == null) {
            return;
        }
        View findViewById = findActivity.findViewById(R.id.infoCard);
        View findViewById2 = findActivity.findViewById(R.id.searchViewBg);
        // getHeight is 0 for a missing view or one not yet laid out.
        int height = findViewById2 != null ? findViewById2.getHeight() : 0;
        int height2 = findViewById != null ? findViewById.getHeight() : 0;
        // When infoCard has no height, use the platform's status_bar_height dimension instead, or
        // 0 if the platform lacks it.
        if (height2 <= 0) {
            int identifier = findActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            height2 = identifier > 0 ? findActivity.getResources().getDimensionPixelSize(identifier) : 0;
        }
        // Example: searchViewBg at 120px and infoCard at 0 with a 63px status bar gives 183px.
        int i = height + height2;
        // If both parts come to 0, use 56dp, which is 112px at density 2.0.
        if (i <= 0) {
            Resources resources2 = findActivity.getResources();
            i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0f, resources2.getDisplayMetrics());
        }
        InviteSheetBinding inviteSheetBinding = this.binding;
        inviteSheetBinding.iconView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, i));
        inviteSheetBinding.iconView.setOnTouchListener((touched, motionEvent) -> {
            // The activity and target are looked up again on each touch, so a target that appears
            // after this call is still found.
            Activity activity = findActivity();
            if (activity == null) {
                return false;
            }
            View target = activity.findViewById(2131364333);
            if (target == null) {
                View fallbackView = activity.findViewById(2131364172);
                ViewParent fallbackParent = fallbackView != null ? fallbackView.getParent() : null;
                target = fallbackParent instanceof View ? (View) fallbackParent : null;
            }
            // If neither view exists, the touch is not consumed.
            if (target == null) {
                return false;
            }
            // Forward the touch to that view in its own coordinates.
            int[] source = new int[2];
            int[] destination = new int[2];
            touched.getLocationOnScreen(source);
            target.getLocationOnScreen(destination);
            // The event is offset on a copy, so the event passed in stays unmodified; the copy is
            // recycled once dispatched.
            MotionEvent copy = MotionEvent.obtain(motionEvent);
            // Adding the touched-minus-target screen offset moves local coordinates into the
            // target's frame: touched at screen y=300 and target at y=100, a touch at local y=20
            // becomes y=220.
            copy.offsetLocation((float) (source[0] - destination[0]), (float) (source[1] - destination[1]));
            boolean handled = target.dispatchTouchEvent(copy);
            copy.recycle();
            // The touch counts as consumed only if the target consumed it.
            return handled;
        });
    }

    public final Activity findActivity() {
        // Walks getBaseContext links until an Activity turns up, and returns null when the chain
        // ends at a context that is not a wrapper.
        Context context = getContext();
        Context contextWrapper = context;
        while (contextWrapper instanceof ContextWrapper) {
            if (contextWrapper instanceof Activity) {
                return (Activity) contextWrapper;
            }
            Context baseContext = ((ContextWrapper) contextWrapper).getBaseContext();
            contextWrapper = baseContext;
        }
        return null;
    }

    public final void refreshChips() {
        Iterator it = this.chipViews.iterator();
        int i = DEFAULT_INDEX;
        while (it.hasNext()) {
            Object next = it.next();
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TextView textView = (TextView) next;
            // getOrNull means a chip without a matching option is drawn unselected rather than
            // throwing.
            CoreFilterOption coreFilterOption = (CoreFilterOption) CollectionsKt.getOrNull(this.options, i);
            // areEqual uses equals and accepts null, so a null selectedId highlights no chip whose
            // value is non-null.
            boolean z = coreFilterOption != null && Intrinsics.areEqual(coreFilterOption.value, this.selectedId);
            // Selected chips get the highlighted background, text color and bold type.
            textView.setBackgroundResource(z ? 2131231048 : 2131231047);
            textView.setTextColor(ContextCompat.getColor(getContext(), z ? 2131099740 : 2131099737));
            textView.setTypeface(z ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            i++;
        }
    }

    @Override
    public final void dismiss() {
        // Puts back the backgrounds saved by onStart, then clears that saved state so the next
        // onStart captures it afresh.
        if (this.backgroundsChanged) {
            View targetView = this.dimmedView;
            if (targetView != null) {
                targetView.setBackground(this.dimmedViewBackground);
            }
            View findViewById = null;
            Activity findActivity = findActivity();
            if (findActivity != null) {
                // The infoCard view is found again here rather than kept in a field.
                findViewById = findActivity.findViewById(R.id.infoCard);
            }
            if (findViewById != null) {
                findViewById.setBackground(this.toolbarBackground);
            }
            this.backgroundsChanged = false;
            this.dimmedView = null;
            this.dimmedViewBackground = null;
            this.toolbarBackground = null;
        }
        Activity findActivity2 = findActivity();
        if (findActivity2 != null) {
            Window window3 = findActivity2.getWindow();
            if (window3 != null) {
                // Only values that onStart captured are restored; clearing them afterwards lets a
                // later show save the activity's colors as they are then.
                Number number = this.statusBarColor;
                if (number != null) {
                    window3.setStatusBarColor(number.intValue());
                }
                Number number2 = this.navigationBarColor;
                if (number2 != null) {
                    window3.setNavigationBarColor(number2.intValue());
                }
                Boolean bool = this.lightStatusBars;
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    new WindowInsetsControllerCompat(window3, window3.getDecorView()).setAppearanceLightStatusBars(booleanValue);
                }
                this.statusBarColor = null;
                this.navigationBarColor = null;
                this.lightStatusBars = null;
            }
        }
        // super.dismiss runs last, after the activity's look has been restored.
        super.dismiss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // barColor is used for the dialog's status bar, the activity's status bar and both
        // recolored activity views, so they all match.
        int barColor = ContextCompat.getColor(getContext(), 2131101437);
        int navigationColor = ContextCompat.getColor(getContext(), 2131099722);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Touches outside the dialog window reach the windows behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // Required for the bar colors set next to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With the decor no longer fitting system windows, content can draw behind the bars.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(barColor);
            window.setNavigationBarColor(navigationColor);
            int i = Build.VERSION.SDK_INT;
            // Contrast enforcement exists from API 29 on; turning it off keeps the bars at the
            // exact colors set above.
            if (i >= Build.VERSION_CODES.Q) {
                window.setStatusBarContrastEnforced(false);
            }
            if (i >= Build.VERSION_CODES.Q) {
                window.setNavigationBarContrastEnforced(false);
            }
            View decorView = window.getDecorView();
            WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
            // Dark status-bar icons suit the light bar color; navigation-bar icons stay light.
            windowInsetsController.setAppearanceLightStatusBars(true);
            windowInsetsController.setAppearanceLightNavigationBars(false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Zero dim amount hides the dimming FLAG_DIM_BEHIND would add. The window fills the
            // screen.
            attributes.dimAmount = 0.0f;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Short-edges cutout mode, available from API 28, lets the window extend into a
            // display cutout on the short edges.
            if (i >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(attributes);
        }
        Activity ownerActivity = findActivity();
        Window ownerWindow = ownerActivity != null ? ownerActivity.getWindow() : null;
        if (ownerWindow != null) {
            // Remember the activity's bar colors and appearance once so dismiss() can restore them.
            if (this.statusBarColor == null) {
                this.statusBarColor = ownerWindow.getStatusBarColor();
                this.navigationBarColor = ownerWindow.getNavigationBarColor();
                WindowInsetsControllerCompat savedInsetsController = new WindowInsetsControllerCompat(ownerWindow, ownerWindow.getDecorView());
                this.lightStatusBars = savedInsetsController.isAppearanceLightStatusBars();
            }
            // Recolored on every start, after the originals have been saved.
            ownerWindow.setStatusBarColor(barColor);
            WindowInsetsControllerCompat ownerInsetsController = new WindowInsetsControllerCompat(ownerWindow, ownerWindow.getDecorView());
            ownerInsetsController.setAppearanceLightStatusBars(true);
        }
        Activity findActivity = findActivity();
        if (findActivity != null) {
            // The view to recolor is layer_overlay_container if present, otherwise infoCard's
            // parent.
            View findViewById = findActivity.findViewById(R.id.layer_overlay_container);
            if (findViewById == null) {
                View findViewById2 = findActivity.findViewById(R.id.infoCard);
                ViewParent parent = findViewById2 != null ? findViewById2.getParent() : null;
                View view = parent instanceof View ? (View) parent : null;
                findViewById = view == null ? null : view;
            }
            if (findViewById != null) {
                View findViewById3 = findActivity.findViewById(R.id.infoCard);
                // Saves only on the first start since the last dismiss; otherwise a restart would
                // save the colors just applied.
                if (!this.backgroundsChanged) {
                    this.dimmedView = findViewById;
                    Drawable background = findViewById.getBackground();
                    Drawable.ConstantState constantState = background != null ? background.getConstantState() : null;
                    // newDrawable plus mutate gives a copy that keeps the original look after
                    // setBackgroundColor replaces the view's drawable.
                    Drawable copy = constantState != null ? constantState.newDrawable() : null;
                    this.dimmedViewBackground = copy != null ? copy.mutate() : null;
                    Drawable toolbarCopy = null;
                    if (findViewById3 != null) {
                        Drawable toolbarDrawable = findViewById3.getBackground();
                        if (toolbarDrawable != null) {
                            Drawable.ConstantState toolbarState = toolbarDrawable.getConstantState();
                            if (toolbarState != null) {
                                Drawable newToolbarDrawable = toolbarState.newDrawable();
                                if (newToolbarDrawable != null) {
                                    toolbarCopy = newToolbarDrawable.mutate();
                                }
                            }
                        }
                    }
                    this.toolbarBackground = toolbarCopy;
                    this.backgroundsChanged = true;
                }
                findViewById.setBackgroundColor(barColor);
                if (findViewById3 != null) {
                    findViewById3.setBackgroundColor(barColor);
                }
            }
        }
        // Runs now and again after the next layout pass, when the header views have measured
        // heights.
        updateSpacerHeight();
        this.binding.layout.post(this::updateSpacerHeight);
    }
}
