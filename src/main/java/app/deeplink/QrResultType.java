package app.deeplink;

/**
 * What a rendered QR source became (see app.util3.ImageDecoder2.loadImage): a remote image URL
 * to load, or a bitmap already decoded or drawn.
 */
public enum QrResultType {
    URL,
    BITMAP
}
