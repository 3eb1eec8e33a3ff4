package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.MapPoint3;

import java.util.List;

/**
 * A layer whose items can be selected, notifying a listener of the selected item.
 */
public abstract class RenderableLayer extends BaseOverlay {
  /**
   * Notified when an item on this layer is selected.
   */
  public interface ItemListener {
    void onItemSelected(Overlay overlay);
  }

  private ItemListener listener;
  /**
   * Set once at construction and exposed directly.
   */
  public final BubbleOverlay bubble;

  public RenderableLayer(BubbleOverlay bubble) {
    super();
    this.bubble = bubble;
  }

  public final void setItemListener(ItemListener l) {
    listener = l;
  }

  /**
   * Adds this layer's hit candidates for a tile to the given list.
   */
  public abstract void collectHits(
      List<HitCandidate> candidates, float tileSize, float extrudedScale, MapPoint3 tileOrigin,
          Projection2 proj, int vertexScale);

  @Override
  public final boolean isTappable() {
    // Fixed by this class: every such layer is tappable with priority 1, and subclasses cannot
    // change either.
    return true;
  }

  public final int getPriority() {
    return 1;
  }

  /**
   * Passes the item to the listener, if there is one. Returns true if the listener was
   * notified or the default selection handling returned true.
   */
  public final boolean dispatchItem(Overlay item) {
    // The default selection handling always runs, even when a listener is set.
    boolean rv = handleDefaultSelection();
    // The listener is read once, so a concurrent setItemListener(null) cannot clear it between the
    // check and the call.
    ItemListener lnr = listener;
    if (lnr != null) {
      lnr.onItemSelected(item);
      rv = true;
    }
    return rv;
  }
}
