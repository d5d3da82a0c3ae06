/*
 * Serializable holder for the outcome of a push command: a type string, an integer result code, an
 * error message, the push channel involved and a map of extra values. The extra map is created
 * with the object and never reassigned, so it is never null. Setters store their values as given.
 * The one exception is setExtra, which copies entries into the owned map instead of keeping the
 * caller's map.
 */
package com.syvazo.dinsaferpush.entity;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.annotation.DontProguard;
import com.syvazo.dinsaferpush.core.DLog;

import java.io.Serializable;
import java.util.HashMap;

@DontProguard
public class SyvazoPushCommand implements Serializable {
    private String commandType;
    private int resultCode;
    private String errorMsg;
    private PushChannel pushChannel;
    /**
     * Created once here and only cleared or filled afterwards, so toString and callers of getExtra
     * never see null.
     */
    private HashMap<String, Object> extra = new HashMap<>();

    public String getCommandType() {
        return commandType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the live map, so changes made through it change this command directly.
     */
    public HashMap<String, Object> getExtra() {
        return extra;
    }

    public PushChannel getPushChannel() {
        return pushChannel;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Replaces the contents rather than the reference, so later edits to the caller's map do not
     * reach this command. A null argument is logged and ignored, leaving the current entries in
     * place.
     */
    public void setExtra(HashMap<String, Object> extra) {
        if (this.extra == null || extra == null) {
            DLog.e("SyvazoPush", this.getClass().getSimpleName()+ " --> setExtra(Map): this.extra==null");
            return;
        }
        this.extra.clear();
        this.extra.putAll(extra);
    }

    public void setPushChannel(PushChannel pushChannel) {
        this.pushChannel = pushChannel;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "SyvazoPushCommand {" +
                "commandType='" + commandType + '\'' +
                ", resultCode=" + resultCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", pushChannel=" + pushChannel +
                ", extra=" + extra +
                '}';
    }
}
