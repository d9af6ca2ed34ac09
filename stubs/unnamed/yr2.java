// Stand-in name for the Compose runtime's composer: hands on to the real Composer that Compose passes in.
package unnamed;

import androidx.compose.runtime.Composer;

public final class yr2 implements wv0 {
    public final Composer composer;

    yr2(Composer composer) {
        this.composer = composer;
    }

    /** Whether this group runs: when its parameters changed or the composer is not skipping. */
    public boolean O(int dirty, boolean shouldExecute) {
        return shouldExecute || !composer.getSkipping();
    }

    /** Skips to the end of the current group. */
    public void R() {
        composer.skipToGroupEnd();
    }
}
