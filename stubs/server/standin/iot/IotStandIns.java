package standin.iot;

import android.content.Context;

import com.tuya.smart.android.network.TuyaSmartNetWork;

import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Starts the IoT cloud, its MQTT broker and one plug on loopback and points the SDK's settings at
 * them (call before TuyaSdk.init). Timeouts of the SDK's own waits come from settings too.
 */
public class IotStandIns {
    public static final String APP_ID = "app-1";
    public static final String APP_SECRET = "secret-1";
    public static final String PLUG_PRODUCT = "dinnetplug1";
    public final IotCloud cloud;
    public final MqttBroker broker;
    public final IotPlug plug;
    public final int appLanPort;

    public IotStandIns(Context context, String plugId, String lanVersion) throws Exception {
        cloud = new IotCloud(APP_ID, APP_SECRET);
        cloud.addProduct(PLUG_PRODUCT, "Plug", "{\"1\":{\"id\":\"1\",\"code\":\"switch\",\"type\":\"bool\",\"mode\":\"rw\"}}");
        broker = new MqttBroker(cloud);
        plug = new IotPlug(cloud, broker.port(), plugId, PLUG_PRODUCT, lanVersion);
        try (DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            appLanPort = free.getLocalPort();
        }
        context.getSharedPreferences(TuyaSmartNetWork.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString("app_id", APP_ID).putString("app_secret", APP_SECRET)
                .putString("api_url", cloud.url()).putString("mqtt_host", "127.0.0.1").putInt("mqtt_port", broker.port())
                .putInt("ez_port", plug.ezPort()).putInt("ez_interval_ms", 100).putInt("ap_port", plug.apPort())
                .putInt("lan_udp_port", appLanPort).putInt("lan_tcp_port", plug.lanPort())
                .putInt("http_timeout_ms", 5000).commit();
    }

    public void close() throws Exception {
        plug.close();
        broker.close();
        cloud.close();
    }
}
