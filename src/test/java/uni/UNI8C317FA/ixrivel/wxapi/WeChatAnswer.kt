package uni.UNI8C317FA.ixrivel.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The intent with which WeChat answers the app at [entry]: the SDK's own sender builds it, and WeChat adds its token. */
fun weChatAnswer(entry: Class<out Activity>, resp: BaseResp): Intent {
    val app = RuntimeEnvironment.getApplication()
    MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = entry.name
        bundle = Bundle().also(resp::toBundle)
        content = "weixin://sendresp"
        token = "answer"
    })
    return shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
}
