/*
 * Holds the raw notes text that VehicleListParser scans for crew names.
 */
package app.parse.vehicle;

public class CrewNotesParser
{
    public String notes;
}
