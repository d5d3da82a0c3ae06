/*
 * Declares the built-in push channel as an IThirdPartyPushInterface reporting DINSAFERPUSH.
 * isSupport, init and register all return false, so SyvazoPushCore's init loop never selects it.
 * bindAlias does nothing.
 */
package com.syvazo.dinsaferpush;

import android.content.Context;

import com.syvazo.dinsaferpush.core.AliasCallback;
import com.syvazo.dinsaferpush.interf.AbsThirdPartyPushInterface;
import com.syvazo.dinsaferpush.interf.ISyvazoPushInterface;

/**
 * Syvazo Push Channel
 */
public final class SyvazoPushInterface extends AbsThirdPartyPushInterface implements ISyvazoPushInterface {

    public SyvazoPushInterface() {

        // Points the inherited key fields at this SDK's app-id and app-key meta-data names.
        this.KEY_APP_ID = Const.appIdMetaKey;

        this.KEY_APP_KEY = Const.appKeyMetaKey;

    }

    @Override
    public boolean isSupport(Context context) {
        return false;
    }

    @Override
    public boolean init(Context context) {
        return false;
    }

    @Override
    public boolean register(Context context) {
        return false;
    }

    @Override
    public void bindAlias(String alias, AliasCallback aliasCallback) {

    }

    @Override
    public PushChannel getChannel() {
        return PushChannel.DINSAFERPUSH;
    }
}
