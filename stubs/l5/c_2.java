/* Stand-in for Flutter's BinaryReply-style callback: t(reply) receives Dart's reply. */
package l5;

public interface c_2 {
    void t(Object reply);
}
