package app.fleet.schedule;

/**
 * Something with an associated time.
 */
public interface Timed {

    /**
     * Shared by entries and queues so one comparator orders both.
     */
    public long getTime();
}
