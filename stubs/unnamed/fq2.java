// Stand-in name for kotlin.jvm.functions.Function1: a one-argument function.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface fq2<R> extends Function1<Object, R> {
}
