// Stand-in name for kotlin.io.ByteStreamsKt.copyTo(InputStream, OutputStream).
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public final class e54 {
    public static long d(InputStream in, OutputStream out) {
        return ByteStreamsKt.copyTo(in, out, 8 * 1024);
    }
}
