package com.tencent.mm.modelimage.loader.queue;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * An unbounded queue that hands its elements out first in, first out, safe across threads.
 */
public class FIFOBlockingQueue<E> extends LinkedBlockingQueue<E> {
}
