package app.im.group;

import app.im.group2.GroupRepository;

import com.ixrivel.core.base.BaseViewModel;

public final class GroupInviteViewModel extends BaseViewModel {
    public final kotlinx.coroutines.flow.MutableSharedFlow eventChannel;
    public final GroupRepository friendRepository;
    public final kotlinx.coroutines.flow.SharedFlow events;

    public GroupInviteViewModel(GroupRepository friendRepository) {
        super();
        this.friendRepository = friendRepository;
        // events is built over this same channel instance, so both fields share one channel.
        this.eventChannel = Sb.V_2.a(0, 1, null, 5);
        this.events = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.eventChannel);
    }
}
