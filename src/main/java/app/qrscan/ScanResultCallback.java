/*
 * Trims a scanned string, drops it if blank, logs it, and passes the trimmed text to the stored
 * function.
 */
package app.qrscan;

import kotlin.jvm.functions.Function1;
import app.location2.Logger2;

import java.io.Serializable;

import text.StringUtils;

public final class ScanResultCallback implements Serializable {
    public final Function1 callback;

    public ScanResultCallback(Function1 function1) {
        this.callback = function1;
    }

    public final void deliverResult(String raw) {
        String strTrim;
        // A null input is treated as blank, so the callback never receives null or an empty
        // string.
        if (raw == null || (strTrim = StringUtils.trim((CharSequence) raw).toString()) == null) {
            strTrim = "";
        }
        if (strTrim.length() == 0) {
            return;
        }
        Logger2.log("ImQrScan", "scan result: " + strTrim);
        this.callback.invoke(strTrim);
    }
}
