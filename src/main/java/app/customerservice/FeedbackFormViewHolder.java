/*
 * Binds one feedback-form row, which holds a description field, a phone field and a three-column
 * screenshot grid. The constructor wires text watchers and focus listeners back to
 * CustomerServiceAdapter, lays out the grid with even column spacing, and builds the two styled
 * labels. fieldKey and readOnly are set from outside the constructor and are read by
 * FormFieldTextWatcher before any edit is forwarded to the view model. updateCharCount redraws the
 * counter label after each description edit.
 */
package app.customerservice;

import android.text.Spanned;
import androidx.core.content.ContextCompat;
import app.util3.CommonHelpers;

import app.binding2.FeedbackFormBinding;


import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FeedbackFormViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final FeedbackFormBinding binding;
    public final ScreenshotAdapter adapter;
    /**
     * Identifies the form these edits belong to; while it is null, text changes are not forwarded.
     */
    public String fieldKey;
    /**
     * When true, the text watchers ignore changes, so text set by code is not sent back to the
     * view model.
     */
    public boolean readOnly;
    public final CustomerServiceAdapter owner;

    public FeedbackFormViewHolder(CustomerServiceAdapter customerServiceAdapter, FeedbackFormBinding feedbackFormBinding) {
        super((FrameLayout) feedbackFormBinding.container);
        this.owner = customerServiceAdapter;
        this.binding = feedbackFormBinding;
        // The screenshot adapter's provider and count listener both hold this holder and the outer
        // adapter.
        this.adapter = new ScreenshotAdapter(new ScreenshotOrExtrasProvider(0, this, customerServiceAdapter), new ScreenshotCountListener(this, customerServiceAdapter));
        FormFieldTextWatcher formFieldTextWatcher = new FormFieldTextWatcher(this, customerServiceAdapter, 0);
        FormFieldTextWatcher formFieldTextWatcher2 = new FormFieldTextWatcher(this, customerServiceAdapter, 1);
        // Keeps this row out of the recycled pool, so its EditText state and listeners are never
        // reused by another position.
        this.setIsRecyclable(false);
        FrameLayout container = (FrameLayout) feedbackFormBinding.container;
        container.setClipChildren(false);
        container.setClipToPadding(false);
        Context context = container.getContext();
        RecyclerView recyclerView = (RecyclerView) feedbackFormBinding.listView;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(this.adapter);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131167135);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                // Splits the spacing between the columns only (the grid decoration's column mode).
                int position = parent.getChildAdapterPosition(view);
                // NO_POSITION (-1) happens while a view is being removed, and then no offset is
                // applied.
                if (position == -1) {
                    return;
                }
                int column = position % 3;
                // Example with spacing 30: column 0 gets left 0 and right 20, column 1 gets 10 and
                // 10, column 2 gets 20 and 0. Each gap between columns totals 30, and the outer
                // edges stay flush.
                rect.left = (column * dimensionPixelSize) / 3;
                rect.right = dimensionPixelSize - (((column + 1) * dimensionPixelSize) / 3);
            }
        });
        EditText editText = (EditText) feedbackFormBinding.searchField;
        editText.addTextChangedListener(formFieldTextWatcher);
        EditText editText2 = (EditText) feedbackFormBinding.editField;
        editText2.addTextChangedListener(formFieldTextWatcher2);
        editText.setOnFocusChangeListener(new FormFieldFocusListener(customerServiceAdapter, 0));
        editText2.setOnFocusChangeListener(new FormFieldFocusListener(customerServiceAdapter, 1));
        String string = container.getContext().getString(2131955302);
        // The asterisk is put in front of the resource text.
        SpannableString spannableString = new SpannableString("*".concat(string));
        // Colours only index 0 to 1, the leading asterisk.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(container.getContext(), 2131101305)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) feedbackFormBinding.leftIcon).setText(spannableString);
        Context context2 = container.getContext();
        String string2 = context2.getString(2131955307);
        // Colour the text between the full-width parentheses, if there is any
        int openIndex = kotlin.text.StringsKt.indexOf(string2, '\uff08', 0, false);
        View rightIcon = feedbackFormBinding.rightIcon;
        if (openIndex >= 0) {
            // Searches backwards from the last character, so the span reaches the last closing
            // parenthesis.
            int closeIndex = kotlin.text.StringsKt.lastIndexOf(string2, '\uff09', kotlin.text.StringsKt.getLastIndex(string2), false);
            if (closeIndex > openIndex) {
                SpannableString spannableString2 = new SpannableString(string2);
                // Example: for text "A（B）", open is 1 and close is 3, so only "B" at index 2 is
                // coloured and the parentheses are not.
                spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context2, 2131101309)), openIndex + 1, closeIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) rightIcon).setText(spannableString2);
                // Returns early so the plain-text fallback below does not overwrite the spanned
                // text.
                return;
            }
        }
        ((TextView) rightIcon).setText(string2);
    }

    /**
     * Builds the counter label from the helper's output for i followed by "500", and colours the
     * two parts differently. The first colour covers exactly the helper's output, and the second
     * covers the appended "500".
     */
    public final void updateCharCount(int i) {
        String count = CommonHelpers.concatIntString(i, "/");
        String text = count + "500";
        SpannableString spannableString = new SpannableString(text);
        FeedbackFormBinding feedbackFormBinding = this.binding;
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((FrameLayout) feedbackFormBinding.container).getContext(), 2131101311)), 0, count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((FrameLayout) feedbackFormBinding.container).getContext(), 2131101308)), count.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) feedbackFormBinding.subtitle).setText(spannableString);
    }
}
