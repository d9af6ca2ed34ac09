/*
 * Sends API requests to a list of base addresses in turn and remembers which one last worked. The
 * list is built once when the class loads. ordered puts the address saved under api_base in the
 * "volo" preferences first. call tries each address in that order, saves the first one that
 * succeeds, and stops early on an HTTP 400. request appends a path to each base and hands the full
 * URL to VoloAccount. pathOf turns an absolute URL into a path that can be appended to any base.
 */
package io.nekohasekai.sfa.volo;

import android.content.SharedPreferences;
import android.util.Log;

import io.nekohasekai.sfa.Application;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VoloApi {

    public static final int $stable = 0;
    public static final VoloApi INSTANCE = new VoloApi();

    private static final String TAG = "VoloApi";
    private static final List<String> bases;
    private static final String KEY_BASE = "api_base";

    static {
        // Comma-separated addresses, trimmed and without a trailing slash; empty entries are dropped.
        // The system property volo.api replaces the built-in list when set.
        Iterable<String> parts = StringsKt.split(System.getProperty("volo.api",
                "https://sync.example,https://app.example,https://203-0-113-48.sslip.io"),
                new char[]{','}, false, 0);
        // collectionSizeOrDefault uses the size of parts as the initial capacity when it is a
        // collection, otherwise 10.
        List<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : parts) {
            trimmed.add(StringsKt.trimEnd(StringsKt.trim(part).toString(), '/'));
        }
        List<String> nonEmpty = new ArrayList<>();
        for (String base : trimmed) {
            if (base.length() > 0) {
                nonEmpty.add(base);
            }
        }
        bases = nonEmpty;
    }

    private VoloApi() {}

    private static final SharedPreferences getPrefs() {
        return Application.Companion.getApplication().getSharedPreferences("volo", 0);
    }

    public static final List<String> getBases() {
        return bases;
    }

    public static final List<String> ordered() {
        // For example, with bases [A, B, C] and B saved, the result is [B, A, C]. A saved value no
        // longer in the list is ignored and the built-in order is used.
        String last = getPrefs().getString(KEY_BASE, null);
        if (last != null && bases.contains(last)) {
            return CollectionsKt.plus(CollectionsKt.listOf(last), CollectionsKt.minus(bases, last));
        }
        return bases;
    }

    public static final <T> T call(Function1<? super String, ? extends T> f) {
        Exception lastError = null;
        for (String base : ordered()) {
            try {
                // The first base for which f returns without throwing ends the loop; later bases
                // are not tried.
                T result = f.invoke(base);
                String current = getPrefs().getString(KEY_BASE, null);
                // The preference is written only when the winning base differs from the stored
                // one, and apply saves it asynchronously.
                if (!Intrinsics.areEqual(current, base)) {
                    getPrefs().edit().putString(KEY_BASE, base).apply();
                }
                return result;
            } catch (Exception e) {
                // A 400 response is not retried on the other addresses.
                if (e instanceof VoloAccount.HttpError && ((VoloAccount.HttpError) e).getCode() == 400) {
                    throw e;
                }
                lastError = e;
                Log.w(TAG, base + " failed: " + e.getMessage());
            }
        }
        // With an empty address list the loop never runs, lastError stays null, and an
        // IllegalStateException is thrown; otherwise the failure from the last base tried is
        // rethrown.
        throw sneakyThrow(lastError != null ? lastError : new IllegalStateException("no API address"));
    }

    public static final String pathOf(String url) {
        if (StringsKt.startsWith(url, "/", false)) return url;
        try {
            URL parsed = new URL(url);
            return parsed.getPath() + (parsed.getQuery() != null ? "?" + parsed.getQuery() : "");
        } catch (MalformedURLException e) {
            throw sneakyThrow(e);
        }
    }

    public static final String request(String path, String method, String token) {
        return call(base -> request$lambda$0(path, method, token, base));
    }

    private static final String request$lambda$0(String path, String method, String token, String base) {
        // Dereferencing base makes a null address fail before concat is reached.
        base.getClass();
        return VoloAccount.INSTANCE.request$sing_box_Volo_1_0_4_otherRelease(
                base.concat(path)
                , method, token);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}  // end of VoloApi
