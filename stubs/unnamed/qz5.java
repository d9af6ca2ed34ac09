// Stand-in name for androidx.compose.foundation.layout.RowScope, as the app's lambdas receive it.
package unnamed;

import androidx.compose.foundation.layout.RowScope;

public final class qz5 {
    public final RowScope scope;

    qz5(RowScope scope) {
        this.scope = scope;
    }
}
