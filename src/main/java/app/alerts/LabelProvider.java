/*
 * Exposes one string label from whatever implements it.
 */
package app.alerts;

public interface LabelProvider {
    String getLabel();
}
