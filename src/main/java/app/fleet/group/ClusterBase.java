/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.fleet.group;

abstract public class ClusterBase {
}
