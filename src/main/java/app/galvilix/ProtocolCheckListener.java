/*
 * Keeps a GuideActivity in step with a checkbox. Each change is stored in the activity's z flag; a
 * checked box then calls f() and hides h, while an unchecked box calls g().
 */
package app.galvilix;

import android.view.View;
import android.widget.CompoundButton;

import com.tencent.cloud.huiyansdk.ui.GuideActivity;

import app.log.Logger2;

public final class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final GuideActivity activity;

    public ProtocolCheckListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = GuideActivity.C;
        Logger2.info("GuideActivity", "protocalCb onCheckedChanged");
        GuideActivity guideActivity = this.activity;
        guideActivity.z = z;
        if (z) {
            guideActivity.f();
            guideActivity.h.setVisibility(View.GONE);
            return;
        }
        guideActivity.g();
        // Visibility 0 is View.VISIBLE, so h comes back only while j is showing.
        if (guideActivity.j.getVisibility() == 0) {
            guideActivity.h.setVisibility(View.VISIBLE);
        }
    }
}
