/*
 * Push contract that adds alias binding with a callback reporting the result.
 */
package com.syvazo.dinsaferpush.interf;

import com.syvazo.dinsaferpush.core.AliasCallback;

/**
 * 推送接口
 */
public interface ISyvazoPushInterface extends IThirdPartyPushInterface {
    void bindAlias(String alias, AliasCallback callBack);
}
