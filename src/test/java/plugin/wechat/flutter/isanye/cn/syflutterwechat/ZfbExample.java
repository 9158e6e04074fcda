/*
 * Prints the reply to one pay call whose order comes from system property order.
 */
package plugin.wechat.flutter.isanye.cn.syflutterwechat;

import org.junit.Test;

public class ZfbExample extends SyFlutterZfbPluginTest {
    @Test
    public void run() {
        System.out.println("reply: " + call("pay", System.getProperty("order")));
    }
}
