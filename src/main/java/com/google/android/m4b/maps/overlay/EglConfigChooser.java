/*
 * Picks an EGL framebuffer configuration for a map surface from an ordered list of requested
 * specs. chooseConfig first checks that the display offers an ES2-capable config for the first
 * spec. It then walks the specs in order, asks EGL for candidates matching each spec's attribute
 * list, and filters them in findMatchingConfig by reading back each candidate's sizes. The first
 * spec that yields a match wins, and if none does an exception is thrown.
 */
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.util.Preconditions;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglConfigChooser implements BaseMapView.ConfigChooser {

  /**
   * Requested bit sizes for one config; the attribute list built from them is cached after its
   * first use.
   */
  public static final class ConfigSpec {
    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;
    private final int depth;
    private final int stencil;
    private boolean es2 = false;
    /**
     * Built lazily by toAttribList and then reused, so es2 must be set before the first call; a
     * later setEs2 call leaves the cached list unchanged.
     */
    private int[] attribList = null;

    public ConfigSpec(int red, int green, int blue, int alpha, int depth, int stencil) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
      this.depth = depth;
      this.stencil = stencil;
    }

    /**
     * Copies only the six sizes, so es2 and the cached list start fresh and the copy can be
     * switched to ES2 without touching the original.
     */
    public ConfigSpec(ConfigSpec toCopy) {
      this(toCopy.red, toCopy.green, toCopy.blue, toCopy.alpha, toCopy.depth, toCopy.stencil);
    }

    public static int getDepth(ConfigSpec configSpec) {
      return configSpec.depth;
    }

    public static int getStencil(ConfigSpec configSpec) {
      return configSpec.stencil;
    }

    public static int getRed(ConfigSpec configSpec) {
      return configSpec.red;
    }

    public static int getGreen(ConfigSpec configSpec) {
      return configSpec.green;
    }

    public static int getBlue(ConfigSpec configSpec) {
      return configSpec.blue;
    }

    public static int getAlpha(ConfigSpec configSpec) {
      return configSpec.alpha;
    }

    public final void setEs2(boolean es2) {
      this.es2 = es2;
    }

    /**
     * Returns key/value pairs ended by EGL_NONE, the form eglChooseConfig expects.
     */
    public final int[] toAttribList() {
      if (this.attribList == null) {
        if (es2) {
          // ES2 requires renderable type attribute (4 is EGL_OPENGL_ES2_BIT).
          this.attribList = new int[] {
              EGL10.EGL_RED_SIZE, red,
              EGL10.EGL_GREEN_SIZE, green,
              EGL10.EGL_BLUE_SIZE, blue,
              EGL10.EGL_ALPHA_SIZE, alpha,
              EGL10.EGL_DEPTH_SIZE, depth,
              EGL10.EGL_STENCIL_SIZE, stencil,
              EGL10.EGL_RENDERABLE_TYPE, 4,
              EGL10.EGL_NONE
          };
        } else {
          this.attribList = new int[] {
              EGL10.EGL_RED_SIZE, red,
              EGL10.EGL_GREEN_SIZE, green,
              EGL10.EGL_BLUE_SIZE, blue,
              EGL10.EGL_ALPHA_SIZE, alpha,
              EGL10.EGL_DEPTH_SIZE, depth,
              EGL10.EGL_STENCIL_SIZE, stencil,
              EGL10.EGL_NONE
          };
        }
      }
      return this.attribList;
    }
  }

  private final ConfigSpec[] specs;
  /**
   * One-element output buffer shared by every attribute query, so each value is read right after
   * its own call.
   */
  private int[] attribValue = new int[1];

  public EglConfigChooser(ConfigSpec[] specs) {
    this.specs = specs;
  }

  @Override
  public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
    EGLConfig config = null;
    // Out-parameter that receives the number of configs EGL reports.
    int[] numConfigs = new int[1];

    // First we verify that we have at least one config that will
    // support the EGL_OPENGL_ES2_BIT renderable type.
    ConfigSpec es2Spec = new ConfigSpec(specs[0]);
    es2Spec.setEs2(true);
    // A null config array with size 0 only counts matches; a count of zero fails the state check
    // below. An empty specs array already fails at specs[0].
    if (!egl.eglChooseConfig(display, es2Spec.toAttribList(), null, 0, numConfigs)) {
      throw new IllegalArgumentException("eglChooseConfig failed");
    }
    Preconditions.checkState(numConfigs[0] > 0);

    // Now pick the actual config.
    for (int i = 0; i < specs.length; i++) {
      int[] attribList = specs[i].toAttribList();
      // The first call only counts matches, so the array below can be sized exactly before the
      // second call fills it.
      if (!egl.eglChooseConfig(display, attribList, null, 0, numConfigs)) {
        throw new IllegalArgumentException("eglChooseConfig failed");
      }
      int numberOfConfigs = numConfigs[0];
      if (numberOfConfigs > 0) {
        EGLConfig[] configs = new EGLConfig[numberOfConfigs];
        if (!egl.eglChooseConfig(display, attribList, configs, configs.length, numConfigs)) {
          throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
        // May still return null, in which case the loop moves on to the next spec.
        config = findMatchingConfig(egl, display, configs, specs[i]);
      }

      if (config != null) {
        return config;
      }
    }
    if (config == null) {
      throw new IllegalArgumentException("No config chosen");
    }
    return config;
  }

  /**
   * Returns the attribute's value, or 0 when the query fails.
   */
  private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute,
      int defaultValue) {
    if (egl.eglGetConfigAttrib(display, config, attribute, attribValue)) {
      return attribValue[0];
    }
    return 0;
  }

  /**
   * Depth and stencil must be at least the requested sizes, while red, green, blue and alpha must
   * match exactly; the first candidate in array order passing both wins. For spec (5,6,5,0,16,8),
   * a candidate with depth 24, stencil 8 and 5/6/5/0 colour passes, but one with 8/8/8/0 colour is
   * skipped.
   */
  private EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs,
      ConfigSpec spec) {
    for (EGLConfig config : configs) {
      int depth = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
      int stencil = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
      // Checked first, so colour sizes are read only for candidates with enough depth and stencil.
      if ((depth < ConfigSpec.getDepth(spec)) || (stencil < ConfigSpec.getStencil(spec))) {
        continue;
      }
      int red = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
      int green = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
      int blue = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
      int alpha = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
      if ((red == ConfigSpec.getRed(spec)) && (green == ConfigSpec.getGreen(spec))
          && (blue == ConfigSpec.getBlue(spec)) && (alpha == ConfigSpec.getAlpha(spec))) {
        return config;
      }
    }
    return null;
  }

}
