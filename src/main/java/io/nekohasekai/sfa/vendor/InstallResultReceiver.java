/*
 * Handles an install session's status broadcast: it starts the confirmation screen that the
 * installer sends, and it logs every other status except success.
 */
package io.nekohasekai.sfa.vendor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;

/**
 * Receives the result of a SystemPackageInstaller session.
 */
public final class InstallResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a status counts as failure and is logged.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // The installer asks the user to confirm; its own screen does that.
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // NEW_TASK is needed because a receiver's context is not an activity.
            context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (status != PackageInstaller.STATUS_SUCCESS) {
            Log.w("InstallResultReceiver", "install failed: "
                    + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        }
    }
}
