/*
 * Each run posts a Message with what set to 1 to the handler found through the countdown timer's
 * live implementation state.
 */
package face.live;

import android.os.Message;

import java.util.TimerTask;

public final class PollMessageTask extends TimerTask {

   public final QueryCountdownTimer queryTimer;

   public PollMessageTask(QueryCountdownTimer queryCountdownTimer) {
      super();
      this.queryTimer = queryCountdownTimer;
   }

   @Override
   public final void run() {
      // A new Message is built on every run, because Android rejects sending a Message instance
      // that is still queued.
      Message message = new Message();
      message.what = 1;
      this.queryTimer.liveImpl.state.handler.sendMessage(message);
   }
}
