/* Stand-in for Flutter's MethodCall: method name a, arguments b, a(key) one argument of a Map. */
package l5;

import java.util.Map;

public final class o_2 {
    public final String a;
    public final Object b;

    public o_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    public Object a(String key) {
        if (b == null) return null;
        return ((Map) b).get(key);
    }
}
