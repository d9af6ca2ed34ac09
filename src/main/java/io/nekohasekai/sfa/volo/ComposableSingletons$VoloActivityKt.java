package io.nekohasekai.sfa.volo;

import unnamed.bt0;
import unnamed.hp5;
import unnamed.lu0;
import unnamed.mj7;
import unnamed.nu0;
import unnamed.qz5;
import unnamed.sp0;
import unnamed.tq2;
import unnamed.uq2;
import unnamed.w47;
import unnamed.wt4;
import unnamed.wv0;
import unnamed.yr2;

/**
 * Holds one text lambda per label of the activity screen, each created once and reused.
 */
public final class ComposableSingletons$VoloActivityKt {

    public static final ComposableSingletons$VoloActivityKt INSTANCE = new ComposableSingletons$VoloActivityKt();

    /**
     * Each wrapper gets the same key as the number in its field name, so a renamed field still
     * maps to the same key.
     */
    private static uq2 _lambda$_63695947 = new bt0(new lu0(8), false, -63695947);
    private static tq2 lambda$1148084730 = new bt0(new nu0(28), false, 1148084730);
    private static tq2 lambda$542569834 = new bt0(new nu0(29), false, 542569834);
    private static uq2 lambda$812529752 = new bt0(new lu0(9), false, 812529752);
    private static uq2 _lambda$_1989824639 = new bt0(new lu0(10), false, -1989824639);
    private static uq2 lambda$1467454596 = new bt0(new lu0(11), false, 1467454596);

    /**
     * advancedText, updateButtonText, cancelText and codeButtonText take a scope; codeTitleText
     * and codePlaceholderText take only composer and flags.
     */
    public static mj7 advancedText(qz5 scope, wv0 composer, int changed) {
        return lambda__1989824639$lambda$0(scope, composer, changed);
    }

    public static mj7 codePlaceholderText(wv0 composer, int changed) {
        return lambda_542569834$lambda$0(composer, changed);
    }

    public static mj7 updateButtonText(qz5 scope, wv0 composer, int changed) {
        return lambda_1467454596$lambda$0(scope, composer, changed);
    }

    public static mj7 cancelText(qz5 scope, wv0 composer, int changed) {
        return lambda__63695947$lambda$0(scope, composer, changed);
    }

    public static mj7 codeTitleText(wv0 composer, int changed) {
        return lambda_1148084730$lambda$0(composer, changed);
    }

    public static mj7 codeButtonText(qz5 scope, wv0 composer, int changed) {
        return lambda_812529752$lambda$0(scope, composer, changed);
    }

    public final uq2 getLambda$_1989824639$sing_box_Volo_1_0_4_otherRelease() {
        return _lambda$_1989824639;
    }

    private static final mj7 lambda__1989824639$lambda$0(
            qz5 scope, wv0 composer, int changed) {
        // Throws NullPointerException at once if scope is null.
        scope.getClass();
        // Bits 1 and 16 of changed feed the flag: it is false only when bit 16 is set and bit 1 is
        // clear. For example 16 gives false, while 17 or 0 give true.
        boolean shouldExecute = (changed & 17) != 16;
        int dirty = changed & 1;
        yr2 impl = (yr2) composer;
        // When this returns false, R() runs and no text is emitted for this pass.
        if (impl.O(dirty, shouldExecute)) {
            // Colour and size are passed explicitly; the six-argument variants pass 0L for both.
            w47.b(
                    VoloTexts.ADVANCED,
                    null,
                    wt4.c(4287273405L),
                    hp5.q(14),
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    impl,
                    24966,
                    0,
                    262122
            );
        } else {
            impl.R();
        }
        return mj7.a;
    }

    public final tq2 getLambda$1148084730$sing_box_Volo_1_0_4_otherRelease() {
        return lambda$1148084730;
    }

    private static final mj7 lambda_1148084730$lambda$0(
            wv0 composer, int changed) {
        // Lambdas without a scope test bits 1 and 2 instead: 2 gives false, 3 or 0 give true.
        boolean shouldExecute = (changed & 3) != 2;
        int dirty = changed & 1;
        yr2 impl = (yr2) composer;
        if (impl.O(dirty, shouldExecute)) {
            w47.b(
                    VoloTexts.CODE_TITLE,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    impl,
                    6,
                    0,
                    262142
            );
        } else {
            impl.R();
        }
        return mj7.a;
    }

    public final uq2 getLambda$1467454596$sing_box_Volo_1_0_4_otherRelease() {
        return lambda$1467454596;
    }

    private static final mj7 lambda_1467454596$lambda$0(
            qz5 scope, wv0 composer, int changed) {
        // Throws NullPointerException at once if scope is null.
        scope.getClass();
        boolean shouldExecute = (changed & 17) != 16;
        int dirty = changed & 1;
        yr2 impl = (yr2) composer;
        if (impl.O(dirty, shouldExecute)) {
            w47.b(
                    VoloTexts.UPDATE_BUTTON,
                    null,
                    sp0.e,
                    hp5.q(16),
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    impl,
                    24966,
                    0,
                    262122
            );
        } else {
            impl.R();
        }
        return mj7.a;
    }

    public final tq2 getLambda$542569834$sing_box_Volo_1_0_4_otherRelease() {
        return lambda$542569834;
    }

    private static final mj7 lambda_542569834$lambda$0(
            wv0 composer, int changed) {
        boolean shouldExecute = (changed & 3) != 2;
        int dirty = changed & 1;
        yr2 impl = (yr2) composer;
        if (impl.O(dirty, shouldExecute)) {
            w47.b(
                    VoloTexts.CODE_PLACEHOLDER,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    impl,
                    6,
                    0,
                    262142
            );
        } else {
            impl.R();
        }
        return mj7.a;
    }

    public final uq2 getLambda$812529752$sing_box_Volo_1_0_4_otherRelease() {
        return lambda$812529752;
    }

    private static final mj7 lambda_812529752$lambda$0(
            qz5 scope, wv0 composer, int changed) {
        // Throws NullPointerException at once if scope is null.
        scope.getClass();
        boolean shouldExecute = (changed & 17) != 16;
        int dirty = changed & 1;
        yr2 impl = (yr2) composer;
        if (impl.O(dirty, shouldExecute)) {
            w47.b(
                    VoloTexts.CODE_BUTTON,
                    null,
                    wt4.c(4290299104L),
                    hp5.q(14),
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    impl,
                    24966,
                    0,
                    262122
            );
        } else {
            impl.R();
        }
        return mj7.a;
    }

    public final uq2 getLambda$_63695947$sing_box_Volo_1_0_4_otherRelease() {
        return _lambda$_63695947;
    }

    private static final mj7 lambda__63695947$lambda$0(
            qz5 scope, wv0 composer, int changed) {
        // Throws NullPointerException at once if scope is null.
        scope.getClass();
        boolean shouldExecute = (changed & 17) != 16;
        int dirty = changed & 1;
        yr2 impl = (yr2) composer;
        if (impl.O(dirty, shouldExecute)) {
            // This label renders VoloTexts.CODE_CANCEL, whatever the accessor name says.
            w47.b(
                    VoloTexts.CODE_CANCEL,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    impl,
                    6,
                    0,
                    262142
            );
        } else {
            impl.R();
        }
        return mj7.a;
    }

}  // end of ComposableSingletons$VoloActivityKt
