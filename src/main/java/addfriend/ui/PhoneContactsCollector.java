/*
 * FlowCollector that forwards each emitted value to a PhoneContactsFriendsActivity. With action 0
 * it casts the value to LoadState and passes it to render; otherwise it casts the value to Boolean
 * and sets the swipe-refresh spinner. In both cases it returns Unit without suspending.
 */
package addfriend.ui;

import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PhoneContactsCollector implements FlowCollector {
    // Selects which flow this collector handles.
    public final int action;
    public final PhoneContactsFriendsActivity activity;

    public PhoneContactsCollector(PhoneContactsFriendsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.action) {
            case 0:
                this.activity.render((LoadState) obj);
                return Unit.INSTANCE;
            default:
                // A null or non-Boolean value fails here, on the unboxing or on the cast.
                this.activity.getBinding().swipeRefreshLayout.setRefreshing(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
