/*
 * A one-way conversion that presents values of one type as another.
 */
package app.collections;

/**
 * Maps a value of one type to another.
 */
public interface ValueMapper<F, T> {
    T map(F from);
}
