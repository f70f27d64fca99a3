/*
 * Binds a cart row's quantity field and price labels, and commits what the user types into that
 * field. bindCartProductRow stores a MallCallbacks under one view tag and its listeners under two
 * others, so a later bind of the same view can find and remove the old listeners first. While the
 * user types, text changes report a clamped quantity through onSelect. Pressing done, losing focus
 * or detaching while focused all lead to commitQuantityEdit, which rereads the item from the
 * callbacks, rewrites the text if needed and reports a change through onFirstOption.
 * clearFocusedQuantity lets a container force that commit.
 */
package app.util3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.chat2.EditTextRunnable;
import app.format2.NumberFormatter;
import app.location2.ToastHelper;
import app.mall.ui.MallCallbacks;
import com.ixrivel.feature.mall.model.MallCartProductUi;
import mall.cart.view.PriceStockPatterns;
import text.NumberParser;
import text.StringUtils;

import java.text.DecimalFormat;

public abstract class CartQuantityBinder {
    public static final void bindCartProductRow(AppCompatEditText etQty, MallCartProductUi item, TextView tvPrice, TextView tvOriginPrice, Function0 callbacks, Function1 onFirstOption, Function1 onSelect) {
        Intrinsics.checkNotNullParameter(item, "item");
        MallCallbacks mallCallbacks = new MallCallbacks(callbacks, onFirstOption, onSelect);
        // commitQuantityEdit and clearFocusedQuantity read the callbacks back through this tag,
        // and a later bind replaces them.
        etQty.setTag(2131364268, mallCallbacks);
        // Listeners from an earlier bind of this view are dropped before new ones are added, else
        // a single edit would fire once for every past bind.
        etQty.setOnEditorActionListener(null);
        etQty.setOnFocusChangeListener(null);
        Object tag = etQty.getTag(2131364269);
        etQty.removeTextChangedListener(tag instanceof TextWatcher ? (TextWatcher) tag : null);
        Object tag2 = etQty.getTag(2131364267);
        View.OnAttachStateChangeListener onAttachStateChangeListener = tag2 instanceof View.OnAttachStateChangeListener ? (View.OnAttachStateChangeListener) tag2 : null;
        if (onAttachStateChangeListener != null) {
            etQty.removeOnAttachStateChangeListener(onAttachStateChangeListener);
        }
        DecimalFormat decimalFormat = NumberFormatter.SHORT_FORMAT;
        tvPrice.setText(NumberFormatter.formatPlain(item.getActivityPrice()));
        if (tvOriginPrice != null) {
            if (item.getOriginPrice() > 0.0d) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText(NumberFormatter.formatPlain(item.getOriginPrice()));
                // 17 is Paint.ANTI_ALIAS_FLAG (1) plus Paint.STRIKE_THRU_TEXT_FLAG (16), which
                // strikes through the original price and replaces any other paint flags.
                tvOriginPrice.setPaintFlags(17);
            } else {
                tvOriginPrice.setVisibility(View.GONE);
            }
        }
        // While the field has focus the user's text is left alone; otherwise it shows the item's
        // quantity, with 0 or less shown as 1 and the cursor at the end.
        if (!etQty.hasFocus()) {
            int quantity = item.getQuantity();
            if (quantity < 1) {
                quantity = 1;
            }
            String quantityText = String.valueOf(quantity);
            etQty.setText(quantityText);
            etQty.setSelection(quantityText.length());
        }
        TextWatcher textChangeWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable editable) {
                // The typed quantity (clamped to stock), or the current one when it is not a number.
                MallCartProductUi current = (MallCartProductUi) mallCallbacks.callbacks.invoke();
                MallCartProductUi p = current != null ? current : item;
                Integer parsed = NumberParser.toIntOrNull(StringUtils.trim(editable != null ? editable.toString() : "").toString());
                mallCallbacks.onSelect.invoke(parsed != null ? PriceStockPatterns.clampQuantity(parsed, p.getStockQty()) : Math.max(p.getQuantity(), 1));
            }
        };
        etQty.setTag(2131364269, textChangeWatcher);
        etQty.addTextChangedListener(textChangeWatcher);
        etQty.setOnEditorActionListener((v, actionId, event) -> {
            // 6 is EditorInfo.IME_ACTION_DONE; any other action returns false so the default
            // handling runs.
            if (actionId != 6) {
                return false;
            }
            commitQuantityEdit(etQty);
            v.clearFocus();
            return true;
        });
        etQty.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Gaining focus only posts the runnable to the view's queue, so it runs after the
                // focus change has finished; losing focus commits the edit.
                etQty.post(new EditTextRunnable(etQty, 3));
            } else {
                commitQuantityEdit(etQty);
            }
        });
        View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {}
            @Override public void onViewDetachedFromWindow(View v) {
                // Without this, detaching while focused would drop the typed value with no commit.
                if (etQty.hasFocus()) {
                    commitQuantityEdit(etQty);
                }
            }
        };
        etQty.setTag(2131364267, attachStateListener);
        etQty.addOnAttachStateChangeListener(attachStateListener);
    }

    /**
     * Commits only when the focused view is a quantity field bound by bindCartProductRow, that is,
     * one with its callbacks tag set. It then clears focus from whatever view holds it, and does
     * nothing when no view is focused.
     */
    public static final void clearFocusedQuantity(ViewGroup viewGroup) {
        View findFocus = viewGroup.findFocus();
        if ((findFocus instanceof EditText) && findFocus.getTag(2131364268) != null) {
            commitQuantityEdit((EditText) findFocus);
        }
        if (findFocus != null) {
            findFocus.clearFocus();
        }
    }

    public static final void commitQuantityEdit(EditText etQty) {
        Intrinsics.checkNotNullParameter(etQty, "etQty");
        Object tag = etQty.getTag(2131364268);
        MallCallbacks mallCallbacks = tag instanceof MallCallbacks ? (MallCallbacks) tag : null;
        // A view that was never bound, or an item the callbacks report as null, leaves the text
        // and the callbacks untouched.
        if (mallCallbacks == null) {
            return;
        }
        MallCartProductUi item = (MallCartProductUi) mallCallbacks.callbacks.invoke();
        if (item == null) {
            return;
        }
        int quantity = item.getQuantity();
        if (quantity < 1) {
            quantity = 1;
        }
        Editable text = etQty.getText();
        String input = null;
        if (text != null) {
            input = text.toString();
        }
        if (input == null) {
            input = "";
        }
        Integer parsed = NumberParser.toIntOrNull(StringUtils.trim(input).toString());
        int newQuantity;
        // Values below 1 and text that does not parse fall back to the current quantity; for
        // example, with a stored quantity of 3, typing 0 or abc commits 3.
        if (parsed != null && parsed.intValue() >= 1) {
            newQuantity = PriceStockPatterns.clampQuantity(parsed, item.getStockQty());
        } else {
            newQuantity = quantity;
        }
        // The toast appears only when a parsed number was lowered, which means newQuantity came
        // from clampQuantity.
        if (parsed != null && parsed.intValue() > newQuantity) {
            ToastHelper.show(etQty.getContext(), etQty.getContext().getString(2131953568, Integer.valueOf(newQuantity)));
        }
        Editable text2 = etQty.getText();
        // The text is rewritten only when it differs, since setText fires the text watcher again.
        if (!Intrinsics.areEqual(text2 != null ? text2.toString() : null, String.valueOf(newQuantity))) {
            etQty.setText(String.valueOf(newQuantity));
            CharSequence text3 = etQty.getText();
            etQty.setSelection(text3 != null ? text3.length() : 0);
        }
        // onSelect always gets null once the edit is committed, while onFirstOption is called only
        // when the quantity changed.
        mallCallbacks.onSelect.invoke(null);
        if (newQuantity != quantity) {
            mallCallbacks.onFirstOption.invoke(Integer.valueOf(newQuantity));
        }
    }
}
