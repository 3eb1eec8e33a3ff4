/*
 * One queue of entries inside a CompositeQueue; it reports the time of its head entry after
 * sorting with the owner's comparator.
 */
package app.fleet.schedule;

import java.util.Collections;
import java.util.LinkedList;

/**
 * Queue of timed entries, reporting the time of its head entry.
 */
public class TimedQueue implements Timed{

    public LinkedList<TimedEntry> entries = new LinkedList<>();
    public CompositeQueue owner;

    public boolean sorted = true;

    /**
     * The names array is not stored.
     */
    public TimedQueue(CompositeQueue owner, String[] names){
        this.owner = owner;
    }

    @Override
    public long getTime() {
        // The owner's comparator puts the latest time at the head; sorting needs a non-null owner,
        // and an empty queue reports 0.
        if(!sorted)
            Collections.sort(entries, owner.comparator);
        sorted = true;

        if(entries.size() > 0)
            return entries.peek().time;
        else
            return 0L;
    }
}
