package app.dispatch4;

import app.scantarget.ScanTarget;

/**
 * The scanner that a picture picked from the album is handed to (AlbumResultCallback): kind 0
 * names the barcode library's ScanningActivity, any other kind a QrScanController.
 */
public final class AlipayPayContinuation implements ScanTarget {
    public final int kind;
    public final transient Object target;

    public AlipayPayContinuation(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
