/*
 * Holds the friend search page's state in a MutableStateFlow seeded with an empty keyword,
 * showNoResult false and no user id to navigate to. It also keeps the app context and a
 * GroupRepository.
 */
package addfriend.ui;

import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.core.base.BaseViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.common.flow.ReadOnlyStateFlow;
import app.im.group2.GroupRepository;

public final class FriendSearchViewModel extends BaseViewModel {
    public final Context appContext;
    public final GroupRepository friendRepository;
    public final MutableStateFlow<SearchPageState> mutableState;
    public final ReadOnlyStateFlow<SearchPageState> state;

    public FriendSearchViewModel(Context appContext, GroupRepository friendRepository) {
        super();
        // Both dependencies are rejected when null, before any field is set.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(friendRepository, "friendRepository");
        this.appContext = appContext;
        this.friendRepository = friendRepository;
        // mutableState receives updates; state wraps that same flow object in ReadOnlyStateFlow
        // for observers.
        MutableStateFlow<SearchPageState> createStateFlow = StateFlowKt.MutableStateFlow(new SearchPageState());
        this.mutableState = createStateFlow;
        this.state = new ReadOnlyStateFlow<>(createStateFlow);
    }
}
