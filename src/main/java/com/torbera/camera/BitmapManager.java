/*
 * Routes thumbnail and file-descriptor bitmap decoding through one shared instance that keeps
 * status per calling thread in a weak map. Each decode first checks that thread's state and
 * returns null without decoding when the state is CANCEL. getThumbnail flags the status as
 * decoding and notifies waiters when it finishes. decodeFileDescriptor records the thread's
 * Options only while its decode runs.
 */
package com.torbera.camera;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileDescriptor;
import java.util.WeakHashMap;

public class BitmapManager {

    private static BitmapManager instance = null;

    private static enum State {CANCEL, ALLOW}

    private static class ThreadStatus {
        @SuppressWarnings("unused")
        public State state = State.ALLOW;
        public BitmapFactory.Options options;
        public boolean decoding;

        @Override
        @SuppressWarnings("unused")
        public String toString() {
            String s;
            if (state == State.CANCEL) {
                s = "Cancel";
            } else if (state == State.ALLOW) {
                s = "Allow";
            } else {
                s = "?";
            }
            return "thread state = " + s + ", options = " + options;
        }
    }

    /**
     * Weak keys let an entry drop out once its thread is no longer referenced, so statuses of
     * finished threads do not accumulate.
     */
    private final WeakHashMap<Thread, ThreadStatus> threadStatuses = new WeakHashMap<Thread, ThreadStatus>();

    private BitmapManager() {
    }

    /**
     * Creates and stores an ALLOW status on first lookup, so callers always receive a non-null
     * entry.
     */
    private synchronized ThreadStatus getThreadStatus(Thread thread) {
        ThreadStatus status = threadStatuses.get(thread);
        if (status == null) {
            status = new ThreadStatus();
            threadStatuses.put(thread, status);
        }
        return status;
    }

    private synchronized void setThreadOptions(Thread thread, BitmapFactory.Options options) {
        ThreadStatus status = getThreadStatus(thread);
        status.options = options;
    }

    /**
     * Uses a plain get rather than getThreadStatus. It therefore relies on setThreadOptions having
     * created the entry first, as decodeFileDescriptor ensures.
     */
    private synchronized void clearThreadOptions(Thread thread) {
        ThreadStatus status = threadStatuses.get(thread);
        status.options = null;
    }

    private synchronized boolean canDecode(Thread thread) {
        ThreadStatus status = threadStatuses.get(thread);
        if (status == null) {
            // allow decoding by default
            return true;
        }
        return (status.state != State.CANCEL);
    }

    public final Bitmap getThumbnail(ContentResolver cr, long origId) {

        Bitmap b = null;
        Thread t = Thread.currentThread();
        ThreadStatus status = getThreadStatus(t);

        if (canDecode(t)) {

            try {
                // The flag changes under the status's own monitor. The notifyAll in the finally
                // block wakes any thread waiting on that monitor, even when the thumbnail call
                // throws.
                synchronized (status) {
                    status.decoding = true;
                }
                // The thread id is passed as the request's group id. MINI_KIND selects the smaller
                // thumbnail size.
                b = MediaStore.Images.Thumbnails.getThumbnail(cr, origId, t.getId(),
                        MediaStore.Images.Thumbnails.MINI_KIND, null);

            } finally {
                synchronized (status) {
                    status.decoding = false;
                    status.notifyAll();
                }
            }

        } else {
            Log.d("BitmapManager", "Thread " + t + " is not allowed to decode.");
        }

        return b;
    }

    /**
     * Creates the single instance lazily. The class-level lock keeps two threads from each
     * creating one.
     */
    public static synchronized BitmapManager getInstance() {

        if (instance == null) {
            instance = new BitmapManager();
        }

        return instance;
    }

    public final Bitmap decodeFileDescriptor(FileDescriptor fd, BitmapFactory.Options options) {

        // Options already flagged mCancel return null before any thread state is created or
        // consulted.
        if (options.mCancel) {
            return null;
        }

        Thread t = Thread.currentThread();

        Bitmap b = null;

        if (canDecode(t)) {
            // The options are stored for this thread only for the duration of the decode call.
            setThreadOptions(t, options);
            b = BitmapFactory.decodeFileDescriptor(fd, null, options);
            clearThreadOptions(t);
        } else {
            Log.d("BitmapManager", "Thread " + t + " is not allowed to decode.");
        }
        return b;
    }
}
