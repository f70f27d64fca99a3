/*
 * Packs several one-argument functions into one java.util.function.Function. classId picks which
 * body apply() runs, and mapper is the callee that each body passes the input to. Ids 0, 2 and 3
 * call mapper directly and cast the result to String. Id 1 and every other id pass mapper and the
 * input on to static helpers.
 */
package com.ixrivel.feature.im.data.builder;

import kotlin.jvm.functions.Function1;


import addfriend.ui.PhoneContactMatchViewModel;

import com.ixrivel.feature.im.privatespace.domain.builder.PrivateSpaceContactsListBuilder;
import com.ixrivel.service.im.protocol.ImMessageLocalOrderCounter;

import app.chat.mention.MentionMemberSorter;

import java.text.Collator;
import java.util.Set;
import java.util.function.Function;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchFunction implements Function {
    // Selects which of the merged function bodies apply() runs.
    public final int classId;
    public final l_2 mapper;

    public SwitchFunction(int classId, l_2 mapper) {
        this.classId = classId;
        this.mapper = mapper;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int id = this.classId;
        l_2 mapper = this.mapper;
        // An id outside 0 to 3, including a negative one, is not rejected here and falls to the
        // default branch.
        switch (id) {
            case 0:
                // The cast throws ClassCastException if mapper returns a non-String; a null result
                // passes through as null.
                return (String) mapper.invoke(obj);
            case 1:
                return PrivateSpaceContactsListBuilder.invokeKeyLambda(mapper, obj);
            case 2:
                // Reading the field makes sure its owning class is initialized.
                Set set = PhoneContactMatchViewModel.silentErrorCodes;
                // Stops before invoke if mapper is null, reporting it under the parameter name
                // $tmp0.
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (String) mapper.invoke(obj);
            case 3:
                // Reading the field makes sure its owning class is initialized.
                Collator collator = MentionMemberSorter.collator;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (String) mapper.invoke(obj);
            default:
                // Any id other than 0 to 3 ends here, so a new body needs its own case above this
                // default.
                return ImMessageLocalOrderCounter.seededCounter(mapper, obj);
        }
    }
}
