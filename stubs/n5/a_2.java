/* Stand-in for Flutter's injector: f() the process-wide one, T its loader. */
package n5;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public final Object T = new f5.d();

    public static a_2 f() {
        return INSTANCE;
    }
}
