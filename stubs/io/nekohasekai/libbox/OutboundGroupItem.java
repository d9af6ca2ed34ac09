// Stand-in for libbox's OutboundGroupItem: a member's tag, last urltest time (s, 0: untested) and delay (ms).
package io.nekohasekai.libbox;

public final class OutboundGroupItem {
    public final String tag;
    public final long urlTestTime;
    public final int urlTestDelay;

    OutboundGroupItem(String tag, long urlTestTime, int urlTestDelay) {
        this.tag = tag;
        this.urlTestTime = urlTestTime;
        this.urlTestDelay = urlTestDelay;
    }
}
