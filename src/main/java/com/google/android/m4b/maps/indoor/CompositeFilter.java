package com.google.android.m4b.maps.indoor;

import com.google.android.m4b.maps.geometry.Coordinate;
import com.google.android.m4b.maps.geometry.CompositeShape;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.ShapeNode;
import com.google.android.m4b.maps.geometry.TileEntry;
import com.google.android.m4b.maps.geometry.TriangleMesh;
import com.google.android.m4b.maps.geometry.WorldRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Composite shape filter which delegates to a wrapped composite shape instance.
 */
public final class CompositeFilter implements ShapeNode {

	/**
	 * Builder for composite filter instances. 
	 */
	public static final class Builder {
		/**
		 * Composite filter meshes.
		 */
		private final List<TriangleMesh> items = new ArrayList<>();
		
		/**
		 * Add the mesh of a tile entry to this builder.
		 * 
		 * @param item Tile entry to add
		 */
		public void add(TileEntry item) {
			items.add(item.getMesh());
		}
		
		/**
		 * Build composite filter.
		 * 
		 * @return Constructed composite filter
		 */
		public CompositeFilter build() {
		    return new CompositeFilter(items);
		}
	}	// End Builder class.

	/**
	 * Wrapped composite shape.
	 */
	private final ShapeNode delegate;

	/**
	 * Construct composite filter from a list of triangle meshes.
	 *  
	 * @param meshes Input triangle meshes
	 */
	public CompositeFilter(List<TriangleMesh> meshes) {
		// Total triangle count over all meshes, summed first so the shape is sized once before any
		// triangle is added; e.g. meshes of 3 and 5 triangles give 8.
		final int count = meshes.stream().mapToInt(TriangleMesh::triangleCount).sum();
	    CompositeShape shape = new CompositeShape(count);
        // Every mesh feeds its triangles into the same shape, so the filter covers all meshes
        // together; an empty list yields a shape with zero triangles.
        meshes.forEach(m -> m.forEachTriangle(shape));
        delegate = shape;
    }

	@Override
    public WorldRect getBounds() {
        return delegate.getBounds();
    }

	@Override
    public boolean contains(MapPoint3 point) {
        return delegate.contains(point);
    }

	@Override
    public boolean contains(Coordinate coordinate) {
        return delegate.contains(coordinate);
    }
}
