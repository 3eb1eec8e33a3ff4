/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.model.base;

abstract public class BaseRecord {
}
