/* Stand-in for kotlinx.coroutines' Deferred: a job whose f() is the completed value. */
package q6;

public class c0_2 extends l1_2 {
    public Object f() {
        return H();
    }
}
