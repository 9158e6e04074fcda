/*
 * Drives the plugin through its registered channel while acting as both registrar and result sink:
 * each call dispatches a MethodCall and reads back what success or notImplemented stored in reply.
 */
package plugin.wechat.flutter.isanye.cn.syflutterwechat;

import android.app.*;
import android.content.*;
import com.alipay.sdk.app.PayTask;
import io.flutter.plugin.common.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SyFlutterZfbPluginTest implements PluginRegistry.Registrar, MethodChannel.Result {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    BinaryMessenger messenger = new BinaryMessenger();
    /**
     * Starts as a marker that differs from any real reply, so an unanswered call stays visible.
     */
    Object reply = "none";

    public Activity activity() { return activity; }
    public Context context() { return activity; }
    public BinaryMessenger messenger() { return messenger; }
    public void success(Object reply) { this.reply = reply; }
    public void notImplemented() { reply = "notImplemented"; }

    @Before
    public void register() {
        SyFlutterZfbPlugin.registerWith(this);
        assertNull(call("register", null));
    }

    Object call(String method, String order) {
        // The order travels as argument obj, and a null order still gives a one-entry map.
        messenger.get("sy_flutter_zfb").handler.onMethodCall(new MethodCall(method, Collections.singletonMap("obj", order)), this);
        while (method.equals("pay") && ShadowLooper.shadowMainLooper().isIdle()) Thread.yield();
        ShadowLooper.idleMainLooper();
        return reply;
    }

    @Test
    public void answersEveryCall() {
        // Each pair is the status PayTask reports and the reply expected, so 6001 must answer -2.
        for (String[] status : new String[][] {{"9000", "0"}, {"6001", "-2"}, {"4000", "-1"}}) {
            PayTask.resultStatus = status[0];
            assertEquals(Integer.valueOf(status[1]), call("pay", "order"));
        }
        assertEquals("notImplemented", call("other", null));
        activity.sendBroadcast(new Intent(SyFlutterZfbPlugin.filterName).putExtra("errCode", 0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, reply);
        // Without errCode, the broadcast must answer -3.
        activity.sendBroadcast(new Intent(SyFlutterZfbPlugin.filterName));
        ShadowLooper.idleMainLooper();
        assertEquals(-3, reply);
    }
}
