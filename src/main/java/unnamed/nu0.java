package unnamed;

import io.nekohasekai.sfa.volo.ComposableSingletons$VoloActivityKt;

import kotlin.jvm.functions.Function2;

/**
 * The screen's text lambdas without a scope, picked by kind.
 */
public final class nu0 implements Function2<wv0, Integer, mj7> {
    public final int kind;

    public nu0(int selector) {
        kind = selector;
    }

    @Override
    public final mj7 invoke(wv0 composer, Integer changed) {
        // Kind 28 is the dialog title; any other kind is the code field's placeholder.
        switch (kind) {
            case 28:
                return ComposableSingletons$VoloActivityKt.codeTitleText(composer, changed);
            default:
                return ComposableSingletons$VoloActivityKt.codePlaceholderText(composer, changed);
        }
    }
}  // end of nu0
