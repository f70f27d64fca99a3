/*
 * Implements PdfViewHost with one mutable PDFView field, which stays null until assigned.
 */
package app.pdf;

import com.github.barteksc.pdfviewer.PDFView;

/** 持有 PDF 预览视图 */
public final class PdfViewHolder implements PdfViewHost {
    public PDFView pdfView;
}
