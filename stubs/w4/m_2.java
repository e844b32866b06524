/* Stand-in for the scanner plugin's result callback: f(result). */
package w4;

public interface m_2 {
    void f(Object result);
}
