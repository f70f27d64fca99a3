/*
 * Continuation object for PhoneContactMatchViewModel.fetchMatches, with public fields for a host,
 * a hash list, a map, an index and the last resume value. On resume, invokeSuspend stores the
 * value, sets the sign bit of resultFlags and re-enters fetchMatches with null arguments and this
 * object as the continuation.
 */
package addfriend.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ContactHashContinuation extends ContinuationImpl {

    public Object result;

    public int resultFlags;

    public PhoneContactMatchViewModel host;

    public ArrayList hashes;

    public LinkedHashMap hashedContacts;

    public int index;

    // 主调方
    public final PhoneContactMatchViewModel owner;

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        this.result = resumeValue;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.fetchMatches(null,null,this);
    }

    public ContactHashContinuation(PhoneContactMatchViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
