/*
 * Stand-in for the video library's playback pacing (com.microembed.sccodec; served by no registry):
 * after each shown frame, waits as long as the frame times say, shorter while frames queue up.
 */
package com.microembed.sccodec;

public class VideoSleep {

    private static final int DEFAULT_INTERVAL_MS = 40;
    private static int lastTime = -1;

    /** time: the shown frame's time in ms; surplus: frames still queued. */
    public static void opeartion(int time, int surplus) {
        int interval;
        synchronized (VideoSleep.class) {
            interval = time - lastTime;
            if (lastTime < 0 || interval <= 0 || interval > 1000) {
                interval = DEFAULT_INTERVAL_MS;
            }
            lastTime = time;
        }
        try {
            Thread.sleep(interval * 2L / (2 + Math.max(0, surplus)));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
