/*
 * Inherits PlaceParser parsing unchanged and adds no fields of its own.
 */
package app.parse.place;

public class PostParser extends PlaceParser
{
}
