/*
 * A single TextWatcher class serves several screens, with kind selecting the behaviour and target
 * and extra cast to the types that kind expects. onTextChanged acts only for kind 2, a chat input
 * that toggles its send and more buttons, refreshes the mention search and may open a mention
 * picker. afterTextChanged handles kinds 0, 1, 3, 4 and 5 and sends every other value to the
 * default branch. Passing objects that do not match the kind fails with ClassCastException at the
 * first cast.
 */
package app.location2;

import android.view.View;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.chat2.ChatFragment;
import app.chat2.DelayedSubmit;
import app.chat2.EditTextRunnable;

import app.task.api.TaskRunnable;

import app.ui.binding2.MultiLayoutBinding;

import app.textinput.EditTextController;

import app.mall.ui.MallCallbacks;

import app.privatespace.chat.ChatInputAccessor;

import mall.cart.view.PriceStockPatterns;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.col._3sl.r1_2;
import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText;
import com.ixrivel.feature.mall.model.MallCartProductUi;
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;
import androidx.lifecycle.LifecycleOwnerKt;

public final class TextChangeWatcher implements TextWatcher {
    /**
     * Its type depends on kind: for example a CheckBox for kind 0, a Function1 for kind 1, a
     * ChatFragment for kind 2 and MallCallbacks for kind 3.
     */
    public final Object target;
    /**
     * Its type also depends on kind: for example the label String for kind 0, an EditText for kind
     * 2 and the activity for kinds 4 and 5.
     */
    public final Object extra;
    public final int kind;

    public TextChangeWatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.kind == 2) {
            ChatFragment chatFragment = (ChatFragment) this.target;
            // While mentionDisabled is set, send stays hidden and more stays shown whatever the
            // text, and the rest of the kind 2 handling is skipped.
            if (chatFragment.mentionDisabled) {
                ((ChatInputAccessor) chatFragment.binding).getSendButton().setVisibility(View.GONE);
                ((ChatInputAccessor) chatFragment.binding).getMoreButton().setVisibility(View.VISIBLE);
                return;
            }
            boolean isNotBlank = false;
            if (s != null) {
                // The text is trimmed first, so input of only spaces counts as blank and keeps
                // send hidden.
                String stringValue = StringsKt.trim((CharSequence) s.toString()).toString();
                if (stringValue != null && stringValue.length() > 0) {
                    isNotBlank = true;
                }
            }
            ((ChatInputAccessor) chatFragment.binding).getSendButton().setVisibility(isNotBlank ? View.VISIBLE : View.GONE);
            ((ChatInputAccessor) chatFragment.binding).getMoreButton().setVisibility(isNotBlank ? View.GONE : View.VISIBLE);
            EditText editText = (EditText) this.extra;
            // Both runnables are posted, so they run after the current text change has finished,
            // not inside it.
            editText.post(new TaskRunnable(chatFragment, editText, 17));
            ChatMentionEditText messageEditText = ((ChatInputAccessor) chatFragment.binding).getMessageEditText();
            messageEditText.post(new EditTextRunnable(messageEditText, 1));
            if (!chatFragment.mentionSearchPaused) {
                // Null text becomes "", so DelayedSubmit always receives a string.
                String stringValue2 = s != null ? s.toString() : null;
                if (stringValue2 == null) {
                    stringValue2 = "";
                }
                kotlinx.coroutines.Job cancellableJob = chatFragment.mentionSearchJob;
                if (cancellableJob != null) {
                    cancellableJob.b(null);
                }
                chatFragment.mentionSearchJob = Q4.U5_2.i(LifecycleOwnerKt.getLifecycleScope(chatFragment.activity), null, 0, new DelayedSubmit(chatFragment, stringValue2, null), 3);
            }
            // A typed '@' opens the mention picker unless it directly follows a letter or digit
            if (!chatFragment.mentionSearchPaused && chatFragment.viewModel.isMentionEnabled() && count == 1 && before == 0 && s != null && start < s.length() && s.charAt(start) == '@') {
                // The character before '@' is checked only when '@' is not the first character.
                // The ranges are a–z ('{' follows 'z'), A–Z ('[' follows 'Z') and 0–9 (':' follows
                // '9'). So "mail@" returns here, while "hi @" or a leading "@" reaches the post.
                // Because count must be 1 and before 0, only a single inserted character can
                // trigger it.
                if (start > 0) {
                    if (start > s.length()) {
                        return;
                    }
                    char c = s.charAt(start - 1);
                    if ('a' <= c && c < '{' || 'A' <= c && c < '[' || '0' <= c && c < ':') {
                        return;
                    }
                }
                ((EditText) this.extra).post(new r1_2(chatFragment, start, 5));
                return;
            }
            return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String stringValue;
        switch (this.kind) {
            // Resets the check box label whenever it differs from the stored string. The setText
            // re-enters this watcher, which then finds the text equal and stops.
            case 0:
                CheckBox checkBox = (CheckBox) this.target;
                String str = (String) this.extra;
                CharSequence text = checkBox.getText();
                if (!Intrinsics.areEqual(text != null ? text.toString() : null, str)) {
                    checkBox.setText(str);
                    return;
                }
                return;
            case 1:
                // Forwards the text, with null turned into "", to the function, and then lets the
                // controller refresh its state.
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.target;
                String stringValue9 = editable != null ? editable.toString() : null;
                function1.invoke(stringValue9 == null ? "" : stringValue9);
                ((EditTextController) this.extra).refreshState();
                return;
            case 2:
                return;
            case 3:
                MallCallbacks mallCallbacks = (MallCallbacks) this.target;
                MallCartProductUi observableValue = (MallCartProductUi) mallCallbacks.callbacks.invoke();
                // Prefers the product that callbacks currently returns and falls back to the one
                // given at construction when that is null.
                int minQuantity = observableValue != null ? observableValue.getQuantity() : ((MallCartProductUi) this.extra).getQuantity();
                int stockQuantity = observableValue != null ? observableValue.getStockQty() : ((MallCartProductUi) this.extra).getStockQty();
                String stringValue2 = editable != null ? editable.toString() : null;
                if (stringValue2 == null) {
                    stringValue2 = "";
                }
                if (minQuantity < 1) {
                    minQuantity = 1;
                }
                String stringValue3 = StringsKt.trim((CharSequence) stringValue2).toString();
                // Trimming first means " 3 " parses as 3, while text such as "3a" does not parse
                // and takes the fallback.
                Integer parsedQuantity = StringsKt.toIntOrNull(stringValue3);
                // Input that StringsKt.toIntOrNull turns into a number goes through clampToStock with the
                // stock. Otherwise the current quantity is used, at least 1; for example, empty
                // text with a quantity of 0 selects 1.
                Integer minIntValue = parsedQuantity != null
                        ? Integer.valueOf(PriceStockPatterns.clampToStock(parsedQuantity.intValue(), stockQuantity))
                        : minQuantity >= 1 ? minQuantity : 1;
                mallCallbacks.onSelect.invoke(minIntValue);
                return;
            case 4:
                ImageView imageView2 = (ImageView) this.target;
                // Visibility uses the untrimmed length, so text of only spaces keeps the image
                // shown.
                boolean z2 = !(editable == null || editable.length() == 0);
                imageView2.setVisibility(z2 ? View.VISIBLE : View.GONE);
                MallNearbyActivity mallNearbyActivity = (MallNearbyActivity) this.extra;
                // While suppressSearchSync is set, the keyword is left alone. Otherwise only
                // trimmed-empty text acts, calling applySearchKeyword(null); non-empty text
                // changes nothing here. For example, "  " keeps the image visible but clears the
                // keyword.
                if (!mallNearbyActivity.suppressSearchSync) {
                    if (editable != null) {
                        String stringValue11 = editable.toString();
                        stringValue = stringValue11 != null ? StringsKt.trim((CharSequence) stringValue11).toString() : null;
                    } else {
                        stringValue = null;
                    }
                    if (stringValue == null) {
                        stringValue = "";
                    }
                    if (stringValue.length() == 0) {
                        mallNearbyActivity.applySearchKeyword(null);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                TextView textView = (TextView) ((MultiLayoutBinding) this.target).thirdView;
                MallProductWriteReviewActivity mallProductWriteReviewActivity = (MallProductWriteReviewActivity) this.extra;
                Object[] objArr = new Object[1];
                // A null editable counts as length 0. The length is formatted into the string
                // resource and shown in thirdView.
                objArr[0] = Integer.valueOf(editable != null ? editable.length() : 0);
                textView.setText(mallProductWriteReviewActivity.getString(2131954847, objArr));
                return;
            // Same steps as kind 4, but with no suppression flag, and trimmed-empty text clears
            // the keyword through the view model's applyKeywordAndSearch(null).
            default:
                ImageView imageView3 = (ImageView) this.target;
                boolean z3 = !(editable == null || editable.length() == 0);
                imageView3.setVisibility(z3 ? View.VISIBLE : View.GONE);
                if (editable != null) {
                    String stringValue12 = editable.toString();
                    stringValue = stringValue12 != null ? StringsKt.trim((CharSequence) stringValue12).toString() : null;
                } else {
                    stringValue = null;
                }
                if (stringValue == null) {
                    stringValue = "";
                }
                if (stringValue.length() == 0) {
                    ((MallSpiritNearbyActivity) this.extra).getViewModel().applyKeywordAndSearch(null);
                    return;
                }
                return;
        }
    }
}
