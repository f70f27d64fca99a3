package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixrivel.feature_im.R;

/**
 * Binding of activity_chat_document_preview: the loading panel, the PDF view, the scrolling text
 * preview, and the error panel with its message and the button that opens the file elsewhere.
 */
public final class ChatDocumentPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View layoutLoading;
    public final PDFView pdfView;
    public final ScrollView scrollTxt;
    public final TextView txtContent;
    public final View layoutError;
    public final TextView errorText;
    public final TextView retryButton;

    public ChatDocumentPreviewBinding(LinearLayout rootView, View layoutLoading, PDFView pdfView, ScrollView scrollTxt,
                                      TextView txtContent, View layoutError, TextView errorText, TextView retryButton) {
        this.rootView = rootView;
        this.layoutLoading = layoutLoading;
        this.pdfView = pdfView;
        this.scrollTxt = scrollTxt;
        this.txtContent = txtContent;
        this.layoutError = layoutError;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatDocumentPreviewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_chat_document_preview, null, false);
        int[] ids = {R.id.layoutLoading, R.id.pdfView, R.id.scrollTxt, R.id.txtContent, R.id.layoutError, R.id.errorText, R.id.retryButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ChatDocumentPreviewBinding((LinearLayout) root, views[0], (PDFView) views[1], (ScrollView) views[2],
                (TextView) views[3], views[4], (TextView) views[5], (TextView) views[6]);
    }
}
