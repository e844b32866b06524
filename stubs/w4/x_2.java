/* Stand-in for the scanner plugin's error callback: f(message). */
package w4;

public interface x_2 {
    void f(String message);
}
