/* Stand-in for Kotlin's string helpers: startsWith and split, handed on to kotlin-stdlib. */
package o6;

import java.util.List;

import kotlin.text.StringsKt;

public final class m_2 {
    public static boolean l(String value, String prefix, boolean ignoreCase) {
        return value != null && StringsKt.startsWith(value, prefix, ignoreCase);
    }

    public static List<String> k(String value, String[] delimiters) {
        return StringsKt.split(value, delimiters, false, 0);
    }
}
