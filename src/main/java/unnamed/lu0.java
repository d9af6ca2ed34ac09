package unnamed;

import io.nekohasekai.sfa.volo.ComposableSingletons$VoloActivityKt;

import kotlin.jvm.functions.Function3;

/**
 * The screen's text lambdas that take a scope, picked by kind.
 */
public final class lu0 implements Function3<qz5, wv0, Integer, mj7> {
    public final int kind;

    public lu0(int selector) {
        kind = selector;
    }

    @Override
    public final mj7 invoke(qz5 scope, wv0 composer, Integer changed) {
        // Kinds 8 to 11; any other kind is the update button's text.
        switch (kind) {
            case 8:
                return ComposableSingletons$VoloActivityKt.cancelText(scope, composer, changed);
            case 9:
                return ComposableSingletons$VoloActivityKt.codeButtonText(scope, composer, changed);
            case 10:
                return ComposableSingletons$VoloActivityKt.advancedText(scope, composer, changed);
            default:
                return ComposableSingletons$VoloActivityKt.updateButtonText(scope, composer, changed);
        }
    }
}  // end of lu0
