// Stand-in for the camera SDK's frame queue (com.velrevia, not served by any registry): a thread-safe FIFO.
package com.velrevia.data;

import java.util.concurrent.ConcurrentLinkedDeque;

public class FrameQueue {
    private final ConcurrentLinkedDeque<FrameData> frames = new ConcurrentLinkedDeque<>();

    public int getCount() {
        return frames.size();
    }

    public void addLast(FrameData frame) {
        frames.addLast(frame);
    }

    public FrameData removeHead() {
        return frames.pollFirst();
    }

    public void removeAll() {
        frames.clear();
    }
}
