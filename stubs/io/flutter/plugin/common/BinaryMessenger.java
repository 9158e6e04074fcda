// Stand-in for Flutter's host API: the host's messenger, its channels by name.
package io.flutter.plugin.common;

/**
 * This is a map, not Flutter's interface.
 */
public class BinaryMessenger extends java.util.HashMap<String, MethodChannel> {
}
