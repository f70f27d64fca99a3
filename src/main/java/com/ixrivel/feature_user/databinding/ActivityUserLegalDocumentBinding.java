package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_user_legal_document.xml.
 */
public final class ActivityUserLegalDocumentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final WebView webView;

    public ActivityUserLegalDocumentBinding(LinearLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserLegalDocumentBinding inflate(android.view.LayoutInflater inflater) {
        return app.settings.ui.LegalDocumentBindingInflaterKt.getLegalDocumentBindingInflater().invoke(inflater);
    }
}
