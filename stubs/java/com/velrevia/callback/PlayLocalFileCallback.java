// Stand-in for the camera SDK's local playback listener (com.velrevia, not served by any registry).
package com.velrevia.callback;

public interface PlayLocalFileCallback {
    /** state: 0 opened, 1 first frame, 2 frame shown at curTime, 3 end, 4 stopped; 10..14 the same for MP4 conversion. */
    void callbackplaylocal(int width, int height, int fileTime, int curTime, int audioType, int state);
}
