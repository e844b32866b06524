/* A tag and a mode under which a type is registered with EncoderRegistry. */
package app.profiling;

public final class Registration {
    public final int tag;
    public final Mode mode;

    public Registration(int tag, Mode mode) {
        this.tag = tag;
        this.mode = mode;
    }
}
