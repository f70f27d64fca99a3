/*
 * Countdown timer whose finish and tick behaviour is chosen by kind: it drives the face page's
 * action prompts, the back-control reveal, the upload trigger and a timeout for the Turing result.
 * The real type of owner depends on kind. It is a TaskRunner holding a DefenderState for any kind
 * outside 0 to 4, and a BaseFragment for kinds 0 to 4. A mismatched pair fails with a
 * ClassCastException when the cast runs.
 */
package app.facecheck;

import app.defender.DefenderState;
import app.log.Logger2;
import app.task.TaskRunner;
import app.timer.AnalyticsTracker;
import app.timer.CountDownTimer2;

import android.view.View;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class FaceCountdown extends CountDownTimer2 {
	public final int kind;
	public final Object owner;
	public FaceCountdown(int taskType, Object owner, long millis, long countDownInterval) {
		super(millis, countDownInterval);
		this.kind = taskType;
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		switch (kind) {
		default:
			Logger2.debug("TuringFaceHelper",
					 "count down get turingSdk Result onFinish.");
			TaskRunner task = (TaskRunner) this.owner;
			// timedOut is checked and then set, so the timeout error and the analytics event fire
			// at most once per DefenderState; afterwards control falls through to the empty cases
			// and stops.
			if (!((DefenderState) task.target).timedOut) {
				Logger2.error("TuringFaceHelper",
						 "get turingSdk Result > 1s, time out!");
				AnalyticsTracker.getInstance();
				AnalyticsTracker.trackEvent(null,
						"turing_sdk_out_of_time", null, null);
				((DefenderState) task.target).timedOut = true;
			}
		case 0:
		case 1:
		case 2:
			break;
		case 3:
            // Kind 3 reveals the back control only when the countdown ends, not on ticks.
            int i = BaseFragment.sequence;
            Logger2.debug("D", "verify back show!");
            ((BaseFragment) this.owner).verifyBackView.setVisibility(View.VISIBLE);
            break;
		case 4:
				int i2 = BaseFragment.sequence;
				Logger2.debug("D", "upload cdt onFinish!");
				BaseFragment.doUpload((BaseFragment) owner, true);
		}
	}

	@Override
	public final void onTick(long millis) {
		switch (kind) {
		default:
			Logger2.debug("TuringFaceHelper", "count down get turingSdk Result onTick.");
			break;
		// Kinds 0, 1 and 2 repeat their prompt and analytics event on every tick, so the countdown
		// interval sets how often the tip is refreshed and the event logged.
		case 0:
				BaseFragment fragment = (BaseFragment) this.owner;
				BaseFragment.showActionTip(fragment, R.string.app_face_verify_tips2);
				DaoUtils.trackEvent(fragment,
						AnalyticsTracker.getInstance(),
						"facepage_action_tips", "openMouth", null);
			break;
		case 1:
				BaseFragment fragment2 = (BaseFragment) this.owner;
				BaseFragment.showActionTip(fragment2, R.string.app_face_verify_tips3);
				DaoUtils.trackEvent(fragment2,
						AnalyticsTracker.getInstance(),
						"facepage_action_tips", "shakeHead",
						null);
			break;
		case 2:
			BaseFragment fragment3 = (BaseFragment) this.owner;
			BaseFragment.showActionTip(fragment3, R.string.app_face_verify_tips0);
			DaoUtils.trackEvent(fragment3,
					AnalyticsTracker.getInstance(),
					"facepage_action_tips", "blink", null);
		// Kind 2 falls through into these empty cases, so it ends the same as a break.
		case 3:
		case 4:
		}
	}
}
