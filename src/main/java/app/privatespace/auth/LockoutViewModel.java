/*
 * Holds the lockout countdown for the screen as a LockoutUiState state flow that starts at zero,
 * plus a shared flow for one-off events. formatTime turns a second count into a state object, and
 * onCleared cancels any job stored in timerJob.
 */
package app.privatespace.auth;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.ixrivel.core.base.BaseViewModel;

public final class LockoutViewModel extends BaseViewModel {

    public kotlinx.coroutines.Job timerJob;

    public final kotlinx.coroutines.flow.MutableStateFlow<LockoutUiState> uiState;
    public final kotlinx.coroutines.flow.StateFlow uiStateFlow;
    public final kotlinx.coroutines.flow.MutableSharedFlow events;
    public final kotlinx.coroutines.flow.SharedFlow eventFlow;

    public LockoutViewModel() {

        final LockoutUiState initialState = new LockoutUiState(0, "0:00", "00:00");
        uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialState);
        uiStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(uiState);

        // With no replay, an event emitted while nothing collects is not kept. While collectors
        // are present, one event can wait in the buffer before emitters suspend.
        events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        eventFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(events);
    }

    public static LockoutUiState formatTime(int seconds) {
        // Negative input is clamped to 0 for the texts only; the state keeps the raw value. For
        // example, 125 gives "2:05" and "02:05", 6000 gives "100:00" twice, and -3 gives "0:00"
        // and "00:00" with remainingSeconds -3.
        int positive = seconds < 0 ? 0 : seconds;
        long minutes = TimeUnit.SECONDS.toMinutes(positive);
        int secondsPart = positive - (int) TimeUnit.MINUTES.toSeconds(minutes);

        String shortTime = String.format(Locale.getDefault(),
            "%d:%02d", Arrays.copyOf(new Object[]{minutes, secondsPart}, 2));

        positive = seconds < 0 ? 0 : seconds;
        minutes = TimeUnit.SECONDS.toMinutes(positive);
        secondsPart = positive - (int) TimeUnit.MINUTES.toSeconds(minutes);

        String timerText = String.format(Locale.getDefault(),
            "%02d:%02d", Arrays.copyOf(new Object[]{minutes, secondsPart}, 2));

        return new LockoutUiState(seconds, shortTime, timerText);
    }

    @Override
    public void onCleared() {
        kotlinx.coroutines.Job job = timerJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onCleared();
    }
}
