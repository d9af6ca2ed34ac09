// Stand-in for libbox's command client: commands to the running engine.
package io.nekohasekai.libbox;

public final class CommandClient {
    /** Makes the running engine read its config again. */
    public void serviceReload() throws Exception {
        BoxService service = Libbox.runningService();
        if (service == null) throw new IllegalStateException("service not started");
        service.start();
    }
}
