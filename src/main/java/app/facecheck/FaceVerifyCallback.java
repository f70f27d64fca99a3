/*
 * One callback class serves two roles picked by kind. Kind 0 handles the face-check listener
 * events, and any other kind handles the failure and the WbFaceWillRes result. Both roles act on
 * the owner BaseFragment's verify status, texts and views. willType is shared between them: the
 * non-zero kind's onSuccess stores it with the contents, and kind 0's onSuccess reads it to open
 * either the will page or face verification. That store must happen first for the will page to be
 * chosen.
 */
package app.facecheck;

import android.view.View;
import app.log.Logger2;
import app.task.TaskRunner;
import app.thread.MainThreadPoster;
import app.ui.UiActionRunner;

import face.live.NetworkChecker;
import face.live.TextPayload;
import face.live.UploadListener;

import com.tencent.cloud.huiyansdkface.facelight.net.model.WbFaceWillContent;
import com.tencent.cloud.huiyansdkface.facelight.net.model.WbFaceWillRes;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.HeadBorderView;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.PreviewMask;

public final class FaceVerifyCallback implements UploadListener,
		com.tencent.cloud.huiyansdkface.facelight.process.listeners.b_2,
		com.tencent.cloud.huiyansdkface.facelight.process.listeners.a_2 {
	public final int kind;
	public final BaseFragment owner;


	public FaceVerifyCallback(BaseFragment owner, int type) {
		this.kind = type;
		this.owner = owner;
	}

	@Override
	public final void a() {
		switch (kind) {
		default:
			// Non-zero kinds do no work here but post TaskRunner task 25 with this callback to the
			// main thread.
			MainThreadPoster.post(new TaskRunner(25, this));
			return;
		case 0:
            BaseFragment fragment = owner;
            FaceVerifyStatus faceVerifyStatus = fragment.verifyStatus;
            if (faceVerifyStatus == null) {
                int seq = BaseFragment.sequence;
                Logger2.debug("D", "mFaceVerifyStatus is null,return");
            } else {
                // An f() of 6 or more skips the reset. Below that, it is skipped only when f() is
                // 4, e() is 3 and state is above 1; for example, f()=4, e()=3, state=1 still
                // resets.
                if (faceVerifyStatus.f() < 6) {
                    if (fragment.verifyStatus.f() != 4 || fragment.verifyStatus.e() != 3 || fragment.state <= 1) {
                        // resetTimers runs first, then c(2) before updateUi, so updateUi runs with
                        // the changed status and the texts are set after it.
                        fragment.resetTimers();
                        int seq = BaseFragment.sequence;
                        Logger2.debug("D", "onDetectNoFace");
                        fragment.verifyStatus.c(2);
                        fragment.updateUi();
                        fragment.tipText.setText(fragment.config.o().kyc_no_face);
                        fragment.subTipText.setText(fragment.uiConfig.D);
                        fragment.subTipText.setVisibility(View.VISIBLE);
                        // Only when flags holds "3" is the mask recolored to PreviewMask.b,
                        // redrawn, hidden and given border state 0; the dark background also needs
                        // uiConfig.B to be "black" and blackMode to be set.
                        if (fragment.flags.contains("3")) {
                            PreviewMask previewMask = fragment.previewMask;
                            HeadBorderView headBorderView = previewMask.a;
                            headBorderView.c.setColor(PreviewMask.b);
                            headBorderView.postInvalidate();
                            previewMask.invalidate();
                            fragment.previewMask.setVisibility(View.GONE);
                            fragment.setBorderState(0);
                            if ("black".equals(fragment.uiConfig.B) && fragment.blackMode) {
                                fragment.maskLayout.setBackgroundResource(R.drawable.app_shape_bg_black_alpha);
                                fragment.statusText.setTextColor(fragment.getColor(R.color.app_white));
                            }
                        }
                    } else {
                        int seq = BaseFragment.sequence;
                        Logger2.debug("D", "mState=" + fragment.state + ",no need reset");
                    }
                } else {
                    int seq = BaseFragment.sequence;
                    Logger2.debug("D", "already in upload,no need reset");
                }
            }

			break;
		}
	}

	@Override
	public final void onFailed(TextPayload wbFaceError) {
		switch (kind) {
		default:
            // The four error fields are copied out and c(9) is set on this thread before the
            // UiActionRunner of type 2 runs on the main thread with them.
            String domain = wbFaceError.domain;
            String code = wbFaceError.code;
            String message = wbFaceError.message;
            String reason = wbFaceError.reason;
            BaseFragment fragment = owner;
            fragment.verifyStatus.c(9);
            MainThreadPoster.post(new UiActionRunner(fragment, domain, code, message, reason, 2));
			return;
		case 0:
			// Kind 0 passes the failure on with false and no extra object.
			BaseFragment.handleFailure(owner, false, null, wbFaceError);
			break;
		}
	}

	@Override
	public final void onSuccess(Object o) {
		switch (kind) {
		default:
            // Nothing is stored unless NetworkChecker is enabled and the result is non-null; then
            // willType and willContents are replaced together, and each item is only logged.
            boolean isWillValid = NetworkChecker.isEnabled();
            WbFaceWillRes res = (WbFaceWillRes) o;
            BaseFragment fragment = owner;
            if (isWillValid && res != null) {
                fragment.willType = res.willType;
                fragment.willContents = res.content;
                WbFaceWillContent[] contents = fragment.willContents;
                if (contents != null && contents.length > 0) {
                    for (WbFaceWillContent content : contents) {
                        int seq = BaseFragment.sequence;
                        Logger2.debug("D", "WILLItem=" + content.toString());
                    }
                }
                // A willType of "2" calls faceProcess.e() when a process exists; any other value
                // changes nothing further here.
                if ("2".equals(fragment.willType)) {
                    com.tencent.cloud.huiyansdkface.facelight.process.a_2 process = fragment.faceProcess;
                    if (process != null) {
                        process.e();
                    }
                } else if ("0".equals(fragment.willType) && fragment.willContents != null) {
                    WbFaceWillContent[] willContents = fragment.willContents;
                    int length = willContents.length;
                }
                fragment.uiConfig.getClass();
            }

			break;
		case 0:
			// Kind 0 routes on the willType stored earlier: "2" opens the will page, and anything
			// else, including null, starts face verification.
			if ("2".equals(owner.willType)) {
				owner.showWillPage();
			} else {
				owner.startFaceVerify();
			}
		}
	}

	/**
	 * Network retry tips are ignored for every kind.
	 */
	@Override
	public void onUiNetworkRetryTip() {
	}
}
