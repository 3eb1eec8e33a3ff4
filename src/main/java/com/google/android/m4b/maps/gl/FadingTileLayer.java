package com.google.android.m4b.maps.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.m4b.maps.animation.FadeAnimation;
import com.google.android.m4b.maps.buffers.Mesh;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.EncodedFeature;
import com.google.android.m4b.maps.geometry.FeatureList.FeatureIterator;
import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.render.TextBatch;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * FadingTileLayer draws a tile image decoded into a bitmap.  The image
 * data is taken from an EncodedFeature.  While the tile is pending, it fades
 * in when its image is first drawn.
 */
public final class FadingTileLayer extends TileEntry {

  /**
   * Shared by every instance. Each distinct texture scale gets one quad mesh, and no entry is
   * removed here, so the map grows with the number of scales seen.
   */
  private static final Map<Float, Mesh> geometryByScale =
    Collections.synchronizedMap(new TreeMap<Float, Mesh>());

  private final byte[] imageData;
  /**
   * Volatile and read once into a local by draw and getGlMemorySize, so a concurrent release
   * setting it to null cannot clear it partway through either method.
   */
  private volatile TextBatch texture;
  private Mesh geometry;
  private boolean pending;
  private long startTime;
  private FadeAnimation fadeAnimation;

  /**
   * Constructor for a tile layer.
   * @param imageData the tile layer image to present
   * @param expectedNames the names referenced by this tile
   */
  private FadingTileLayer(byte[] imageData, Set<String> expectedNames) {
    super(expectedNames);
    this.imageData = imageData;
    // New tiles start pending so that their first decoded image fades in. startTime stays 0 until
    // setStartTime is called.
    pending = true;
    startTime = 0;
  }

  public static FadingTileLayer fromTileData(
      TileOrigin key, String[] names, FeatureIterator iter, GlContext gc) {
    HashSet<String> expectedNames = new HashSet<String>();
    // Only the first feature from the iterator is used. Name indices outside the names array are
    // skipped.
    EncodedFeature feature = (EncodedFeature) iter.next();
    for (int index : feature.getNameIndices()) {
      if (index < 0 || index >= names.length) {
        continue;
      }
      String name = names[index];
      expectedNames.add(name);
    }
    return new FadingTileLayer(feature.getImageData(), expectedNames);
  }

  /**
   * Decodes as RGB_565. An OutOfMemoryError becomes null, so draw draws nothing this frame and
   * tries again on a later one.
   */
  private Bitmap decodeBitmap(GlContext gc) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPurgeable = true;
    options.inInputShareable = true;
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    try {
      return gc.getImageCodec().decode(imageData, options);
    } catch (OutOfMemoryError e) {
      // return null - fall through
    }
    return null;
  }

  @Override
  public void release(GlContext gc) {
    if (texture != null) {
      texture.release();
      texture = null;
      // Dropping the texture makes the tile pending again, so its next decode fades in again.
      pending = true;
    }
  }

  @Override
  public void dispose(GlContext gc) {
    release(gc);
    names.clear();
  }

  /**
   * Marks the tile as no longer pending, so its image is drawn without
   * fading in.
   */
  public void markLoaded() {
    pending = false;
  }

  public boolean isPending() {
    return pending;
  }

  @Override
  public int estimateSize() {
    // Fixed overhead of 96, plus 16 for the array and its bytes. For example, 1000 bytes of image
    // data gives 1112.
    int memorySize = 96;
    if (imageData != null) {
      memorySize += 16 + imageData.length;
    }
    return memorySize;
  }

  public static FadingTileLayer fromBytes(
      byte[] imageData, TileOrigin key, GlContext gc) {
    return new FadingTileLayer(imageData, new HashSet<String>());
  }

  /**
   * Configure OpenGL state for tile rendering.
   *
   * This includes the common OpenGL state setup for drawing tiles.
   */
  public static void setupBlend(GlContext gc) {
    // The GL_ONE source factor fits the premultiplied textures that draw creates.
    GL10 gl = gc.getGl();
    // Set destination factor to one minus source alpha.
    gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

    gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
        GL10.GL_MODULATE);

    // The state pushed here must be popped by the caller after drawing.
    gc.pushState();
    gc.blendState.apply(gc);
  }

  @Override
  public void draw(GlContext gc, Projection2 view, AnchoredState position) {
    TextBatch bitmapTex = texture;
    if (bitmapTex == null) {
      Bitmap bitmap = null;
      // A loaded tile waits on awaitDecode. A pending tile only tries, and if that fails nothing
      // is drawn this frame.
      if (!pending) {
        gc.awaitDecode(20000);
        bitmap = decodeBitmap(gc);
      } else if (gc.tryAwaitDecode(20000)) {
        bitmap = decodeBitmap(gc);
        fadeAnimation =
          new FadeAnimation(startTime, 250, FadeAnimation.FadeType.FADE_IN);
      }
      if (bitmap != null) {
        bitmapTex = new TextBatch(gc);
        bitmapTex.setPremultiplied(true);
        bitmapTex.setBitmap(bitmap);
        texture = bitmapTex;

        // Quads are shared between tiles whose textures have the same scale.
        float springScale = bitmapTex.getScale();
        Mesh mesh = null;
        if (!geometryByScale.containsKey(springScale)) {
          // Side length is scale times 65536. Scale 1.0 gives 65536 and scale 0.5 gives 32768.
          int size = (int) (springScale * 1.0f * (1 << 16));
          mesh = new Mesh(8);
          mesh.addVertex(0, 0);
          mesh.addVertex(0, size);
          mesh.addVertex(size, 0);
          mesh.addVertex(size, size);
          geometryByScale.put(springScale, mesh);
        } else {
          mesh = geometryByScale.get(springScale);
        }
        geometry = mesh;

        // The pixels now live in the texture and the bitmap is not touched again.
        bitmap.recycle();
      }
    }
    if (bitmapTex == null) {
      return;
    }

    GL10 gl = gc.getGl();
    geometry.prepare(gc);
    bitmapTex.bind(gl);

    // 65536 is 1.0 in GL fixed point. When the fade reaches full opacity it is dropped and the
    // tile stops being pending.
    int alpha = 65536;
    if (fadeAnimation != null) {
      alpha = fadeAnimation.update(gc);
      if (alpha == 65536) {
        fadeAnimation = null;
        pending = false;
      }
    }

    // All four channels are scaled together, which fits premultiplied alpha under GL_MODULATE.
    gl.glColor4x(alpha, alpha, alpha, alpha);
    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
  }

  public void setStartTime(long time) {
    startTime = time;
  }

  @Override
  public int getGlMemorySize() {
    TextBatch bitmapTex = texture;
    int memorySize = 0;
    if (bitmapTex != null) {
      memorySize += bitmapTex.getMemorySize();
    }
    return memorySize;
  }
}
