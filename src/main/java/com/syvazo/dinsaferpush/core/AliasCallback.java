/*
 * Reports whether an alias request succeeded, or failed with a message.
 */
package com.syvazo.dinsaferpush.core;

import com.syvazo.dinsaferpush.annotation.DontProguard;

@DontProguard
public interface AliasCallback {

    void onSuccess();

    void onFail(String message);

}
