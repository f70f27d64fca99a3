/*
 * Handles each camera preview frame for the face check. Depending on the owner fragment's verify
 * status, it feeds the frame bytes to faceProcess. Once per fragment it also turns a frame into a
 * scaled, blurred bitmap and posts it to the main thread. Whatever the status, it may also queue
 * the frame for upload on the fragment's executor and pass its bytes to TuringFaceDefender.
 */
package app.facecheck;

import app.defender.DefenderState;
import app.log.Logger2;
import app.task.api.TaskRunnable;
import app.thread.MainThreadPoster;
import app.util3.YuvRotator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.tencent.cloud.nativeapi.reflect.YTAGReflectLiveCheckInterface;
import com.tencent.turingcam.TuringFaceDefender;

import face.live.NetworkChecker;

public final class PreviewFrameListener implements
		com.tencent.cloud.huiyansdkface.wecamera.preview.d_2 {
	public final BaseFragment owner;

	public PreviewFrameListener(BaseFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void a(com.tencent.cloud.huiyansdkface.wecamera.preview.a_2 previewFrame) {

        previewFrame.a();
        BaseFragment fragment = owner;
        if (fragment.verifyStatus.f() < 6) {
            fragment.frameStats.getClass();
        }

		// An f() of 0 only logs a warning, but the upload and defender steps after this block
		// still run.
		if (owner.verifyStatus.f() != 0) {
			label_step1: {
				// Only f() values from 2 to 5 feed faceProcess, with the preview width and height
				// describing the byte array.
				if (owner.verifyStatus.f() == 2 || owner.verifyStatus.f() == 3
						|| owner.verifyStatus.f() == 4 || owner.verifyStatus.f() == 5) {

					if (fragment.verifyStatus.f() == 5) {
						NetworkChecker.getTracker().getClass();
						previewFrame.b();
					}
					// frames after the reflection step are skipped unless the SDK still wants them
					if (owner.verifyStatus.f() == 4 && owner.verifyStatus.e() == 3
							&& owner.verifyStatus.h() > 1
							&& !YTAGReflectLiveCheckInterface.shouldTrackDelayFrameForReflectFinish()) {
						// This break leaves the whole labeled block, so such a frame also skips
						// the last-picture step below.
						break label_step1;
					}
					fragment.faceProcess.a(previewFrame.b(), fragment.previewWidth,
							fragment.previewHeight);
				}
				// && binds tighter than ||, so this means f() equals 6, or state is 2 with
				// NetworkChecker disabled.
				if (fragment.verifyStatus.f() == 6 || fragment.state == 2
						&& !NetworkChecker.isEnabled()) {
					byte[] frameData = previewFrame.b();
					// lastPicShown is set after the attempt whatever its outcome, so a failed
					// decode is not retried on later frames.
					if (!fragment.lastPicShown) {
						Logger2.debug("D", "showLastPic");
						frameData = YuvRotator.toJpeg(YuvRotator.INSTANCE, fragment.previewWidth, fragment.previewHeight, frameData, true);
	                    Bitmap bitmap = BitmapFactory.decodeByteArray(frameData, 0, frameData.length);
	                    if (bitmap != null) {
	                        Activity activity = fragment.getActivity();
	                        float scale = 0.4f;
	                        // Scaling by 0.4 with rounding shrinks, for example, a 640x480 frame
	                        // to 256x192 before the blur.
	                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * 0.4f), Math.round(((float) bitmap.getHeight()) * scale), false);
	                        // createBitmap(scaled) gives a second bitmap to receive the blurred
	                        // pixels; all four RenderScript objects are destroyed before it is
	                        // posted as task 11.
	                        Bitmap blurred = Bitmap.createBitmap(scaled);
	                        RenderScript rs = RenderScript.create(activity);
	                        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
	                        Allocation input = Allocation.createFromBitmap(rs, scaled);
	                        Allocation output = Allocation.createFromBitmap(rs, blurred);
	                        // ScriptIntrinsicBlur accepts radii above 0 up to 25, so 15 is within
	                        // range.
	                        blur.setRadius(15.0f);
	                        blur.setInput(input);
	                        blur.forEach(output);
	                        output.copyTo(blurred);
	                        input.destroy();
	                        output.destroy();
	                        blur.destroy();
	                        rs.destroy();
	                        if (blurred != null) {
	                            MainThreadPoster.post(new TaskRunnable(11, fragment, blurred));
	                        } else {
	                            Logger2.warn("D", "showLastPic blur is null");
	                        }
	                    } else {
                            Logger2.warn("D", "onPreviewFrame bitmap is null");
	                    }
	                    owner.lastPicShown = true;
					}
				}
			}
		} else {
			Logger2.warn("D", "faceVerifyStatus current status not init!");
		}
		// The upload and defender steps run on every frame regardless of verify status; the upload
		// runs on uploadExecutor as task 10 with the frame.
		if (owner.uploadEnabled) {
			owner.uploadExecutor
					.submit(new TaskRunnable(10, this,
							previewFrame));
		}
		// Frames reach TuringFaceDefender only when config.f().a() is true and the defender is
		// active.
		if (owner.config.f().a()) {
			DefenderState nativeLibStates = owner.defender;
			if (nativeLibStates.active) {
				nativeLibStates.getClass();
				TuringFaceDefender.processFrame(previewFrame.b());
			}
		}
	}
}
