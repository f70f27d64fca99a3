/*
 * Sets up the state holders for a group edit page. A mutable state flow is seeded with an
 * all-default PrivateSpaceGroupEditState and exposed through a read-only wrapper. A mutable shared
 * flow of Boolean events is exposed the same way. The repository and IM service are only stored
 * here.
 */
package app.privatespace.group;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.common.flow.ReadOnlySharedFlow;
import app.common.flow.ReadOnlyStateFlow;
import app.common.flow.SharedFlowFactory;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import com.ixrivel.service.im.api.IImRealtimeService;
import kotlin.jvm.internal.Intrinsics;

/**
 * 私密群组编辑页面ViewModel
 *
 * <p>使用StateFlow管理UI状态，使用SharedFlow发送一次性事件
 */
public final class PrivateSpaceGroupEditViewModel extends BaseViewModel {

  public final PrivateSpaceRepository repository;

  public final IImRealtimeService imService;

  public final MutableStateFlow<PrivateSpaceGroupEditState> mutableState;

  public final ReadOnlyStateFlow<PrivateSpaceGroupEditState> state;

  /**
   * Events carry a Boolean. Outside readers get them through eventFlow rather than this mutable
   * field.
   */
  public final MutableSharedFlow<Boolean> events;

  public final ReadOnlySharedFlow<Boolean> eventFlow;

  /**
   * 构造函数
   *
   * @param repository 私密空间仓库
   * @param imService IM实时服务
   */
  public PrivateSpaceGroupEditViewModel(PrivateSpaceRepository repository,
      IImRealtimeService imService) {
    Intrinsics.checkNotNullParameter(repository, "privateSpaceRepository");
    Intrinsics.checkNotNullParameter(imService, "imService");
    this.repository = repository;
    this.imService = imService;
    // Mask 31 sets every default bit, so both ids become 0, the two nulls become empty strings,
    // and saving starts false.
    this.mutableState = SharedFlowFactory.createStateFlow(new PrivateSpaceGroupEditState(0L, 0L,
        null, null, 31));
    this.state = new ReadOnlyStateFlow(mutableState);
    this.events = SharedFlowFactory.createSharedFlow(0, 1, null, 5);
    this.eventFlow = new ReadOnlySharedFlow(events);
  }
}
