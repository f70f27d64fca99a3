package app.chat.mention;

import app.util3.AuthSession;

import sequences.FilteredSequence;
import sequences.SequenceUtils;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.im.data.builder.SwitchFunction;

import feed.moments.ui.CommentFilter;

import java.text.Collator;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import ordering.AdSlotComparator;

import collections.CollectionUtils2;

public abstract class MentionMemberSorter {
    /**
     * Built once and shared, so every sort orders names by Locale.CHINA collation rules.
     */
    public static final Collator collator;

    static {
        final Collator instance = Collator.getInstance(Locale.CHINA);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        collator = instance;
    }

    public static List sortMembersByName(final Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "members");
        // Members are filtered to active ones, then against the current user id, then sorted. The name
        // collation only breaks ties left by the first comparator. Returns a new list, empty for
        // empty input.
        return SequenceUtils.toList(new FilteredSequence<Object>(SequenceUtils.filter(SequenceUtils.filter(CollectionUtils2.asSequence(collection), MemberFilters.ACTIVE_MEMBER_FILTER), new CommentFilter(AuthSession.getUserId(), 1)), new AdSlotComparator(20).thenComparing(new SwitchFunction(3, MemberFilters.nameSelector), collator)));
    }
}
