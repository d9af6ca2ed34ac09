package unnamed;

import io.nekohasekai.sfa.volo.VoloApi;

/**
 * VoloApi.request's lambda: one request at the base it is given.
 */
public final class v27 implements fq2<String> {
    public final String path;
    public final String method;
    public final String token;
    public final int kind;

    public v27(String path, String method, String token, int selector) {
        this.path = path;
        this.method = method;
        this.token = token;
        kind = selector;
    }

    @Override
    public final String invoke(Object base) {
        // kind 5 is the only kind: a String base.
        return VoloApi.requestAtBase(path, method, token, (String) base);
    }
}  // end of v27
