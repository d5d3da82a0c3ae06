/*
 * Serializable push message carrying an id, channel, title, description, alias and a map of extra
 * values. toBundle copies every field into an Android Bundle under fixed string keys, for passing
 * the message through intents. The extra map is created with the object and setExtra only copies
 * into it, so the map is always the same non-null HashMap.
 */
package com.syvazo.dinsaferpush.entity;

import android.os.Bundle;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.annotation.DontProguard;
import com.syvazo.dinsaferpush.core.DLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * push message
 */
@DontProguard
public class SyvazoPushMessage implements Serializable {
    private String messageId;
    private PushChannel pushChannel;
    private String title;
    private String description;

    private String alias;
    /**
     * Never reassigned, so the Serializable cast in toBundle and the toString call on it cannot
     * meet null.
     */
    private Map<String, Object> extra = new HashMap<>();

    /**
     * Bundle keys written by toBundle; any code reading the Bundle back must use the same strings.
     */
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_PUSH_CHANNEL = "push_channel";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_EXTRA = "extra";

    public String getAlias() {
        return alias;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public String getMessageId() {
        return messageId;
    }

    public PushChannel getPushChannel() {
        return pushChannel;
    }

    public String getTitle() {
        return title;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Copies entries into the owned map, so the caller keeps control of its own map. A null
     * argument only logs, and the existing entries stay.
     */
    public void setExtra(Map<String, Object> extra) {
        if (this.extra == null || extra == null) {
            DLog.e("SyvazoPush", this.getClass().getSimpleName()+ " --> setExtra(Map): this.extra==null");
            return;
        }
        this.extra.clear();
        this.extra.putAll(extra);
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPushChannel(PushChannel pushChannel) {
        this.pushChannel = pushChannel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a new Bundle on each call. Null fields are stored as null values under their keys
     * rather than being left out.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        //按照顺序来填写
        bundle.putString(KEY_MESSAGE_ID, getMessageId());
        bundle.putSerializable(KEY_PUSH_CHANNEL, getPushChannel());
        bundle.putString(KEY_TITLE, getTitle());
        bundle.putString(KEY_DESCRIPTION, getDescription());
        bundle.putString(KEY_ALIAS, getAlias());
        // The cast holds because the field is always the HashMap created above. Each value inside
        // must itself be serializable for the Bundle to be written out.
        bundle.putSerializable(KEY_EXTRA, (Serializable) getExtra());
        return bundle;
    }

    @Override
    public String toString() {
        return "SyvazoPushMessage {" +
                "messageId='" + messageId + '\'' +
                ", pushChannel=" + pushChannel +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", alias='" + alias + '\'' +
                ", extra=" + extra.toString() +
                '}';
    }
}
