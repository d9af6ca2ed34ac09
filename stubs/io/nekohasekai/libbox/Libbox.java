// Stand-in for the VPN engine library (libbox), which can't be had here: only what the app calls.
package io.nekohasekai.libbox;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class Libbox {
    private static volatile BoxService running;

    private Libbox() {}

    /** Throws when the text is not a JSON object config. */
    public static void checkConfig(String config) throws Exception {
        new JSONObject(config);
    }

    /** An engine that reads its config text from source when it starts or reloads. */
    public static BoxService newService(Callable<String> source) {
        return new BoxService(source);
    }

    /** The started engine, null when none runs. */
    public static BoxService runningService() {
        return running;
    }

    static void setRunning(BoxService service) {
        running = service;
    }

    public static CommandClient newStandaloneCommandClient() {
        return new CommandClient();
    }
}
