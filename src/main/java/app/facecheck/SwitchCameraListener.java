/*
 * Records the end of a camera switch started by SwitchCameraTask: onFinish logs it and sends a
 * camera_switch_finished analytics event for the task's fragment.
 */
package app.facecheck;

import app.log.Logger2;
import app.timer.AnalyticsTracker;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class SwitchCameraListener implements com.tencent.cloud.huiyansdkface.wecamera.f_2.c_2 {
	public final SwitchCameraTask owner;

	public SwitchCameraListener(SwitchCameraTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		int i = BaseFragment.sequence;
		Logger2.info("D", "switchCamera onFinish");
		DaoUtils.trackEvent(owner.owner,
				AnalyticsTracker.getInstance(),
				"camera_switch_finished", null, null);
	}
}
