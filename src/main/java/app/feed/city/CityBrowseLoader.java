/*
 * Coroutine body that builds the city browse list from the activity's current UI state. It holds
 * the activity and the FeedCitySwitchUiState it was created with. When run, it passes that state
 * to the activity's buildBrowseItems and returns the result. create makes a copy bound to a new
 * continuation, and invoke runs that copy, so each run starts from the same activity and state.
 */
package app.feed.city;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity;
import kotlin.ResultKt;

public final class CityBrowseLoader extends kotlin.coroutines.jvm.internal.SuspendLambda 
    implements Function2<Object, Object, Object> {
	// region Parameters
    public final FeedCitySwitchUiState source;
    public final FeedDiscoverCitySwitchActivity activity;
    // endregion
	
    //region Constructor
    public CityBrowseLoader(
			FeedDiscoverCitySwitchActivity activity,
            FeedCitySwitchUiState source, 
			Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.source = source;
    }
    //endregion

    @Override
    public final Continuation 
		create(Object value, Continuation completion) {
        var loader = 
			new CityBrowseLoader(this.activity, 
				this.source, completion);
        return loader;
    }

    @Override
    public final Object invoke(Object item, Object completion) {
        var browseItems = (CityBrowseLoader)
					create((kotlinx.coroutines.CoroutineScope) item, 
					(Continuation) completion);
        return browseItems.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
			Object pendingResult) {
		// Rethrows if the value it resumed with carries a failure. The body has no suspension
		// point of its own, so this is its only resume check.
		ResultKt.throwOnFailure(pendingResult);
        return this.activity.buildBrowseItems(this.source);
    }
}
