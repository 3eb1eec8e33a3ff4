// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins render/Textures uses.
package com.google.android.m4b.maps.render;

import javax.microedition.khronos.opengles.GL10;

public class Select {
  public void bind(GL10 a) {}
}
