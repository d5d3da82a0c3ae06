package com.syvazo.player;

import com.velrevia.control.HiCamera;

/**
 * The app's camera: a HiCamera that IPCData keeps, and so serializable with it.
 */
public class MyCamera extends HiCamera {

    /**
     * Passes the uid, user name and password to HiCamera, in that order.
     */
    public MyCamera(String uid, String username, String password) {
        super(uid, username, password);
    }
}
