package app.dialog;

/**
 * Told when the soft keyboard hides (showLogo) and shows (hideLogo); LayoutWatcher calls it.
 */
public interface DialogResultListener {
    public void showLogo();
    public void hideLogo();
}
