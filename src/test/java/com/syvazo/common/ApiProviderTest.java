/*
 * Runs the app's API client against an AppCloud server started for each test with one user, u1,
 * who owns dev1. A good login returns the user and the device list. A wrong password, and a body
 * that carries only a status, both raise NetWorkException with the server's status. ApiInterceptor
 * turns a POST with an empty body into a form body before it is sent.
 */
package com.syvazo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.http.ApiInterceptor;
import com.syvazo.http.NetWorkException;
import com.syvazo.http.ResponseConverterFactory;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.StringResponseEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import standin.AppCloud;

@RunWith(RobolectricTestRunner.class)
public class ApiProviderTest {
    private final AppCloud cloud = new AppCloud();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. The value start returns is stored under
        // "apikey", the host the client calls.
        ApiKeyStore.Put("apikey", cloud.start(0));
        cloud.addUser("u1", "pw1", "dev1");
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    /** The cloud reads only the encrypted form; its encrypted Result is decrypted, other statuses throw. */
    @Test
    public void callsAreEncryptedAndAnswersDecrypted() throws Exception {
        LoginResponse user = ApiProvider.getApi().login("u1", "pw1").execute().body();

        assertEquals("u1", user.getResult().getUid());
        assertEquals("dev1", user.getResult().getDevice().get(0).getDeviceid());
        try {
            // A rejected login yields no body: execute itself throws NetWorkException with the
            // server's status, -11, and its message.
            ApiProvider.getApi().login("u1", "wrong").execute();
            fail();
        } catch (NetWorkException e) {
            assertEquals(-11, e.getStatus());
            assertEquals("wrong account or password", e.getMessage());
        }
        try {
            // Calls the converter directly on a body with only Status -3, passing null for the
            // last argument. This shows that a non-success status throws even outside a real call.
            ResponseConverterFactory.create().responseBodyConverter(StringResponseEntry.class, new Annotation[0], null)
                    .convert(ResponseBody.create(null, "{\"Status\":-3}"));
            fail();
        } catch (NetWorkException e) {
            assertEquals(-3, e.getStatus());
        }
    }

    /** A post without a form body (the device's Wi-Fi list refresh) goes out as an empty form. */
    @Test
    public void bodyLessPostPassesTheInterceptor() throws Exception {
        MockWebServer device = new MockWebServer();
        device.enqueue(new MockResponse().setBody("{\"Status\":1}"));
        device.start();
        // Removed, so no stored cloud address is present while the device request goes through the
        // interceptor.
        ApiKeyStore.Delete("apikey");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiInterceptor()).build();

        // A zero-length body with no media type: a post with no form fields at all.
        client.newCall(new Request.Builder().url(device.url("/refreshlistwlan")).post(RequestBody.create(null, new byte[0])).build()).execute();

        // The interceptor replaced the empty body with the form "gm=1", and that is what the
        // server received.
        assertEquals("gm=1", device.takeRequest().getBody().readUtf8());
        device.shutdown();
    }
}
