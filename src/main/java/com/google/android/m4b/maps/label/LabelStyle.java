/*
 * Bundles the drawing parameters for one kind of label: text style and minimum size, border style
 * and padding, shadow placement, three scale factors and four visibility flags. The constructor is
 * private, so the presets declared here are the only instances and callers share them. Any write
 * to a preset's public non-final fields is therefore seen by every other holder of that preset.
 */
package com.google.android.m4b.maps.label;

import com.google.android.m4b.maps.overlay.LabelRenderer;

public final class LabelStyle {

  /**
   * Shows only text; border, shadow and icon are off.
   */
  public static final LabelStyle DEFAULT = new LabelStyle(
      // Text
      LabelRenderer.TEXT_STYLE,
      18, 12,
      // Border
      LabelRenderer.BORDER_STYLE,
      1.6f,
      14, 32,
      // Shadow
      LabelRenderer.DEFAULT_STYLE,
      1.2f,
      8, 16,
      // Scale
      1.85f, 1.5f, 1.0f,
      // Visibility
      true, false, false, false);

  /**
   * Hides text but shows border, shadow and icon, with the smallest minimum size and padding of
   * the public presets.
   */
  public static final LabelStyle COMPACT = new LabelStyle(
      // Text
      LabelRenderer.DEFAULT_STYLE,
      11, 11,
      // Border
      LabelRenderer.DEFAULT_STYLE,
      1.0f,
      8, 24,
      // Shadow
      LabelRenderer.DEFAULT_STYLE,
      1.2f,
      8, 16,
      // Scale
      1.2f, 1.0f, 1.0f,
      // Visibility
      false, true, true, true);

  /**
   * Shows the same parts as COMPACT, but with larger sizes and scale factors rising from 1.2 to
   * 1.5.
   */
  public static final LabelStyle LARGE = new LabelStyle(
      // Text
      LabelRenderer.DEFAULT_STYLE,
      13, 13,
      // Border
      LabelRenderer.DEFAULT_STYLE,
      1.2f,
      10, 28,
      // Shadow
      LabelRenderer.DEFAULT_STYLE,
      1.2f,
      10, 20,
      // Scale
      1.2f, 1.25f, 1.5f,
      // Visibility
      false, true, true, true);

  /**
   * Uses the same sizes as LARGE; only the mid and max scale factors differ.
   */
  private static LabelStyle FALLBACK = new LabelStyle(
      // Text
      LabelRenderer.DEFAULT_STYLE,
      13, 13,
      // Border
      LabelRenderer.DEFAULT_STYLE,
      1.2f,
      10, 28,
      // Shadow
      LabelRenderer.DEFAULT_STYLE,
      1.2f,
      10, 20,
      // Scale
      1.2f, 1.0f, 1.3f,
      // Visibility
      false, true, true, true);

  // Text
  public final LabelRenderer.Style textStyle;
  /**
   * Minimum label width and height; DEFAULT uses 18 by 12.
   */
  public final int minWidth;
  public final int minHeight;

  // Border
  public final LabelRenderer.Style borderStyle;
  public final float borderWidth;
  public final int paddingX;
  public final int paddingY;

  // Shadow
  public final LabelRenderer.Style shadowStyle;
  public final float shadowScale;
  public final int shadowOffsetX;
  public final int shadowOffsetY;

  // Scale
  public final float scaleMin;
  /**
   * The three scale values need not rise in order: DEFAULT gives 1.85, 1.5 and 1.0.
   */
  public final float scaleMid;
  public final float scaleMax;

  // Visibility
  public final boolean showText;
  public final boolean showBorder;
  public final boolean showShadow;
  public final boolean showIcon;

  // Read by LabelPlacer; no preset sets them.
  public float textSize;
  public float zoomedTextSize;
  public float lineTextSize;
  public float scaleStep;
  public boolean denseHalo;
  public int labelColor;
  public int shieldColor;
  public int renderOptions;

  /**
   * Arguments come in the same group order as the fields (text, border, shadow, scale,
   * visibility), which the presets follow with their section comments.
   */
  private LabelStyle(
      // Text
      LabelRenderer.Style textStyle,
      int minWidth,
      int minHeight,
      // Border
      LabelRenderer.Style borderStyle,
      float borderWidth,
      int paddingX,
      int paddingY,
      // Shadow
      LabelRenderer.Style shadowStyle,
      float shadowScale,
      int shadowOffsetX,
      int shadowOffsetY,
      // Scale
      float scaleMin,
      float scaleMid,
      float scaleMax,
      // Visibility
      boolean showText,
      boolean showBorder,
      boolean showShadow,
      boolean showIcon) {
    // Text
    this.textStyle = textStyle;
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    // Border
    this.borderStyle = borderStyle;
    this.borderWidth = borderWidth;
    this.paddingX = paddingX;
    this.paddingY = paddingY;
    // Shadow
    this.shadowStyle = shadowStyle;
    this.shadowScale = 1.2f;
    this.shadowOffsetX = shadowOffsetX;
    this.shadowOffsetY = shadowOffsetY;
    // Scale
    this.scaleMin = scaleMin;
    this.scaleMid = scaleMid;
    this.scaleMax = scaleMax;
    // Visibility
    this.showText = showText;
    this.showBorder = showBorder;
    this.showShadow = showShadow;
    this.showIcon = showIcon;
  }
}
