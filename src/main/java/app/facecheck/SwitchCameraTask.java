/*
 * Switches the owner fragment to the front camera by selecting FRONT, then calling weCamera.a with
 * the fragment's camera handle and a SwitchCameraListener that records the finish.
 */
package app.facecheck;

public final class SwitchCameraTask implements Runnable {
	public final BaseFragment owner;

	public SwitchCameraTask(BaseFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public final void run() {
		com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2 facing = com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2.FRONT;
		BaseFragment fragment = owner;
		fragment.selectCamera(facing);
		fragment.weCamera.a(fragment.cameraHandle, new SwitchCameraListener(this));
	}
}
