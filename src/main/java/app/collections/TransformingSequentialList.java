package app.collections;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

/**
 * A sequential list view that maps the elements of an underlying list through a {@link ValueMapper}.
 * <p>
 * Size and clearing are delegated to the underlying list.
 *
 * @param <F> the type of the elements in the original list.
 * @param <T> the type of the elements
 *
 *
 * 基于ValueMapper的顺序列表，不支持随机访问
 */
public final class TransformingSequentialList<F, T>
        extends AbstractSequentialList<T> implements Serializable {

    public final List<F> fromList; // 底层list，后面操作的都是这个list
    public final ValueMapper<? super F, ? extends T> mapper; // 映射器

    /**
     * 简单的设置操作
     */
    public TransformingSequentialList(List<F> fromList, ValueMapper<? super F, ? extends T> mapper) {
        this.fromList = fromList;
        this.mapper = mapper;
    }

    /**
     * 清空底层链表
     */
    @Override
    public final void clear() {
        // Clearing empties the underlying list itself, so the change shows in every holder of
        // fromList.
        fromList.clear(); // 清空整个列表
    }

    /**
     * {@inheritDoc}
     *
     * 返回一个包装底层list迭代器的TransformingListIterator
     * @return {@inheritDoc}
     */
    @Override
    public final ListIterator<T> listIterator(int index) {
        // Mapping is lazy: the iterator wraps the underlying list's iterator at the same index, so
        // the mapper runs only when an element is read.
        return new TransformingListIterator<F, T>(this, fromList.listIterator(index));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int size() {
        // Size never invokes the mapper.
        return fromList.size();
    }
}
