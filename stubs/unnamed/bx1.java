// Stand-in name for kotlin.enums.EnumEntries: an enum's entries as a list, handed on to the real one.
package unnamed;

import java.util.AbstractList;
import java.util.List;

public final class bx1<E> extends AbstractList<E> {
    private final List<E> entries;

    bx1(List<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
