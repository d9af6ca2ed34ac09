/*
 * Installs an APK file as an update of the running app through the platform PackageInstaller
 * session API. install opens a full-install session bound to the app's own package name and, on
 * Android 12 and later, asks that no user confirmation be required. It then streams the file into
 * the session, syncs it, and commits with a broadcast PendingIntent aimed at
 * InstallResultReceiver, so the outcome arrives later rather than as a return value. A failure
 * before commit abandons the session, and checked IOExceptions leave install unchecked.
 */
package io.nekohasekai.sfa.vendor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

public final class SystemPackageInstaller {

    public static final int $stable = 0;
    public static final SystemPackageInstaller INSTANCE = new SystemPackageInstaller();

    private SystemPackageInstaller() {}
    
    /**
     * True from API 31, the same test install uses before asking that no user action be required,
     * so the two always agree.
     */
    public boolean canSystemSilentInstall() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public void install(Context context, File apk) {
        try {
            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // Binding the session to the caller's package name means the staged APK is accepted
            // only as an update of this same app.
            params.setAppPackageName(context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                params.setRequireUserAction(
                        PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
            }

            // If createSession itself throws, no session exists yet, so the IOException goes
            // straight to the outer catch with nothing to abandon.
            int sessionId = installer.createSession(params);
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                // The streams are closed before the session is committed.
                try (OutputStream out = session.openWrite("update.apk", 0, apk.length())) {
                    try (FileInputStream in = new FileInputStream(apk)) {
                        ByteStreamsKt.copyTo(in, out, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    }
                    // fsync flushes the written bytes to storage while the stream is still open,
                    // before the session is committed.
                    session.fsync(out);
                }

                Intent intent = new Intent(context, InstallResultReceiver.class);
                intent.setAction("io.nekohasekai.sfa.INSTALL_COMPLETE");
                // Using sessionId as the request code gives each session its own PendingIntent,
                // FLAG_UPDATE_CURRENT refreshes one already registered under that code, and
                // FLAG_MUTABLE lets the installer add its status extras.
                PendingIntent sender = PendingIntent.getBroadcast(
                        context,
                        sessionId,
                        intent,
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );

                // commit returns at once; success or failure reaches InstallResultReceiver through
                // the broadcast above.
                session.commit(sender.getIntentSender());
            } catch (IOException | RuntimeException e) {
                // A session that never reached commit is abandoned, so its staged data goes.
                installer.abandonSession(sessionId);
                throw e;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
