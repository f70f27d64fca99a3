package app.scantarget;

import java.io.Serializable;

/**
 * Where a picture picked from the album for a QR scan goes: the scanner that decodes it.
 * AlbumResultCallback receives it with the picked picture.
 */
public interface ScanTarget extends Serializable {
}
