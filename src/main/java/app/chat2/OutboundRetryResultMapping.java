/*
 * Builds a table from each OutboundRetryResult ordinal to a case number from 1 to 6, in the order
 * SUCCESS, UPLOAD_FAILED, LOCAL_FILE_MISSING, NOT_CONNECTED, NOT_FOUND, NOT_RETRYABLE.
 */
package app.chat2;

import com.ixrivel.service.im.api.OutboundRetryResult;

public abstract class OutboundRetryResultMapping {
    public static final int[] $SwitchMap$com$ixrivel$service$im$api$OutboundRetryResult;

    static {
        int[] iArr = new int[OutboundRetryResult.values().length];
        // Each entry sits in its own try. A constant absent from the enum at run time throws
        // NoSuchFieldError, which is caught; that slot stays at 0 while the rest are still filled.
        try {
            iArr[OutboundRetryResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OutboundRetryResult.UPLOAD_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OutboundRetryResult.LOCAL_FILE_MISSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OutboundRetryResult.NOT_CONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OutboundRetryResult.NOT_FOUND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OutboundRetryResult.NOT_RETRYABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$service$im$api$OutboundRetryResult = iArr;
    }
}
