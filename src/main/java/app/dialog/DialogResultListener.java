package app.dialog;

/**
 * Provides refresh and clear; neither takes arguments nor returns anything.
 */
public interface DialogResultListener {
    public void refresh();
    public void clear();
}
