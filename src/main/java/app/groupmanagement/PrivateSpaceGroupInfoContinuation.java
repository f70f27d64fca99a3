/*
 * Keeps the state of the repository's suspending loadGroup between suspensions. It holds the
 * repository, cached and fresh SocialGroupData, the group info DTO, two longs and an int. When
 * resumed, invokeSuspend records the result, flags the resume and calls loadGroup again with this
 * continuation.
 */
package app.groupmanagement;

import com.ixrivel.feature.im.data.dto.SocialGroupData;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceGroupInfoDto;

public final class PrivateSpaceGroupInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PrivateSpaceGroupRepositoryImpl spilledRepository;
    public SocialGroupData cachedGroupData;
    public SocialGroupData groupData;
    public PrivateSpaceGroupInfoDto groupInfo;
    public long spilledFirstLong;
    public long spilledSecondLong;
    public int spilledInt;
    public Object result;
    public int resultState;
    public final PrivateSpaceGroupRepositoryImpl repository;

    public PrivateSpaceGroupInfoContinuation(PrivateSpaceGroupRepositoryImpl privateSpaceGroupRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = privateSpaceGroupRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of resultState signals the resumed state to loadGroup under the Kotlin
        // coroutine convention.
        this.resultState |= Integer.MIN_VALUE;
        // On resume, the zero ids are not used as input; loadGroup carries on from the state
        // stored in this object.
        return this.repository.loadGroup(0L, 0L, this);
    }
}
