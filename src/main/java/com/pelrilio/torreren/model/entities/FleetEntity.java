/*
 * Base class for map entities. It keeps a type code fixed at construction, plus an id, an icon, a
 * MapPoint location and a parent FleetEntityGroup. The type constants name the kinds of entity.
 * The DEFAULT_ constants are sentinel values, and EntityUtil.fieldEmpty treats their string forms
 * as unset.
 */
package com.pelrilio.torreren.model.entities;

import com.pelrilio.torreren.model.MapPoint;

import java.io.Serializable;

public class FleetEntity implements Serializable {
    /**
     * Codes passed to the constructor; entityType has a getter but no setter, so an entity's kind
     * cannot change after construction.
     */
    public static final int VEHICLE_TYPE = 0;
    public static final int INCIDENT_TYPE = 1;
    public static final int LANDMARK_TYPE = 2;
    public static final int POST_TYPE = 3;
    public static final int FACILITY_TYPE = 4;
    public static final int CREW_TYPE = 5;
    public static final int CREW_MEMBER_TYPE = 6;

    public static final String DEFAULT_COLOR = "green";
    /**
     * MAX_VALUE sentinels mark numeric values that were never filled in; converted to text, they
     * read as empty in EntityUtil.fieldEmpty.
     */
    public static final double DEFAULT_DOUBLE = Double.MAX_VALUE;
    public static final int DEFAULT_INT = Integer.MAX_VALUE;
    public static final long DEFAULT_LONG = Long.MAX_VALUE;
    public static final boolean DEFAULT_BOOLEAN = false;
    public static final String DEFAULT_STRING = "";

    private int entityType;
    /**
     * id, mapPoint and parentGroup are public as well as having accessors, so code can change them
     * either directly or through the setters.
     */
    public int id;
    private String icon;
    public MapPoint mapPoint;
    public FleetEntityGroup parentGroup;
    
    public FleetEntity(int entityType){
        this.entityType = entityType;
    }

    public int getId() {
        return id;
    }

    public int getEntityType(){
        return entityType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public MapPoint getMapPoint() {
        return mapPoint;
    }

    public void setMapPoint(MapPoint mapPoint) {
        this.mapPoint = mapPoint;
    }

    public String getIcon(){
        return icon;
    }

    public void setIcon(String icon){
        this.icon = icon;
    }

    public FleetEntityGroup getParentGroup(){
        return parentGroup;
    }

    public void setParentGroup(FleetEntityGroup parent){
        parentGroup = parent;
    }



}
