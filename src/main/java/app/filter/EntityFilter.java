/*
 * Abstract base for filters that narrow a list of fleet entities using the string kept in
 * filterValue; each subclass supplies filter.
 */
package app.filter;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.FleetEntity;

import java.io.Serializable;
import java.util.List;

public abstract class EntityFilter implements Serializable {
    public String icon;
    public int color = -1;
    public int[] excludedSortIds = null;
    public String filterValue;
    /**
     * Read once when the class initializes, so MdtApplication.instance must be set before any
     * filter class loads.
     */
    public static final String noGroupLabel = MdtApplication.instance.getString(R.string.no_group);

    public EntityFilter(String filterValue) {
        this.filterValue = filterValue;
    }

    public abstract List<? extends FleetEntity> filter(List<? extends FleetEntity> entityList);

}
