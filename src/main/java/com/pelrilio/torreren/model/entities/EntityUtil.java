/*
 * Decides whether a string field counts as unset and blanks such fields for display.
 */
package com.pelrilio.torreren.model.entities;

public class EntityUtil {

    /**
     * Counts as empty: null, "", the literal "null", and the text of FleetEntity's int, double and
     * long sentinels. For example, "2147483647" is empty.
     */
    public static boolean fieldEmpty(String field){
        return (field == null || field.equals("") || field.equals("null") ||
                field.equals(Integer.toString(FleetEntity.DEFAULT_INT)) ||
                field.equals(Double.toString(FleetEntity.DEFAULT_DOUBLE)) ||
                field.equals(Long.toString(FleetEntity.DEFAULT_LONG)));
    }

    /**
     * Returns an empty string if the field is not properly set
     */
    public static String printFriendlyField(String field){
        return fieldEmpty(field)? "" : field;
    }




}
