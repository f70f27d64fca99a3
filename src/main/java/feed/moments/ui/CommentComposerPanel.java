/*
 * Builds a comment input bar pinned to the bottom of a host FrameLayout and switches it between
 * hidden, keyboard-input and emoji-picker states. The constructor inflates the layout, looks up
 * each required child, stores them in an InviteSheetBinding, adds the bar to the host and wires an
 * input controller plus editor and focus listeners. show() makes the bar visible and then either
 * opens the emoji picker or focuses the text field and posts keyboard and visibility tasks. hide()
 * reverses this, resets the vertical offset and calls onHidden. PanelVisibilityTask reads
 * panelVisible and the view states after a delay, so show() sets panelVisible before it posts
 * anything.
 */
package feed.moments.ui;

import android.view.Gravity;
import app.auth2.EmojiPickedListener;
import app.auth2.MultiRoleHolder;
import app.common.IndexedAction;
import app.dispatch4.TouchDispatcher;
import app.focus.FocusListener;
import app.guide.binding.InviteSheetBinding;
import app.insets.InsetSpacerListener;
import app.metrics.InsetMetrics;
import app.ui.EdgeToEdgeHelper;
import app.ui.ViewCompatBridge;
import app.ui.ViewRegistry;
import app.ui2.SwitchingTextWatcher;
import app.util3.CommonUtilsKt;
import views.ViewFinder;
import consent.dialog.CategoryClickListener;
import ui.emojipicker.EmojiPickerClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.emojipicker.EmojiPickerView;

import java.util.WeakHashMap;

public final class CommentComposerPanel {
    public final FrameLayout panelHost;
    public final InviteSheetBinding binding;
    /**
     * Set true by keyboard-mode show() and false by emoji-mode show() and by hide().
     */
    public boolean emojiPanelShown;
    public MultiRoleHolder inputController;
    /**
     * Called last in hide(), after all state is reset, and only when it is non-null.
     */
    public Function0 onHidden;
    /**
     * Assigned by ComposerClickListener and SheetClickListener just before they call show().
     */
    public Function0 onShown;
    /**
     * True from show() until hide(). hide() does nothing only when this is false and the root is
     * also not VISIBLE.
     */
    public boolean panelVisible;
    /**
     * Holds the hint the inflated EditText had at construction time.
     */
    public CharSequence hintText;
    /**
     * Amount in pixels the root is lifted, applied as a negative translationY. For example, 120
     * gives translationY -120. hide() resets it to 0.
     */
    public int translationOffset;

    /**
     * The boolean, or any positive bottom padding already on the host, makes the bar skip its own
     * bottom-inset spacer.
     */
    public CommentComposerPanel(FrameLayout frameLayout, boolean z) {
        Intrinsics.checkNotNullParameter(frameLayout, "panelHost");
        this.panelHost = frameLayout;
        // Inflated with attachToRoot false so it can be added below with explicit bottom-gravity
        // layout params.
        View inflate = LayoutInflater.from(frameLayout.getContext()).inflate(2131559078, (ViewGroup) frameLayout, false);
        // i8 always holds the ID being looked up, so the exception at the end names the first
        // child that was not found.
        int i8 = 2131361981;
        TextView textView = (TextView) ViewFinder.findChildView(2131361981, inflate);
        if (textView != null) {
            i8 = 2131362329;
            EditText editText = (EditText) ViewFinder.findChildView(2131362329, inflate);
            if (editText != null) {
                i8 = 2131362721;
                ImageButton imageButton = (ImageButton) ViewFinder.findChildView(2131362721, inflate);
                if (imageButton != null) {
                    i8 = 2131363097;
                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildView(2131363097, inflate);
                    if (linearLayout2 != null) {
                        // The root is itself the LinearLayout and is passed to the binding twice.
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        i8 = 2131363961;
                        EmojiPickerView emojiPickerView = (EmojiPickerView) ViewFinder.findChildView(2131363961, inflate);
                        if (emojiPickerView != null) {
                            i8 = 2131365253;
                            View h5 = ViewFinder.findChildView(2131365253, inflate);
                            if (h5 != null) {
                                this.binding = new InviteSheetBinding(linearLayout, textView, editText, imageButton, linearLayout2, linearLayout, emojiPickerView, h5);
                                // checkNotNull throws if the layout defines no hint for the field.
                                CharSequence hint = editText.getHint();
                                Intrinsics.checkNotNullExpressionValue(hint, "getHint(...)");
                                this.hintText = hint;
                                // Gravity.BOTTOM pins the bar to the host's bottom edge.
                                frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                                // Elevation and translationZ of 24 draw the bar above the host's
                                // other children. show() applies them again.
                                linearLayout.setElevation(24.0f);
                                linearLayout.setTranslationZ(24.0f);
                                linearLayout.setClickable(true);
                                // The bar consumes clicks but does not take focus, so focus stays
                                // with the EditText.
                                linearLayout.setFocusable(false);
                                // Only when the flag is false and the host has no bottom padding
                                // does the spacer view h5 reserve inset space. For example, with a
                                // measured inset of 48 the spacer starts at 48px, and the
                                // InsetSpacerListener keeps it updated on later inset dispatches.
                                if (!z && frameLayout.getPaddingBottom() <= 0) {
                                    Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                    int v8 = InsetMetrics.measureBottomInset(linearLayout, null, 6);
                                    if (v8 > 0) {
                                        ViewGroup.LayoutParams layoutParams = h5.getLayoutParams();
                                        layoutParams.height = v8;
                                        h5.setLayoutParams(layoutParams);
                                    }
                                    InsetSpacerListener insetSpacerListener = new InsetSpacerListener(2, h5);
                                    WeakHashMap viewMap = ViewRegistry.viewMap;
                                    ViewCompatBridge.setInsetsListener(linearLayout, insetSpacerListener);
                                    // Asks for a fresh inset dispatch so the listener just
                                    // attached gets current values.
                                    EdgeToEdgeHelper.requestInsets(linearLayout);
                                } else {
                                    // The host already supplies bottom space or the caller opted
                                    // out, so any listener is cleared and the spacer is collapsed
                                    // to zero height.
                                    WeakHashMap viewMap = ViewRegistry.viewMap;
                                    ViewCompatBridge.setInsetsListener(linearLayout, null);
                                    ViewGroup.LayoutParams layoutParams2 = h5.getLayoutParams();
                                    layoutParams2.height = 0;
                                    h5.setLayoutParams(layoutParams2);
                                }
                                // This action becomes the controller's config and is used below as
                                // the click action of the text view.
                                IndexedAction indexedAction = new IndexedAction(12, this);
                                // Groups the EditText, emoji button, picker and text view so every
                                // listener below works through one shared holder.
                                MultiRoleHolder multiRoleHolder = new MultiRoleHolder();
                                multiRoleHolder.store = editText;
                                multiRoleHolder.session = imageButton;
                                multiRoleHolder.cache = emojiPickerView;
                                multiRoleHolder.queue = textView;
                                multiRoleHolder.config = indexedAction;
                                // Recent emojis are loaded before the pick listener is attached.
                                CommonUtilsKt.setupRecentEmojis(emojiPickerView);
                                ((EmojiPickerView) multiRoleHolder.cache).setOnEmojiPickedListener(new EmojiPickedListener(6, multiRoleHolder));
                                ((View) multiRoleHolder.session).setOnClickListener(new EmojiPickerClickListener(multiRoleHolder, 0));
                                ((EditText) multiRoleHolder.store).setOnClickListener(new EmojiPickerClickListener(multiRoleHolder, 1));
                                ((EditText) multiRoleHolder.store).setOnFocusChangeListener(new FocusListener(2, multiRoleHolder));
                                ((EditText) multiRoleHolder.store).setOnTouchListener(new TouchDispatcher(6, multiRoleHolder));
                                // The text view gets a click action and a text watcher on the
                                // field only when both the view and the config action exist.
                                View view = (View) multiRoleHolder.queue;
                                if (view != null) {
                                    Function0 function0 = (Function0) multiRoleHolder.config;
                                    if (function0 != null) {
                                        view.setOnClickListener(new CategoryClickListener(4, function0));
                                        ((EditText) multiRoleHolder.store).addTextChangedListener(new SwitchingTextWatcher(2, view));
                                    }
                                }
                                // Kept so refreshEmojiPanel() can reach the controller later.
                                this.inputController = multiRoleHolder;
                                // Action ID 4 is EditorInfo.IME_ACTION_SEND. Its label comes from
                                // a string resource.
                                editText.setImeActionLabel(linearLayout.getContext().getString(2131952208), 4);
                                editText.setOnEditorActionListener(new EditorActionListener(0, this));
                                // A View keeps only one OnFocusChangeListener, so this replaces
                                // the controller's FocusListener set above on the same field.
                                editText.setOnFocusChangeListener(new FocusListener(3, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The resource name of i8 identifies which child was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i8)));
    }

    public final void hide() {
        InviteSheetBinding inviteSheetBinding = this.binding;
        View view = inviteSheetBinding.root;
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        // 0 is View.VISIBLE, so the hide runs if either the root is showing or panelVisible is
        // still true.
        if (view.getVisibility() != 0 && !this.panelVisible) {
            return;
        }
        this.panelVisible = false;
        this.emojiPanelShown = false;
        // The keyboard is hidden and focus cleared before the views go GONE.
        hideKeyboard();
        EmojiPickerView emojiPickerView = (EmojiPickerView) inviteSheetBinding.avatar;
        Intrinsics.checkNotNullExpressionValue(emojiPickerView, "rvCommentComposerEmojiPanel");
        emojiPickerView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        this.translationOffset = 0;
        // With the offset now 0, this puts the root back at its resting position.
        inviteSheetBinding.getRootLayout().setTranslationY(-(float) this.translationOffset);
        Function0 function0 = this.onHidden;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Delegates to the controller's hideEmojiPicker(). It does nothing if the controller is null.
     */
    public final void refreshEmojiPanel() {
        MultiRoleHolder multiRoleHolder = this.inputController;
        if (multiRoleHolder != null) {
            multiRoleHolder.hideEmojiPicker();
        }
    }

    /**
     * Returns silently when no InputMethodManager is available. Otherwise it hides the keyboard
     * for the field's window and clears focus, so PanelVisibilityTask's hide check later sees an
     * unfocused field.
     */
    public final void hideKeyboard() {
        InviteSheetBinding inviteSheetBinding = this.binding;
        Object systemService = inviteSheetBinding.getRootLayout().getContext().getSystemService(InputMethodManager.class);
        if (systemService == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
        EditText editText = (EditText) inviteSheetBinding.frame;
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public final String getInputText() {
        Editable text = ((EditText) this.binding.frame).getText();
        String obj = text != null ? text.toString() : null;
        // Returns an empty string rather than null when the field has no text.
        return obj == null ? "" : obj;
    }

    /**
     * The second flag (emoji mode) is checked first and wins over the first flag (keyboard mode).
     * With both false, only visibility, z-order and translation are applied.
     */
    public final void show(boolean z, boolean z7) {
        this.panelVisible = true;
        InviteSheetBinding inviteSheetBinding = this.binding;
        View view = inviteSheetBinding.root;
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        view.setVisibility(View.VISIBLE);
        // Brings the bar to the front so it draws over other children of the host.
        view.bringToFront();
        view.setElevation(24.0f);
        view.setTranslationZ(24.0f);
        inviteSheetBinding.getRootLayout().setTranslationY(-(float) this.translationOffset);
        Object obj = inviteSheetBinding.frame;
        Object obj2 = inviteSheetBinding.avatar;
        if (z7) {
            this.emojiPanelShown = false;
            EmojiPickerView emojiPickerView = (EmojiPickerView) obj2;
            Intrinsics.checkNotNullExpressionValue(emojiPickerView, "rvCommentComposerEmojiPanel");
            CommonUtilsKt.setupRecentEmojis(emojiPickerView);
            emojiPickerView.setVisibility(View.VISIBLE);
            // The keyboard is hidden before focus is requested, so the field is focused while the
            // picker, not the soft keyboard, is showing.
            hideKeyboard();
            ((EditText) obj).requestFocus();
            return;
        }
        if (z) {
            this.emojiPanelShown = true;
            ((EmojiPickerView) obj2).setVisibility(View.GONE);
            EditText editText = (EditText) obj;
            Intrinsics.checkNotNullExpressionValue(editText, "etCommentComposerInput");
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // Keyboard display is tried twice, once on the next frame and again 80ms later. At
            // 200ms, PanelVisibilityTask mode 0 checks the bar is still visible.
            editText.post(new KeyboardShowRunnable(this, editText, 0));
            editText.postDelayed(new KeyboardShowRunnable(this, editText, 1), 80L);
            editText.postDelayed(new PanelVisibilityTask(this, 0), 200L);
        }
    }
}
