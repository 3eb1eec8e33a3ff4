/*
 * Groups TimedQueues and reports as its own time that of the queue holding the latest time. It
 * also flattens the entries of all queues into one list in ascending time order.
 */
package app.fleet.schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * A collection of TimedQueues whose entries can be listed in time order.
 */
public class CompositeQueue implements Timed {

    public boolean sorted = false;
    public Comparator<Timed> comparator = new Comparator<Timed>() {
        @Override
        public int compare(Timed lhs, Timed rhs) {
            // Comparing rhs to lhs sorts later times first; for example, times 5 and 9 order as 9,
            // 5. TimedQueue uses the same comparator.
            return Long.compare(rhs.getTime(), lhs.getTime());
        }
    };

    public LinkedList<TimedQueue> queues = new LinkedList<>();

    /**
     * The title is not stored.
     */
    public CompositeQueue(String title){

    }

    // Time of the queue sorted first (latest time first)
    @Override
    public long getTime() {
        // The sort runs only while sorted is false, and nothing here sets it back, so queues added
        // later are not re-sorted.
        if(!sorted)
            Collections.sort(queues, comparator);
        sorted = true;
        // An empty composite reports 0.
        if(queues.size() > 0)
            return queues.getFirst().getTime();
        return 0L;
    }

    public ArrayList<TimedEntry> getEntries() {

        ArrayList<TimedEntry> entries = new ArrayList<>();
        for(TimedQueue tq : queues){
            entries.addAll(tq.entries);
        }

        // This is ascending, the opposite of the comparator; Collections.sort is stable, so equal
        // times keep queue order.
        Collections.sort(entries, new Comparator<TimedEntry>() {
            @Override
            public int compare(TimedEntry lhs, TimedEntry rhs) {
                return Long.compare(lhs.time, rhs.time);
            }
        });

        return entries;
    }
}
