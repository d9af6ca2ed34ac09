/*
 * Lets one Function1 class stand for two different callbacks, chosen by kind, and casts target and
 * the argument to match the chosen one.
 */
package io.nekohasekai.sfa.volo;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 class that picks its target by kind.
 */
public final class VoloDispatch implements Function1 {
    public final int kind;
    public final Object target;

    public VoloDispatch(int selector, Object target) {
        kind = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // 0 downloads through VoloAccount, with target as a String. Any other value shows update
        // progress, with target as a VoloActivity and arg as a Float. A mismatched type throws a
        // ClassCastException.
        switch (kind) {
            case 0:
                return VoloAccount.INSTANCE.download((String) target, (String) arg);
            default:
                return VoloUpdateProgress.show((VoloActivity) target, (Float) arg);
        }
    }
}  // end of VoloDispatch
