package app.dialog;

import com.pelrilio.torreren.model.entities.misc.EventNote;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import java.util.Comparator;

/**
 * Orders notes newest first by their update time.
 */
public class NotesUpdatedAtComparator implements Comparator {
    public NotesUpdatedAtComparator(ViewNotesDialog dialog) {}

    @Override
    public int compare(Object o1, Object o2) {
        EventNote note1 = (EventNote) o1;
        EventNote note2 = (EventNote) o2;
        // Comparing note2's time with note1's puts later updates first. For example, times 2000
        // and 5000 put the 5000 note ahead.
        return Long.compare(TimestampFormatting.fromUtc(note2.getUpdatedAt()), TimestampFormatting.fromUtc(note1.getUpdatedAt()));
    }
}
