/*
 * Stand-in for the video library's frame queue (com.microembed.sccodec; served by no registry): frames
 * in arrival order, filled by the network thread and emptied by the decode thread.
 */
package com.microembed.sccodec;

import java.util.concurrent.ConcurrentLinkedQueue;

public class QueueOfVideoByte extends ConcurrentLinkedQueue<VideoDataBuf> {
}
