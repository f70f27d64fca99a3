/*
 * Gives read-only List behaviour in which search, equality, hashing, sub-lists and iteration all
 * rest on size() and get(int). The index-based add, addAll, remove and set all throw
 * UnsupportedOperationException. indexOf, lastIndexOf and contains never find null, and hashCode
 * calls hashCode on every element, so elements are expected to be non-null.
 */
package app.util3;

import app.util2.AndroidUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends ButtonClickListener implements List, RandomAccess {
    /**
     * One iterator over the empty array is shared by every empty list, so listIterator allocates
     * nothing for them.
     */
    public static final CategoryProductsContinuation EMPTY_LIST_ITERATOR = new CategoryProductsContinuation(ImmutableObjectArray.EMPTY, 0);

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyToArray(int offset, Object[] target) {
        int size = this.size();

        for (int index = 0; index < size; ++index) {
            target[offset + index] = this.get(index);
        }

        return offset + size;
    }

    @Override
    public final boolean contains(Object value) {
        boolean found;
        if (this.indexOf(value) >= 0) {
            found = true;
        } else {
            found = false;
        }

        return found;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            result = true;
        } else if (other instanceof List) {
            List list = (List)other;
            int size = this.size();
            if (size != list.size()) {
                return false;
            }

            if (list instanceof RandomAccess) {
                int index = 0;

                while (true) {
                    if (index >= size) {
                        break;
                    }

                    if (!AndroidUtils.equalsSafe(this.get(index), list.get(index))) {
                        result = false;
                        break;
                    }

                    ++index;
                }
            } else {
                Iterator iterator = this.iterator();
                Iterator otherIterator = list.iterator();

                do {
                    if (!iterator.hasNext()) {
                        return !otherIterator.hasNext();
                    }

                    if (!otherIterator.hasNext()) {
                        break;
                    }
                } while (AndroidUtils.equalsSafe(iterator.next(), otherIterator.next()));

                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int size = this.size();
        int hash = 1;

        for (int index = 0; index < size; ++index) {
            // Uses the List-contract formula, starting at 1: hash codes 2 and 5 give (1 * 31 + 2)
            // * 31 + 5 = 1028.
            hash = hash * 31 + this.get(index).hashCode();
        }

        return hash;
    }

    @Override
    public final int indexOf(Object value) {
        int result = -1;
        if (value != null) {
            int size = this.size();

            for (int index = 0; index < size; ++index) {
                if (value.equals(this.get(index))) {
                    result = index;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public ImmutableListBase subList(int fromIndex, int toIndex) {
        IndexChecker.checkRange(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        ImmutableListBase result;
        if (length == this.size()) {
            result = this;
        } else if (length == 0) {
            result = ImmutableObjectArray.EMPTY;
        } else {
            result = new SubList(this, fromIndex, length);
        }

        return result;
    }

    @Override
    public final CategoryProductsContinuation listIterator(int index) {
        int size = this.size();
        if (index >= 0 && index <= size) {
            CategoryProductsContinuation iterator;
            if (this.isEmpty()) {
                iterator = EMPTY_LIST_ITERATOR;
            } else {
                iterator = new CategoryProductsContinuation(this, index);
            }

            return iterator;
        } else {
            throw new IndexOutOfBoundsException(IndexChecker.indexMessage(index, size, "index"));
        }
    }

    @Override
    public final int lastIndexOf(Object value) {
        int result = -1;
        if (value != null) {
            for (int index = this.size() - 1; index >= 0; --index) {
                if (value.equals(this.get(index))) {
                    result = index;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
