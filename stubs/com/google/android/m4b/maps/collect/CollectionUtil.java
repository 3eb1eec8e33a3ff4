// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that render/HighlightFeature uses.
package com.google.android.m4b.maps.collect;

import com.google.android.m4b.maps.render.HighlightFeature;
import java.util.Collection;
import java.util.Set;

public class CollectionUtil {
  public static Set<HighlightFeature.Strip> toSet(Collection<HighlightFeature.Strip> a) { return null; }
}
