package app.cache.tables;

import com.google.gson.reflect.TypeToken;
import com.pelrilio.torreren.model.entities.misc.OdometerEntry;

import java.util.LinkedList;

/** Gson type of the OdometerEntry list stored in the calls table. */
public class OdometerListToken extends TypeToken<LinkedList<OdometerEntry>> {
    public OdometerListToken(CallCache cache) {
    }
}
