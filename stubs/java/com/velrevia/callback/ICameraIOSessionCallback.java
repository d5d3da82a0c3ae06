// Stand-in for the camera SDK's session listener (com.velrevia, not served by any registry).
package com.velrevia.callback;

import com.velrevia.control.HiCamera;

public interface ICameraIOSessionCallback {
    void receiveSessionState(HiCamera camera, int state);

    void receiveIOCtrlData(HiCamera camera, int command, byte[] data, int result);
}
