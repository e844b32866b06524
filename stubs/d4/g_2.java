/* Stand-in for Play Services' OnSuccessListener: c(result). */
package d4;

public interface g_2 {
    void c(Object result);
}
