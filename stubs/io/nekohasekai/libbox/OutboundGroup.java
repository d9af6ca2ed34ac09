// Stand-in for libbox's OutboundGroup: a group's tag, type, selected member and member iterator.
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

public final class OutboundGroup {
    public final String tag;
    public final String type;
    public final String selected;
    private final List<OutboundGroupItem> items;

    OutboundGroup(String tag, String type, String selected, List<OutboundGroupItem> items) {
        this.tag = tag;
        this.type = type;
        this.selected = selected;
        this.items = items;
    }

    public Iterator<OutboundGroupItem> getItems() {
        return items.iterator();
    }
}
