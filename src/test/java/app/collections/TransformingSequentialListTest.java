/*
 * Checks that TransformingSequentialList applies its function only to elements actually read, once
 * per read and in either direction, while size and clear act on the backing list.
 */
package app.collections;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.*;

public class TransformingSequentialListTest {

    /** Job 18: elements are mapped lazily both ways; size and clear act on the backing list. */
    @Test
    public void mapsOnlyElementsRead() {
        List<Integer> backing = new ArrayList<>(Arrays.asList(1, 2, 3));
        List<Integer> mapped = new ArrayList<>();
        List<String> list = new TransformingSequentialList<Integer, String>(backing, i -> {
            mapped.add(i);
            return "v" + i;
        });
        ListIterator<String> it = list.listIterator(1);
        assertEquals("v2", it.next());
        assertEquals("v2", it.previous());
        assertEquals("v1", it.previous());
        assertFalse(it.hasPrevious());
        // Three reads make three calls. Starting at index 1, next gives element 2, previous gives
        // 2 again, then previous gives 1. Element 3 is never mapped.
        assertEquals(Arrays.asList(2, 2, 1), mapped);

        backing.add(4);
        assertEquals(4, list.size());
        list.clear();
        assertTrue(backing.isEmpty());
        // Neither size nor clear calls the function, so the count stays at 3.
        assertEquals(3, mapped.size());
    }
}
