package badge

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 好友/群申请角标的刷新信号：申请被处理后发一次，订阅方据此重新拉取列表与角标。
 */
@Singleton
class ApplyBadgeRefreshNotifier @Inject constructor() {
    val notifier = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
