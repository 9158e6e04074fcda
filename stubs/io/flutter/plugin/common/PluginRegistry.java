// Stand-in for Flutter's host API: what the host hands a plugin on registration.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

public interface PluginRegistry {
    interface Registrar {
        Activity activity();
        Context context();
        BinaryMessenger messenger();
    }
}
