// Stand-in name for androidx.compose.runtime.Composer, as the app's lambdas receive it; yr2 is the one kind.
package unnamed;

public interface wv0 {
}
