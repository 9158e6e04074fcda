// Stand-in for Flutter's host API: a named channel that keeps its call handler.
package io.flutter.plugin.common;

public class MethodChannel {
    public MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        // This registers on construction, unlike in Flutter.
        messenger.put(name, this);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);
        void notImplemented();
    }
}
