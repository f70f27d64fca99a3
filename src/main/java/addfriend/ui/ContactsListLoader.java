/*
 * Builds the contact list shown for one search query: it passes the items and query to
 * ContactsListBuilder.filterFriends, adds six category headers only when the query is blank after
 * trimming, and passes headers and friends to ContactsListBuilder.build. invokeSuspend runs
 * without suspending and returns a Pair of the built list and whether the unfiltered items were
 * non-empty.
 */
package addfriend.ui;

import com.ixrivel.feature.im.data.builder.ContactsListBuilder;
import com.ixrivel.feature.im.model.ContactItem;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ContactsListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final String query;
    public final ContactsDiscoverViewModel viewModel;
    /**
     * Count placed on the first category header when headers are shown.
     */
    public final int friendCount;

    public ContactsListLoader(List items, String query, ContactsDiscoverViewModel viewModel,
                       int friendCount, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.query = query;
        this.viewModel = viewModel;
        this.friendCount = friendCount;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ContactsListLoader(items,query,viewModel,friendCount,completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContactsListLoader)this.create((CoroutineScope)scope, (Continuation)completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutinesustainedSingletons;
        coroutinesustainedSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ContactsListBuilder builder = ContactsListBuilder.INSTANCE;
        List filtered = items;
        List filteredFriends = builder
                .filterFriends(filtered,query);
        // Throws NullPointerException here if viewModel is null; the reference is not otherwise
        // used.
        viewModel.getClass();
        List assembledList;
        // Trimming first means a query of spaces counts as empty: "  " gets the headers, "ab" gets
        // EmptyList.
        if (StringsKt.trim(query).toString().length() == 0) {
            // Only the first category carries friendCount; the other five pass 0.
            assembledList =  CollectionsKt.listOf(new ContactItem.Category[]{
                    new ContactItem.Category(2131952610,
                            2131232232, friendCount
                    ), new ContactItem.Category(2131952611,
                            2131232071, 0), new ContactItem.Category(2131952613,
                            2131232528, 0),
                    new ContactItem.Category(2131952615,
                            2131232099, 0),
                    new ContactItem.Category(2131952606,
                            2131232523, 0),
                    new ContactItem.Category(2131952614,
                            2131232524, 0)});
        } else {
            assembledList = EmptyList.INSTANCE;
        }

        List assembled = builder
                .build(assembledList, filteredFriends);
        // The flag comes from the unfiltered items, so with three items and a query that matches
        // none the Pair still holds true.
        boolean hasItems = !filtered.isEmpty();
        Boolean hadInput = hasItems;
        return new Pair(assembled, hadInput);
    }
}
