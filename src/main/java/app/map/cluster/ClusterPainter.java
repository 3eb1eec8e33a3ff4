/*
 * Has no fields or methods; ClusterIconRenderer creates one in its instance initializer.
 */
package app.map.cluster;

public class ClusterPainter {
}
