// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: when a job
// runs: at once, or within a window of seconds from its scheduling.
package com.firebase.jobdispatcher;

public final class Trigger {
    public static final Trigger NOW = new Trigger(0, 0);

    final int windowStart;
    final int windowEnd;

    Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        // No range check; the library throws on negative or inverted windows.
        return new Trigger(windowStart, windowEnd);
    }

    boolean isNow() {
        return windowEnd == 0;
    }
}
