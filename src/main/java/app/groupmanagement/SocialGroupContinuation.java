/*
 * Carries the suspended state of the repository's canAddMembers: the repository, group data and
 * two longs are saved here. invokeSuspend records each resumed result and calls canAddMembers
 * again with this continuation.
 */
package app.groupmanagement;

import com.ixrivel.feature.im.data.dto.SocialGroupData;

public final class SocialGroupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PrivateSpaceGroupRepositoryImpl spilledRepository;
    public SocialGroupData groupData;
    public long spilledFirstLong;
    public long spilledSecondLong;
    public Object result;
    public int resultState;
    public final PrivateSpaceGroupRepositoryImpl repository;

    public SocialGroupContinuation(PrivateSpaceGroupRepositoryImpl privateSpaceGroupRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = privateSpaceGroupRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume by setting the sign bit of resultState, as the Kotlin coroutine
        // convention expects.
        this.resultState |= Integer.MIN_VALUE;
        // The zero and null arguments do not drive the resumed call; its state comes from this
        // object's fields.
        return this.repository.canAddMembers(0L, 0L, null, this);
    }
}
