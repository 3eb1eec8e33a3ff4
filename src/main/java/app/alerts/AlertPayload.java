/*
 * Pairs an alert's message text with its integer id.
 */
package app.alerts;

public class AlertPayload {
    public String message;
    public int id;

    public AlertPayload(String message, int id) {
        this.message = message;
        this.id = id;
    }
}
