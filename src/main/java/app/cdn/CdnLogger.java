/*
 * Routes each WeLog line to Logger2, tagged as GetCdnInfo.
 */
package app.cdn;

import app.log.Logger2;

import com.tencent.cloud.huiyansdkface.wehttp2.WeLog;

public final class CdnLogger implements WeLog.Logger {
    @Override
    public final void log(String s) {
        Logger2.log("GetCdnInfo", s);
    }
}
