/*
 * Manages optimistic toggles, such as like or select, for each feed id. toggle applies the new
 * selected state and count to the UI at once through onChange. It then records or updates a
 * ToggleState for that id and starts a background sync coroutine through PendingRequestRunner.
 * Only one sync job per feed id runs at a time, and later taps update the shared ToggleState
 * instead of starting another job.
 */
package app.feed.moments;

import java.util.LinkedHashMap;

import app.util3.Router;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ToggleActionManager {
    public final CoroutineScope scope;
    /**
     * Feed id (Long) to ToggleState. An entry is created on the first tap for an id.
     */
    public final LinkedHashMap toggleStates = new LinkedHashMap();
    /**
     * Feed id (Long) to the sync Job most recently launched for that id.
     */
    public final LinkedHashMap syncJobs = new LinkedHashMap();

    public ToggleActionManager(CoroutineScope scope) {
        this.scope = scope;
    }

    public final void launchSync(long feedId) {
        Job existingJob = (Job) this.syncJobs.get(feedId);
        // A sync already running for this id is left alone. A finished or cancelled job is
        // replaced by a new one.
        if (existingJob != null && existingJob.isActive()) {
            return;
        }

        Long key = feedId;
        PendingRequestRunner runner = new PendingRequestRunner(this, feedId);
        // The new job replaces any previous entry for this id in syncJobs.
        this.syncJobs.put(key, Router.startCoroutineOrDefault(this.scope, 
                null, 
                0, 
                runner, 
                3));
    }

    public final void toggle(long feedId, boolean currentSelected, int currentCount, 
            Function2<Boolean, Integer, Unit> onChange, 
            Function1<Integer, Unit> onSuccess, 
            Function1<Integer, Unit> onFailure) {
        // Ids of zero or less are ignored entirely, and no callback is called.
        if (feedId <= 0) {
            return;
        }

        boolean nextSelected = !currentSelected;
        int nextCount = currentCount;

        if (nextSelected) {
            nextCount++;
        } else {
            int decremented = currentCount - 1;
            // Deselecting never takes the count below zero. For example, a count of 0 stays 0.
            nextCount = decremented < 0 ? 0 : decremented;
        }

        // The UI is updated before any request, which makes the change optimistic.
        onChange.invoke(nextSelected, nextCount);

        LinkedHashMap states = this.toggleStates;
        Long key = feedId;
        Object stateObj = states.get(key);

        if (stateObj == null) {
            // A negative count is stored as 0 in the baseline.
            int baseline = currentCount;
            if (currentCount < 0) {
                baseline = 0;
            }

            // The baseline (previousSelected, previousCount) is recorded only when no state exists
            // for the id, so it keeps the values from before the first pending tap.
            ToggleState newState = new ToggleState();
            stateObj = newState;

            newState.selected = nextSelected;
            newState.count = 0;
            newState.previousSelected = currentSelected;
            newState.previousCount = baseline;
            newState.onChange = onChange;
            newState.onSuccess = onSuccess;
            newState.onFailure = onFailure;

            states.put(key, newState);
        }

        ToggleState state = (ToggleState) stateObj;
        state.selected = nextSelected;
        // count records taps, not likes. For example, a tap on an unselected item with a count of
        // 4 calls onChange(true, 5) and stores baseline false/4 with count 1. A second tap calls
        // onChange(false, 4) and raises count to 2, while the baseline stays false/4.
        state.count++;
        // The latest callbacks replace earlier ones, so results are reported to the most recent
        // caller.
        state.onChange = onChange;
        state.onSuccess = onSuccess;
        state.onFailure = onFailure;

        launchSync(feedId);
    }
}
