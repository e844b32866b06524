/* Encodes a value into a target. */
package app.encoding;

public interface DataEncoder {
    void encode(Object obj, Object obj2);
}
