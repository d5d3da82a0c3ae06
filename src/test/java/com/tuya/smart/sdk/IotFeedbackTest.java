/*
 * Runs feedback calls through FeedbackManager and FeedbackModel: fetch the types, send a message,
 * fetch its thread, have the cloud reply, and fetch again with a second model. The second fetch
 * must return the message and the reply in order. The first model's cache must then hold both as
 * well, although it was not fetched again, so models for the same user and type share one cache.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;

import com.tuya.smart.common.FeedbackManager;
import com.tuya.smart.common.FeedbackModel;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Feedback: types, send, threads, and the cached list fetched by increments. */
@RunWith(RobolectricTestRunner.class)
public class IotFeedbackTest extends IotCallbackTest {

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackIsSentAndItsThreadIsCachedByIncrements() throws Exception {
        login("u1");
        FeedbackManager feedback = FeedbackManager.getInstance();
        List<FeedbackTypeRespBean> types = (List<FeedbackTypeRespBean>) ok(ITuyaDataCallback.class, feedback::getFeedbackType);
        // Three types are offered, and the second has type 2 with the name device.
        assertEquals("3 2 device", types.size() + " " + types.get(1).getType() + " " + types.get(1).getName());
        FeedbackMsgBean sent = (FeedbackMsgBean) ok(ITuyaDataCallback.class, cb -> feedback.addFeedback("Plug drops off", "u1@example.com", 2, cb));
        assertEquals("Plug drops off", sent.getContent());

        FeedbackModel thread = new FeedbackModel(app, null, "u1", 2);
        // Before any reply the thread holds only the message just sent.
        assertEquals(1, ((List<?>) ok(ITuyaDataCallback.class, thread::fetchFeedbackList)).size());
        // The cloud adds a reply to user u1's type-2 thread.
        iot.cloud.areas.feedback.reply("u1", 2, "Try a new Wi-Fi channel");
        List<FeedbackMsgBean> cached = (List<FeedbackMsgBean>) ok(ITuyaDataCallback.class, new FeedbackModel(app, null, "u1", 2)::fetchFeedbackList);
        assertEquals("Plug drops off|Try a new Wi-Fi channel", cached.get(0).getContent() + "|" + cached.get(1).getContent());
        assertEquals(2, thread.getCachedFeedback().size());
        List<FeedbackBean> threads = (List<FeedbackBean>) ok(ITuyaDataCallback.class, feedback::getFeedbackList);
        // The user has one thread, of type 2.
        assertEquals("1 2", threads.size() + " " + threads.get(0).getType());
    }
}
