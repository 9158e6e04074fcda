/*
 * Bridges the "sy_flutter_zfb" method channel to the Alipay SDK's PayTask. Flutter calls
 * "register" to build the PayTask, then "pay", which keeps the call's Result in a static field and
 * runs payV2 on a new thread. The outcome returns through a Handler, where the status is mapped to
 * an integer for Flutter. A broadcast receiver for "zfbCallback" answers the same stored Result
 * with the intent's "errCode" extra.
 */
package plugin.wechat.flutter.isanye.cn.syflutterwechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.matrix.chatverbalflutter.payAli.PayResult;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

/**
 * 封装 支付宝 API
 */
public class SyFlutterZfbPlugin implements MethodChannel.MethodCallHandler {
    private static final String TAG = "SyFlutterZfbPlugin>>";

    private PluginRegistry.Registrar registrar;
    private PayTask alipay;
    private static final int THUMB_SIZE = 150;
    public static final String filterName = "zfbCallback";
    /**
     * Shared by the Handler and the broadcast receiver, and holds the Result of the latest "pay"
     * call, so each pay overwrites the one before it.
     */
    private static MethodChannel.Result result;
    private static BroadcastReceiver zfbpayCallbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without an "errCode" extra reports -3.
            Integer errCode = intent.getIntExtra("errCode", -3);
            result.success(errCode);
        }
    };

    private SyFlutterZfbPlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "sy_flutter_zfb");
        channel.setMethodCallHandler(new SyFlutterZfbPlugin(registrar));
        // 注册广播
        registrar.context().registerReceiver(zfbpayCallbackReceiver, new IntentFilter(filterName));
    }

    @Override
    public void onMethodCall(final MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "register":
                register(call, result);
                break;
            case "pay":{
                // Must be stored before pay starts, because both completion paths read this static
                // field.
                SyFlutterZfbPlugin.result = result;
                pay(call);
            }
            break;
            default:
                result.notImplemented();
                break;
        }
    }

    private void register(MethodCall call, MethodChannel.Result result) {
        // pay uses this PayTask, so "register" has to come before "pay".
        alipay = new PayTask(registrar.activity());
        result.success(null);
    }

    private void pay(final MethodCall call) {
        Runnable payRunnable = new Runnable(){
            public void run() {
                // 调用支付
                Map<String,String> payV2Result = alipay.payV2(call.argument("obj"), true);
                // 异步线程发送
                Message message = new Message();
                message.what = 1;
                message.obj = payV2Result;
                // A what of 1 selects the case in handleMessage that converts the result.
                mHandler.sendMessage(message);
            }
        };
        // payV2 blocks, so it runs on its own thread rather than the caller's.
        new Thread(payRunnable).start();
    }

    // 回调监听
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs the plugin, so
        // Flutter is answered on that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // "9000" sends 0 and "6001" sends -2; any other status sends -1, so a
                        // status of "1" sends -1.
                        result.success(0);
                    } else if (resultStatus.equals("6001")) {
                        result.success(-2);
                    } else {
                        result.success(-1);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
}
