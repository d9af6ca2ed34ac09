/*
 * Holds six composable lambdas, each created once when the class loads and stored in a static
 * field under a fixed integer key, so every recomposition reuses the same instance. Each lambda
 * draws one fixed label from VoloTexts through ComposeText.Text. Four of them take a RowScope, as
 * button content does, and two take only the Composer. The public static methods are the
 * references stored in the fields and forward to private bodies. The public getters hand out the
 * stored instances. Each body first checks the Compose change bits and either emits its text or
 * skips the whole group.
 */
package io.nekohasekai.sfa.volo;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.TextUnitKt;

import io.nekohasekai.sfa.compose.ComposeText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$VoloActivityKt {

    public static final ComposableSingletons$VoloActivityKt INSTANCE = new ComposableSingletons$VoloActivityKt();

    /**
     * The key passed to composableLambdaInstance matches the number in the field name, which ties
     * each stored lambda to its own composition group.
     */
    private static ComposableLambda _lambda$_63695947 = ComposableLambdaKt.composableLambdaInstance(-63695947, false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$VoloActivityKt::cancelText);
    private static ComposableLambda lambda$1148084730 = ComposableLambdaKt.composableLambdaInstance(1148084730, false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$VoloActivityKt::codeTitleText);
    private static ComposableLambda lambda$542569834 = ComposableLambdaKt.composableLambdaInstance(542569834, false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$VoloActivityKt::codePlaceholderText);
    private static ComposableLambda lambda$812529752 = ComposableLambdaKt.composableLambdaInstance(812529752, false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$VoloActivityKt::codeButtonText);
    private static ComposableLambda _lambda$_1989824639 = ComposableLambdaKt.composableLambdaInstance(-1989824639, false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$VoloActivityKt::advancedText);
    private static ComposableLambda lambda$1467454596 = ComposableLambdaKt.composableLambdaInstance(1467454596, false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$VoloActivityKt::updateButtonText);

    /**
     * Each public static method only forwards to its private body; the field initializers above
     * refer to these methods, not to the private ones.
     */
    public static Unit advancedText(RowScope scope, Composer composer, int changed) {
        return lambda__1989824639$lambda$0(scope, composer, changed);
    }

    public static Unit codePlaceholderText(Composer composer, int changed) {
        return lambda_542569834$lambda$0(composer, changed);
    }

    public static Unit updateButtonText(RowScope scope, Composer composer, int changed) {
        return lambda_1467454596$lambda$0(scope, composer, changed);
    }

    public static Unit cancelText(RowScope scope, Composer composer, int changed) {
        return lambda__63695947$lambda$0(scope, composer, changed);
    }

    public static Unit codeTitleText(Composer composer, int changed) {
        return lambda_1148084730$lambda$0(composer, changed);
    }

    public static Unit codeButtonText(RowScope scope, Composer composer, int changed) {
        return lambda_812529752$lambda$0(scope, composer, changed);
    }

    /**
     * Returns the instance created at class load, never a new one, so callers always see the same
     * object.
     */
    public final ComposableLambda getLambda$_1989824639$sing_box_Volo_1_0_4_otherRelease() {
        return _lambda$_1989824639;
    }

    private static final Unit lambda__1989824639$lambda$0(
            RowScope scope, Composer composer, int changed) {
        // scope is otherwise unused; this dereference makes a null RowScope fail here with a
        // NullPointerException before anything is drawn.
        scope.getClass();
        // For RowScope lambdas the mask 17 keeps bits 0 and 4. For example, changed = 16 gives 16,
        // equal to 16, so the body may be skipped; changed = 17 or 0 gives a value other than 16,
        // so the body must run. dirty passes bit 0 on its own.
        boolean shouldExecute = (changed & 17) != 16;
        int dirty = changed & 1;
        // When this returns false, skipToGroupEnd() runs and no text is emitted for this pass.
        if (composer.shouldExecute(shouldExecute, dirty)) {
            // Unlike the code-title, placeholder and cancel labels, this call sets an explicit
            // color and a 14 sp size. It therefore passes the pair 24966 and 262122 rather than 6
            // and 262142 as its trailing masks.
            ComposeText.Text(
                    VoloTexts.ADVANCED,
                    null,
                    ColorKt.Color(4287273405L),
                    TextUnitKt.getSp(14),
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
                    composer,
                    24966,
                    0,
                    262122
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getLambda$1148084730$sing_box_Volo_1_0_4_otherRelease() {
        return lambda$1148084730;
    }

    private static final Unit lambda_1148084730$lambda$0(
            Composer composer, int changed) {
        // For the lambdas without a scope the mask is 3. For example, changed = 2 gives 2, so the
        // body may be skipped, while changed = 0 or 3 forces it to run.
        boolean shouldExecute = (changed & 3) != 2;
        int dirty = changed & 1;
        if (composer.shouldExecute(shouldExecute, dirty)) {
            // Draws the code title with color and size left at 0L, so the text takes its defaults
            // from ComposeText.Text.
            ComposeText.Text(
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
                    composer,
                    6,
                    0,
                    262142
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getLambda$1467454596$sing_box_Volo_1_0_4_otherRelease() {
        return lambda$1467454596;
    }

    private static final Unit lambda_1467454596$lambda$0(
            RowScope scope, Composer composer, int changed) {
        // Same null check on the scope as in the other RowScope lambdas.
        scope.getClass();
        boolean shouldExecute = (changed & 17) != 16;
        int dirty = changed & 1;
        if (composer.shouldExecute(shouldExecute, dirty)) {
            // The update button label uses ComposeText.White at 16 sp, the largest size among
            // these labels.
            ComposeText.Text(
                    VoloTexts.UPDATE_BUTTON,
                    null,
                    ComposeText.White,
                    TextUnitKt.getSp(16),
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
                    composer,
                    24966,
                    0,
                    262122
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getLambda$542569834$sing_box_Volo_1_0_4_otherRelease() {
        return lambda$542569834;
    }

    private static final Unit lambda_542569834$lambda$0(
            Composer composer, int changed) {
        // The skip test is the same as for the code title, since this lambda also has no RowScope
        // parameter.
        boolean shouldExecute = (changed & 3) != 2;
        int dirty = changed & 1;
        if (composer.shouldExecute(shouldExecute, dirty)) {
            // The placeholder text is drawn with default color and size, matching the code title
            // call.
            ComposeText.Text(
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
                    composer,
                    6,
                    0,
                    262142
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getLambda$812529752$sing_box_Volo_1_0_4_otherRelease() {
        return lambda$812529752;
    }

    private static final Unit lambda_812529752$lambda$0(
            RowScope scope, Composer composer, int changed) {
        // Same null check on the scope as in the other RowScope lambdas.
        scope.getClass();
        boolean shouldExecute = (changed & 17) != 16;
        int dirty = changed & 1;
        if (composer.shouldExecute(shouldExecute, dirty)) {
            // The code button label uses its own explicit color at 14 sp, with the same mask pair
            // as the advanced label.
            ComposeText.Text(
                    VoloTexts.CODE_BUTTON,
                    null,
                    ColorKt.Color(4290299104L),
                    TextUnitKt.getSp(14),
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
                    composer,
                    24966,
                    0,
                    262122
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getLambda$_63695947$sing_box_Volo_1_0_4_otherRelease() {
        return _lambda$_63695947;
    }

    private static final Unit lambda__63695947$lambda$0(
            RowScope scope, Composer composer, int changed) {
        scope.getClass();
        // The cancel lambda tests the same bits 0 and 4 as the other RowScope lambdas.
        boolean shouldExecute = (changed & 17) != 16;
        int dirty = changed & 1;
        if (composer.shouldExecute(shouldExecute, dirty)) {
            // The cancel label, like the code title and placeholder, leaves color and size at 0L
            // and passes 6 and 262142.
            ComposeText.Text(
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
                    composer,
                    6,
                    0,
                    262142
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}  // end of ComposableSingletons$VoloActivityKt
