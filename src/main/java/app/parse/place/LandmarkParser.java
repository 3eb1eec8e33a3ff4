/*
 * Inherits PlaceParser parsing unchanged and adds no fields of its own.
 */
package app.parse.place;

public class LandmarkParser extends PlaceParser
{
}
