/*
 * Describes a map geofence as an outer boundary ring of map points, optional hole rings and a
 * color. getPolygon turns the boundary ring, then each hole ring, into one Polygon, closing each
 * ring separately. The result is cached on first use and never reset, so boundary points added or
 * replaced afterwards do not change the returned polygon.
 */
package com.pelrilio.torreren.model.geofencing;

import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.geofencing.polygon.Polygon;

import java.io.Serializable;
import java.util.LinkedList;

@SuppressWarnings("serial")
public class Fence implements Serializable {
	/**
	 * Used as the first argument when a color is given as three components.
	 */
	private static final int DEFAULT_TRANSPARENCY = 128;

	private LinkedList<MapPoint> boundaryPoints = new LinkedList<MapPoint>();
	private int fenceColor;
	private Polygon polygon;
	private LinkedList<LinkedList<MapPoint>> holes = new LinkedList<LinkedList<MapPoint>>();

	public void addBoundaryPoint(MapPoint p) {
		boundaryPoints.add(p);
	}

	/**
	 * Returns the live list, so callers can edit the boundary directly.
	 */
	public LinkedList<MapPoint> getBoundaryPoints() {
		return boundaryPoints;
	}

	public int getFenceColor() {
		return fenceColor;
	}

	public Polygon getPolygon() {
		// An empty boundary makes subList(0, -1) throw.
		if (polygon == null) {
			Polygon.Builder pbuilder = new Polygon.Builder();
			// The last point is skipped and only added back when it does not repeat the first one.
			for (MapPoint p : boundaryPoints.subList(0, boundaryPoints.size() - 1)) {
				pbuilder.addVertex(p.asPoint());
			}
			// With points A,B,C,A the loop adds A,B,C and the repeated A is dropped. With A,B,C
			// the loop adds A,B and C is added here. A list of two or fewer points never gets its
			// last point back.
			if (boundaryPoints.size() > 2 && !boundaryPoints.getFirst().equals(boundaryPoints.getLast())) {
				pbuilder.addVertex(boundaryPoints.getLast().asPoint());
			}
			// Ends the outer ring so the holes start as separate rings.
			pbuilder.close();
			for (LinkedList<MapPoint> hole : holes) {
				for (MapPoint p : hole.subList(0, hole.size() - 1)) {
					pbuilder.addVertex(p.asPoint());
				}
				if (hole.size() > 2 && !hole.getFirst().equals(hole.getLast())) {
					pbuilder.addVertex(hole.getLast().asPoint());
				}
				pbuilder.close();
			}
			polygon = pbuilder.build();
		}
		return polygon;
	}

	public void setBoundaryPoints(LinkedList<MapPoint> boundaryPoints) {
		this.boundaryPoints = boundaryPoints;
	}

	public void setFenceColor(int fenceColor) {
		this.fenceColor = fenceColor;
	}

	public void setFenceColor(int b, int g, int r) {
		setFenceColor(DEFAULT_TRANSPARENCY, b, g, r);
	}

	public void setFenceColor(int t, int b, int g, int r) {
	}

}
