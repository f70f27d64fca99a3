package app.pdf;

/** Something that holds the PDF preview view. */
public interface PdfViewHost {
}
