/* Stand-in for Play Services' OnFailureListener. */
package d4;

public interface f_2 {
    void onFailure(Exception e);
}
