package io.nekohasekai.sfa.volo;

import kotlin.Unit;

/**
 * The body of VoloActivity.onUpdate's progress lambda, which VoloDispatch kind 1 runs.
 */
final class VoloUpdateProgress {

    static Object show(VoloActivity activity, Float progress) {
        activity.setUpdateProgress(progress);
        activity.setMessage(String.format(VoloTexts.UPDATE_DOWNLOADING, progress.intValue()));
        return Unit.INSTANCE;
    }
}
