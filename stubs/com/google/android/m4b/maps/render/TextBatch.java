// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/FadingTileLayer, gl/MarkerSprite, label/LabelPlacer and 2 more use.
package com.google.android.m4b.maps.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import javax.microedition.khronos.opengles.GL10;

public class TextBatch {
  public TextBatch(GlContext a) {}
  public void release() {}
  public void setPremultiplied(boolean a) {}
  public void setBitmap(Bitmap a) {}
  public float getScale() { return 0f; }
  public void bind(GL10 a) {}
  public int getMemorySize() { return 0; }
  public void unload() {}
  public int getByteSize() { return 0; }
  public void touch() {}
  public void setCacheable(boolean a) {}
  public void load(Object a) {}
  public float getWidth() { return 0f; }
  public float getHeight() { return 0f; }
  public void draw(GL10 a) {}
  public void setEnabled(boolean a) {}
  public void setLinearFiltering(boolean a) {}
  public void setClampToEdge(boolean a) {}
  public float getMaxU() { return 0f; }
  public float getMaxV() { return 0f; }
  public void load(Resources a, int b) {}
  public static class BitmapCache<T> {
    public BitmapCache(int a) {}
    public void clear() {}
  }
}
