/* Stand-in for Kotlin's Charsets: a is UTF-8. */
package o6;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
