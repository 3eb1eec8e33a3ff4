// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that buffers/ColorBuffer, buffers/IndexBuffer, buffers/VboColorBuffer and 22 more use.
package com.google.android.m4b.maps.render;

import java.nio.ByteBuffer;
import javax.microedition.khronos.opengles.GL10;

public class GlContext {
  public BlendState blendState;
  public ColorState colorState;
  public LineState lineState;
  public QuadBuffer quadBuffer;
  public VertexState vertexState;
  public ImageCodec getImageCodec() { return null; }
  public GL10 getGl() { return null; }
  public void pushState() {}
  public void awaitDecode(int a) {}
  public boolean tryAwaitDecode(int a) { return false; }
  public void pushHighlight() {}
  public void enableOutline() {}
  public void bindOutline() {}
  public void popHighlight() {}
  public Object getIndexBufferSize() { return null; }
  public Textures getTextures() { return null; }
  public void resetTextureState() {}
  public DirectBufferPool getBufferPool() { return null; }
  public void beginTextPass() {}
  public int getTime() { return 0; }
  public void endLayer() {}
  public void beginLayer() {}
  public void pushMatrix() {}
  public void popMatrix() {}
  public void beginDraw() {}
  public void setupState() {}
  public void enableTexturing() {}
  public static GlContext fromId(long a) { return null; }
  public static long getId(GlContext a) { return 0; }
  public boolean isVboSupported() { return false; }
  public StagingBuffers getStagingBuffers() { return null; }
  public void popState() {}
  public void setupTexturing() {}
  public void requestFrameAt(int a) {}
  public static class DirectBufferPool {
    public ByteBuffer allocate(int a) { return null; }
  }
}
