/*
 * Handles the network result of a face-result query for a GuideActivity. onStart may start a
 * kind-0 CountdownTask that later reveals the activity's g view. onSuccess and onFailed both call
 * the activity's e() first, then either report a message through GuideActivity.c or, for an
 * accepted result, call GuideActivity.d. The success path decrypts the response's encrypted body
 * with the GmCrypto helper and secretKey, and onFinish releases that helper.
 */
package app.galvilix;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;
import app.security.GmCrypto;
import app.timer.AnalyticsTracker;

import com.tencent.cloud.huiyansdk.ui.GuideActivity;
import com.tencent.cloud.huiyansdkface.facelight.net.QueryFaceResultRequest;
import com.tencent.cloud.huiyansdkface.facelight.net.model.result.QueryResult;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;

import java.io.IOException;
import java.util.Properties;

class QueryCallback implements WeReq.Callback {
    public final GuideActivity activity;
    public final GmCrypto finisher;
    public final String secretKey;
    /**
     * encryptKey is used only for analytics when decryption fails; secretKey is the key passed to
     * decryptData.
     */
    public final String encryptKey;

    public QueryCallback(GuideActivity guideActivity, GmCrypto gmCrypto, String str, String str2) {
        this.activity = guideActivity;
        this.finisher = gmCrypto;
        this.secretKey = str;
        this.encryptKey = str2;
    }

    @Override
    public void onStart(WeReq weReq) {
        GuideActivity guideActivity = this.activity;
        // B sets both the countdown length and, halved, its interval: B = 3000 gives 3000 and
        // 1500, while a negative B starts no timer and leaves v unchanged.
        long j = guideActivity.b.f().B;
        if (j >= 0) {
            guideActivity.v = new CountdownTask(0, this, j, j / 2).start();
        }
    }

    @Override
    public void onFinish() {
        int i = GuideActivity.C;
        Logger2.info("GuideActivity", "query onFinish!");
        this.finisher.release();
    }

    @Override
    public void onSuccess(WeReq weReq, Object obj) {
        String str;
        QueryFaceResultRequest.QueryResponse queryResponse = (QueryFaceResultRequest.QueryResponse) obj;
        int i = GuideActivity.C;
        Logger2.info("GuideActivity", "guide query onSuccess!");
        GuideActivity guideActivity = this.activity;
        guideActivity.e();
        // Each failure branch below only sets str and falls through to the single GuideActivity.c
        // call at the end.
        if (queryResponse == null) {
            Logger2.debug("GuideActivity", "guide Query failed! baseResponse is null!");
            str = "guide Query failed! baseResponse is null！";
        } else {
            String str2 = queryResponse.encryptBody;
            if (TextUtils.isEmpty(str2)) {
                Logger2.debug("GuideActivity", "guide Query failed,enMsg is null！" + queryResponse.code + "," + queryResponse.msg + "," + queryResponse.debugMsg);
                str = "guide Query failed,enMsg is null！" + queryResponse.code + "," + queryResponse.msg + "," + queryResponse.debugMsg;
            } else {
                // A null result from decryptData is treated as a decryption failure, which is
                // logged and tracked rather than thrown.
                QueryResult queryResult = (QueryResult) this.finisher.decryptData(this.secretKey, str2, QueryResult.class);
                if (queryResult == null) {
                    Logger2.error("GuideActivity", "Query Result decry failed！go on");
                    Properties properties = new Properties();
                    String str3 = this.encryptKey;
                    // Properties rejects null values, so a missing key is recorded as an empty
                    // string.
                    if (str3 == null) {
                        str3 = "";
                    }
                    properties.setProperty("enKey", str3);
                    AnalyticsTracker instance = AnalyticsTracker.getInstance();
                    Context applicationContext = guideActivity.getApplicationContext();
                    instance.getClass();
                    AnalyticsTracker.trackEvent(applicationContext, "faceservice_data_serialize_decry_fail", "guide Query Result decry failed！ ", properties);
                    str = "guide Query Result decry failed！";
                } else {
                    Logger2.debug("GuideActivity", "Query success!" + queryResult.toString());
                    String valueOf = String.valueOf(queryResult.code);
                    if (TextUtils.isEmpty(valueOf)) {
                        Logger2.warn("GuideActivity", "guide query failed! resultCode is null!");
                        str = "guide query failed! resultCode is null!";
                    } else if (valueOf.startsWith("400")) {
                        Logger2.warn("GuideActivity", "resultCode.startsWith 400,timeout ,quit!");
                        str = "guide query out of time：" + valueOf;
                    } else {
                        // Every other code is accepted: d handles it, and the method returns
                        // before the failure report.
                        GuideActivity.d(guideActivity);
                        return;
                    }
                }
            }
        }
        GuideActivity.c(guideActivity, str);
    }

    @Override
    public void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String str, IOException iOException) {
        int i1 = GuideActivity.C;
        Logger2.warn("GuideActivity", "guide query failed:" + errType + ",code=" + i + ",s=" + str);
        GuideActivity guideActivity = this.activity;
        guideActivity.e();
        // Transport failures go through the same report path as rejected responses, with the error
        // type, code and message in the text.
        GuideActivity.c(guideActivity, "guide query failed:" + errType + ",code=" + i + ",s=" + str);
    }
}
