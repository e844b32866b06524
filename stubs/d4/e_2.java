/* Stand-in for Play Services' OnCompleteListener. */
package d4;

public interface e_2 {
    void onComplete(j_2 task);
}
