/* Stand-in for a shared Runnable lambda class; kind 7 is CameraRepository's "camera released" step. */
package com.cloudwebrtc.webrtc.audio;

public final class a_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind != 7) throw new UnsupportedOperationException("kind " + kind);
        // The released camera leaves c; the last one completes the deinit completer and clears d, e.
        f0.p0_2 repository = (f0.p0_2) first;
        synchronized (repository.a) {
            repository.c.remove(second);
            if (repository.c.isEmpty()) {
                repository.e.set(null);
                repository.d = null;
                repository.e = null;
            }
        }
    }
}
