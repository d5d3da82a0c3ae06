// Stand-in for a Xiaomi push message (see MiPushClient).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final String content;
    private final String title;
    private final String description;
    private final HashMap<String, String> extra;

    public MiPushMessage(String content, String title, String description, Map<String, String> extra) {
        this.content = content;
        this.title = title;
        this.description = description;
        this.extra = new HashMap<>(extra);
    }

    public String getContent() {
        return content;
    }

    /**
     * Topic, alias and account are always null here; the Xiaomi SDK returns those the message
     * carries.
     */
    public String getTopic() {
        return null;
    }

    public String getAlias() {
        return null;
    }

    public String getUserAccount() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
