// Stand-in name for kotlin.Unit: the type of the one Unit value, mj7.a.
package unnamed;

public final class mj7 {
    public static final mj7 a = new mj7();

    private mj7() {}
}
