/*
 * Presents an iterator over source elements as an iterator over mapped values. Each element is
 * converted with the owning list's mapper at the moment it is returned. Positions and removal pass
 * straight through to the backing iterator.
 */
package app.collections;

import java.util.ListIterator;

/**
 * Walks the list's underlying list and maps each element as it is read; it can remove, but not
 * set or add.
 */
public final class TransformingListIterator<F, T> implements ListIterator<T> {
    public final TransformingSequentialList<F, T> list;
    public final ListIterator<F> backing;

    public TransformingListIterator(TransformingSequentialList<F, T> list, ListIterator<F> backing) {
        this.list = list;
        this.backing = backing;
    }

    @Override
    public boolean hasNext() {
        return backing.hasNext();
    }

    @Override
    public T next() {
        // The element is mapped again on every call, so moving back and forth over one element
        // calls the mapper each time and may give distinct objects.
        return list.mapper.map(backing.next());
    }

    @Override
    public boolean hasPrevious() {
        return backing.hasPrevious();
    }

    @Override
    public T previous() {
        return list.mapper.map(backing.previous());
    }

    @Override
    public int nextIndex() {
        return backing.nextIndex();
    }

    @Override
    public int previousIndex() {
        return backing.previousIndex();
    }

    @Override
    public void remove() {
        // Removes the source element last returned by next or previous, under the backing
        // iterator's rules.
        backing.remove();
    }

    @Override
    public void set(T t) {
        // Throws because a mapped value cannot be turned back into a source element.
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(T t) {
        throw new UnsupportedOperationException();
    }
}
