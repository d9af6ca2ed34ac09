// Stand-in for libbox's engine: it runs no tunnel; it holds its config and measures the members of each
// "urltest" outbound by a TCP connect to their server:server_port.
package io.nekohasekai.libbox;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BoxService {
    private final Callable<String> source;
    private volatile JSONObject config;

    BoxService(Callable<String> source) {
        this.source = source;
    }

    /** Reads the config and runs it. */
    public void start() throws Exception {
        String text = source.call();
        Libbox.checkConfig(text);
        config = new JSONObject(text);
        Libbox.setRunning(this);
    }

    public void close() {
        if (Libbox.runningService() == this) Libbox.setRunning(null);
    }

    /** One group per urltest outbound; a member that can't be reached has urlTestTime 0. */
    public List<OutboundGroup> groups() {
        JSONArray outbounds = config.optJSONArray("outbounds");
        List<OutboundGroup> groups = new ArrayList<>();
        for (int i = 0; outbounds != null && i < outbounds.length(); i++) {
            JSONObject group = outbounds.optJSONObject(i);
            if (!"urltest".equals(group.optString("type"))) continue;
            JSONArray tags = group.optJSONArray("outbounds");
            List<OutboundGroupItem> items = new ArrayList<>();
            OutboundGroupItem best = null;
            for (int j = 0; tags != null && j < tags.length(); j++) {
                OutboundGroupItem item = measure(tags.optString(j), outbounds);
                items.add(item);
                if (item.urlTestTime > 0 && (best == null || item.urlTestDelay < best.urlTestDelay)) best = item;
            }
            String selected = best != null ? best.tag : items.isEmpty() ? "" : items.get(0).tag;
            groups.add(new OutboundGroup(group.optString("tag"), "urltest", selected, items));
        }
        return groups;
    }

    private static OutboundGroupItem measure(String tag, JSONArray outbounds) {
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject server = outbounds.optJSONObject(i);
            if (!tag.equals(server.optString("tag"))) continue;
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                // The delay here is a bare TCP connect to server:server_port with a 3 s limit.
                // sing-box's urltest instead times an HTTP request sent through the outbound.
                socket.connect(new InetSocketAddress(server.optString("server"), server.optInt("server_port")), 3000);
                return new OutboundGroupItem(tag, System.currentTimeMillis() / 1000,
                        (int) ((System.nanoTime() - start) / 1_000_000));
            } catch (Exception e) {
                break;
            }
        }
        return new OutboundGroupItem(tag, 0, 0);
    }
}
