// Stand-in for the camera SDK's worker thread (com.velrevia, not served by any registry): a Thread that runs
// while isRunning holds, with a sleep that callers use without handling interruption.
package com.velrevia.base;

public class HiThread extends Thread {
    public volatile boolean isRunning = false;

    public void startThread() {
        isRunning = true;
        start();
    }

    public void stopThread() {
        isRunning = false;
        interrupt();
        if (Thread.currentThread() != this) {
            try {
                join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void sleep(int millis) {
        try {
            Thread.sleep(Math.max(millis, 0));
        } catch (InterruptedException e) {
            // stopThread interrupts a sleeping worker so that it sees isRunning at once
        }
    }
}
