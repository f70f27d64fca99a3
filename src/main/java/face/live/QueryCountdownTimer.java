/*
 * Counts down once and ignores ticks. On finish, if the first compare has not completed, it starts
 * polling. Polling schedules a PollMessageTask at a fixed rate on the Timer held by the interest
 * layout controller, unless that controller is busy.
 */
package face.live;

import app.log.Logger2;
import app.task.InterestLayoutController;
import app.timer.CountDownTimer2;

import java.util.Timer;

public final class QueryCountdownTimer extends CountDownTimer2 {

   public final FaceLiveImpl liveImpl;
   public final long periodMillis;

   public QueryCountdownTimer(FaceLiveImpl faceLiveImpl, long millisInFuture, long countDownInterval,
                              long periodMillis) {
      super(millisInFuture, countDownInterval);
      this.liveImpl = faceLiveImpl;
      this.periodMillis = periodMillis;
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }

   @Override
   public final void onFinish() {
      Logger2.log("WbFaceLiveImpl", "queryCdt finished!");
      FaceLiveImpl liveImpl = this.liveImpl;
      if (!liveImpl.state.compareFinished) {
         Logger2.log("WbFaceLiveImpl", "first compareRequest didnt finished,start query");
         PollMessageTask task = new PollMessageTask(this);
         long period = this.periodMillis;
         // A zero or negative period falls back to 4000 ms, since Timer.scheduleAtFixedRate
         // rejects non-positive periods; for example, 0 becomes 4000.
         if (period <= 0L) {
            Logger2.log("WbFaceLiveImpl", "Illegal period,use default.");
            period = 4000L;
         }

         InterestLayoutController layoutController = liveImpl.state.interestLayout;
         if (layoutController.busy) {
            Logger2.log("WbTimer", "timer cancelled,no need go on.");
         } else {
            ((Timer) layoutController.target).scheduleAtFixedRate(task, 0L, period);
         }
      }
   }
}
