/* Stand-in for Flutter's platform views controller; no platform views are shown here. */
package io.flutter.plugin.platform;

public final class k_2 {
}
