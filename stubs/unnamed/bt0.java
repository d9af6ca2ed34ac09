// Stand-in name for Compose's composableLambdaInstance(key, tracked, block): a composable lambda that
// runs block, an app lambda taking stand-in types. The real composer and scope become those types here.
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;

public final class bt0 implements tq2, uq2, FunctionBase<Unit> {
    private final Body body;
    private final ComposableLambda lambda;

    public bt0(Object block, boolean tracked, int key) {
        body = new Body(block);
        lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, body);
    }

    @Override
    public int getArity() {
        return body.getArity();
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        lambda.invoke(composer, changed);
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(RowScope scope, Composer composer, Integer changed) {
        lambda.invoke(scope, composer, changed);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private static final class Body implements Function2<Composer, Integer, Object>,
            Function3<RowScope, Composer, Integer, Object>, FunctionBase<Object> {
        private final Object block;

        Body(Object block) {
            this.block = block;
        }

        /** Kotlin's casts to a function type check this arity: 3 with a scope, else 2. */
        @Override
        public int getArity() {
            return block instanceof Function3 ? 3 : 2;
        }

        @Override
        public Object invoke(Composer composer, Integer changed) {
            return ((Function2<wv0, Integer, Object>) block).invoke(new yr2(composer), changed);
        }

        @Override
        public Object invoke(RowScope scope, Composer composer, Integer changed) {
            return ((Function3<qz5, wv0, Integer, Object>) block).invoke(new qz5(scope), new yr2(composer), changed);
        }
    }
}
