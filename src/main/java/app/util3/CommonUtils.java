/*
 * Collects unrelated static helpers: future and coroutine helpers, empty-state toggles for a
 * RecyclerView, precondition checks that build IndexOutOfBounds messages, and the pieces of a
 * compact open-hash table. Those table pieces share one layout. A table array, made by
 * newTableArray, maps each bucket to a 1-based index into entries, where 0 means an empty bucket.
 * Each int in entries packs the hash bits outside mask with the next 1-based index inside mask.
 * removeEntry reads and rewrites these links through getTableEntry, setTableEntry and blendBits.
 */
package app.util3;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import app.base.CoreBottomActionSheetOption;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.EmptyStateBinding2;
import app.textinput.OptionSheetDialog;
import hashing.HashUtil;

public abstract class CommonUtils {
    /**
     * Makes a Job with no parent and completes it at once, so anything that joins or awaits it
     * returns immediately.
     */
    public static kotlinx.coroutines.CompletableJob newNullFuture() {
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job((kotlinx.coroutines.Job) null);
        job.complete();
        return job;
    }

    /**
     * The callback runs on the given executor once the future finishes, whether it succeeds or
     * fails.
     */
    public static void addListener(com.google.common.util.concurrent.ListenableFuture future, com.google.common.util.concurrent.FutureCallback callback, Executor executor) {
        com.google.common.util.concurrent.Futures.addCallback(future, callback, executor);
    }

    /**
     * When showEmpty is true, the list is hidden and the empty root, icon and title are shown.
     * When it is false, only the root is hidden, so the icon and title keep whatever visibility
     * they had.
     */
    public static final void updateEmptyState(EmptyStateBinding emptyStateBinding, RecyclerView recyclerView, boolean showEmpty) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emptyStateBinding, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        View view = emptyStateBinding.rootView;
        if (showEmpty) {
            recyclerView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            emptyStateBinding.ivCoreEmptyIcon.setVisibility(View.VISIBLE);
            emptyStateBinding.tvCoreEmptyTitle.setVisibility(View.VISIBLE);
            ViewParent parent = view.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            // bringToFront is called only when the root really is a child of a ViewGroup parent,
            // so it draws above sibling views in that parent.
            if (viewGroup != null && viewGroup.indexOfChild(view) >= 0) {
                view.bringToFront();
            }
            return;
        }
        view.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Same toggling as updateEmptyState, but for the EmptyStateBinding2 fields and without the
     * Kotlin null checks on its arguments.
     */
    public static final void updateLoadingState(EmptyStateBinding2 emptyStateBinding2, RecyclerView recyclerView, boolean showEmpty) {
        View view = emptyStateBinding2.container;
        if (showEmpty) {
            recyclerView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            emptyStateBinding2.iconView.setVisibility(View.VISIBLE);
            emptyStateBinding2.messageView.setVisibility(View.VISIBLE);
            ViewParent parent = view.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null && viewGroup.indexOfChild(view) >= 0) {
                view.bringToFront();
            }
            return;
        }
        view.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public static void checkSet(Class cls, Object obj) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static void checkProvidesNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Picks the narrowest array that can hold a bucket's link value. Values are read back
     * unsigned, so byte[] serves up to 256 and short[] up to 65536. For example, 256 gives
     * byte[256], 512 gives short[512] and 131072 gives int[131072]. A size that is not a power of
     * two, such as 6 (highestOneBit 4), or one outside 2..2^30 throws IllegalArgumentException.
     */
    public static Object newTableArray(int size) {
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            throw new IllegalArgumentException(CommonHelpers.concatStringInt("must be power of 2 between 2^1 and 2^30: ", size));
        } else if (size <= 256) {
            return new byte[size];
        } else {
            if (size <= 65536) {
                return new short[size];
            }
            return new int[size];
        }
    }

    /**
     * The future must already be done, so get() should not block. An InterruptedException is
     * swallowed and get() is retried. The thread's interrupt flag is set again before returning or
     * rethrowing, so the caller still sees the interruption.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(Router.lenientFormat("Future was expected to be done: %s", future));
        }
        boolean interrupted = false;
        while (true) {
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException unused) {
                interrupted = true;
                continue;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    public static boolean hasInputType(EditText editText) {
        // An input type of 0 is InputType.TYPE_NULL, meaning the field takes no typed input.
        return editText.getInputType() != 0;
    }

    /**
     * Takes the bits of newBits inside mask and keeps the bits of value outside it. For example,
     * value 0xAB, newBits 0x05 and mask 0x0F give 0xA5.
     */
    public static int blendBits(int value, int newBits, int mask) {
        return (newBits & mask) | (value & (~mask));
    }

    public static boolean isNonSafeMethod(String method) {
        // The comparison is exact, so lowercase "get" counts as non-safe, and a null method throws
        // NullPointerException.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Returns the 0-based entry index it unlinked, or -1 when the key (and the value, if values is
     * non-null) is not found. Only the link is changed; keys, values and the entry's own bits stay
     * as they were. For example, with mask 0x0F and hash 0x1234, bucket 4 is searched and each
     * entry's high bits must equal 0x1230.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = HashUtil.hashOf(key);
        int tableIndex = hash & mask;
        int next = getTableEntry(tableIndex, table);
        int lastEntryIndex = -1;
        if (next == 0) {
            return -1;
        }
        // Comparing these high hash bits first skips most keys that are not equal before areEqual
        // is called.
        int hashPrefix = hash & (~mask);
        while (true) {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            if ((entry & (~mask)) != hashPrefix || !kotlin.jvm.internal.Intrinsics.areEqual(key, keys[entryIndex]) || (values != null && !kotlin.jvm.internal.Intrinsics.areEqual(value, values[entryIndex]))) {
                // The low bits of a non-matching entry give the next 1-based link, and 0 ends the
                // chain.
                int newNext = entry & mask;
                if (newNext == 0) {
                    return -1;
                }
                lastEntryIndex = entryIndex;
                next = newNext;
            } else {
                int newNext = entry & mask;
                // A match at the head of the chain is unlinked by pointing the bucket past it.
                // Otherwise only the predecessor's link bits are rewritten, and its hash prefix is
                // left untouched.
                if (lastEntryIndex == -1) {
                    setTableEntry(tableIndex, newNext, table);
                } else {
                    entries[lastEntryIndex] = blendBits(entries[lastEntryIndex], newNext, mask);
                }
                return entryIndex;
            }
        }
    }

    /**
     * Builds the sheet's arguments as two parallel arrays, ids and labels, taken in list order so
     * that index i of each describes the same option. The callback is set directly on the dialog
     * object, and cancelCallback is cleared. The method throws for an empty list before any dialog
     * is created.
     */
    public static void showPrivateSpaceActionSheet(androidx.fragment.app.FragmentActivity activity, List list, String cancelLabel, kotlin.jvm.functions.Function1 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
        int flag = OptionSheetDialog.DEFAULT_FLAG4;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("options must not be empty".toString());
        }
        OptionSheetDialog optionSheetDialog = new OptionSheetDialog();
        kotlin.Pair[] arguments = new kotlin.Pair[3];
        ArrayList ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (CoreBottomActionSheetOption option : (Iterable<CoreBottomActionSheetOption>) list) {
            ids.add(option.id);
        }
        Object[] idArray = ids.toArray(new String[0]);
        arguments[0] = new kotlin.Pair("option_ids", idArray);
        ArrayList labels = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (CoreBottomActionSheetOption option : (Iterable<CoreBottomActionSheetOption>) list) {
            labels.add(option.label.toString());
        }
        Object[] labelArray = labels.toArray(new String[0]);
        arguments[1] = new kotlin.Pair("option_labels", labelArray);
        arguments[2] = new kotlin.Pair("cancel_label", cancelLabel);
        optionSheetDialog.setArguments(androidx.core.os.BundleKt.bundleOf(arguments));
        optionSheetDialog.optionCallback = callback;
        optionSheetDialog.cancelCallback = null;
        optionSheetDialog.show(activity.getSupportFragmentManager(), "PrivateSpaceBottomActionSheetDialog");
    }

    /**
     * If starting the coroutine throws, completion is first resumed with that failure and then the
     * same throwable is rethrown, so both the continuation and the caller see it.
     */
    public static void startCoroutineSafely(kotlin.jvm.functions.Function2 block, Object receiver, kotlin.coroutines.Continuation completion) {
        try {
            kotlinx.coroutines.intrinsics.CancellableKt.startCoroutineCancellable(block, receiver, completion);
        } catch (Throwable th) {
            completion.resumeWith(kotlin.ResultKt.createFailure(th));
            throw th;
        }
    }

    /**
     * The masks read byte and short slots as unsigned, so a stored byte 0xC8 gives 200 rather than
     * -56. Any table that is not a byte[] or short[] is cast to int[].
     */
    public static int getTableEntry(int index, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 65535;
        }
        return ((int[]) table)[index];
    }

    /**
     * The narrowing casts keep only the low bits. This round-trips with getTableEntry only because
     * newTableArray sized the array so that every link fits.
     */
    public static void setTableEntry(int index, int entry, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }

    /**
     * Passes for 0 <= index < size. For example, index 5 with size 5 fails with "index (5) must be
     * less than size (5)". A negative size with a non-negative index throws
     * IllegalArgumentException instead of IndexOutOfBoundsException.
     */
    public static void checkIndex(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = Router.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size >= 0) {
                message = Router.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            } else {
                throw new IllegalArgumentException(CommonHelpers.concatStringInt("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Valid ranges satisfy 0 <= start <= end <= size, so an empty range where end equals size
     * passes. The message names the start first, then the end, and only then the ordering. For
     * example, start 2, end 1 and size 5 reports that end (1) is less than start (2).
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String badPositionIndex;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                badPositionIndex = badPositionIndex(start, size, "start index");
            } else if (end < 0 || end > size) {
                badPositionIndex = badPositionIndex(end, size, "end index");
            } else {
                badPositionIndex = Router.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(badPositionIndex);
        }
    }

    /**
     * Builds the message but does not throw it. The one exception is a negative size with a
     * non-negative index, which throws IllegalArgumentException right here.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return Router.lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size >= 0) {
            return Router.lenientFormat("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        throw new IllegalArgumentException(CommonHelpers.concatStringInt("negative size: ", size));
    }
}
