/* Stand-in for Kotlin's Ref.ObjectRef: one mutable slot S shared with a lambda. */
package i6;

public final class q_2 {
    public Object S;
}
