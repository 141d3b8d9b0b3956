package net.sf.dc.processes;

/**
 * A background task. Its run method checks isCancelled and stops once it is set.
 */
public abstract class DataTask extends Thread {

    private volatile boolean cancelled;

    /**
     * A cancelled task no longer counts as running, even while its thread ends.
     */
    public boolean isRunning() {
        return this.isAlive() && !this.cancelled;
    }

    public void cancel() {
        this.cancelled = true;
    }

    protected boolean isCancelled() {
        return this.cancelled;
    }
}
