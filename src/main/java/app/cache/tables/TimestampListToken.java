package app.cache.tables;

import com.google.gson.reflect.TypeToken;
import com.pelrilio.torreren.model.entities.misc.Timestamp;

import java.util.LinkedList;

/** Gson type of the Timestamp list stored in the calls table. */
public class TimestampListToken extends TypeToken<LinkedList<Timestamp>> {
    public TimestampListToken(CallCache cache) {
    }
}
