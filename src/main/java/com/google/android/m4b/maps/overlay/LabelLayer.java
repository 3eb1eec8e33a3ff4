/*
 * Renders the labels supplied by a LabelPlacer and answers hit tests on them. draw runs only for
 * state index 0, only when a label source is set, and only when the map style is neither NONE nor
 * RASTER_ONLY. It filters the iterator's labels by labelClass into visibleLabels, then draws each
 * label inside its own matrix push and pop. collectHits reads that same list, so picking reflects
 * the labels of the last draw; both methods hold the instance lock while touching the list.
 */
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.gl.LabelBase;
import com.google.android.m4b.maps.label.LabelPlacer;
import com.google.android.m4b.maps.render.GlContext;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Layer that draws the labels of a {@link LabelPlacer}, filtered by label class.
 */
public final class LabelLayer extends RenderableLayer {
  // 1 draws only important labels, 2 draws only the other labels.
  private final int labelClass;
  private LabelPlacer labelSource;
  
  /**
   * Cleared and refilled on every draw rather than reallocated.
   */
  private final ArrayList<LabelBase> visibleLabels;

  public LabelLayer(int labelClass, BubbleOverlay mapContext) {
    super(mapContext);
    this.labelClass = labelClass;
    this.visibleLabels = new ArrayList<LabelBase>();
  }

  /**
   * Sets the label source which populates the labels that the layer renders.
   */
  public void setLabelSource(LabelPlacer labelSource) {
    this.labelSource = labelSource;
  }

  @Override
  public LayerType getType() {
    // Only class 1 maps to the important-label layer type; every other value, 2 included, reports
    // LABELS.
    if (labelClass == 1) {
      return LayerType.IMPORTANT_LABELS;
    }

    return LayerType.LABELS;
  }

  @Override
  public boolean prepare(Projection2 projection, GlContext context) {
    return true;
  }

  // Render the layer.
  @Override
  public void draw(GlContext context, Projection2 camera, AnchoredState state) {
    if (this.labelSource == null || state.getIndex() > 0) {
      return;
    }
    if (state.getState() == MapStyle.NONE || state.getState() == MapStyle.RASTER_ONLY) {
      return;
    }

    context.beginTextPass();

    GL10 gl = context.getGl();
    gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    synchronized (this) {
      visibleLabels.clear();
      LabelPlacer.LabelIterator iterator = labelSource.labelIterator();
      while (iterator.hasNext()) {
        LabelBase next = iterator.nextLabel();
        // Any labelClass other than 1 or 2 passes both tests, so every label is kept.
        if (labelClass == 1 && !next.isImportant()) {
          continue;
        }
        if (labelClass == 2 && next.isImportant()) {
          continue;
        }
        visibleLabels.add(next);
      }

      for (int i = 0; i < visibleLabels.size(); i++) {
        LabelBase next = visibleLabels.get(i);
        context.pushMatrix();
        next.draw(context, camera, state);
        context.popMatrix();
      }
    }
  }

  @Override
  public synchronized void collectHits(
      List<HitCandidate> target, float x, float y, MapPoint3 worldPoint, Projection2 camera,
      int bestScore) {
    for (LabelBase lab : visibleLabels) {
      // Only labels that also implement Overlay can be picked; the others are skipped.
      if (!(lab instanceof Overlay)) {
        continue;
      }
      
      Overlay next = ((Overlay) lab);
      
      // do picking on next.
      final int score = next.pickTile(x, y, camera);
      // Lower scores are better: a label is added only when its score is strictly below bestScore.
      if (score >= bestScore) {
        continue;
      }
      target.add(new HitCandidate(next, this, score));
    }
  }
}
