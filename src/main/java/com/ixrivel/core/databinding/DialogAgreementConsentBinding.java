package com.ixrivel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.core.R;

/** Binding for dialog_agreement_consent: the agreement text, the linked consent line and the confirm button (title). */
public final class DialogAgreementConsentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView detail;

    public final TextView subtitle;

    public final TextView title;

    public DialogAgreementConsentBinding(LinearLayout rootView, TextView detail, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.detail = detail;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAgreementConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_agreement_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.detail;
        TextView detail = ViewBindings.findChildViewById(root, id);
        if (detail != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(root, id);
            if (subtitle != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(root, id);
                if (title != null) {
                    return new DialogAgreementConsentBinding((LinearLayout) root, detail, subtitle, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
