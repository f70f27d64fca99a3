package app.mine;

/**
 * What MediaPreviewOverlay tells when its preview opens and closes; the overlay reads the host
 * from HostPreviewCallback.
 */
public interface PreviewCallback {
}
