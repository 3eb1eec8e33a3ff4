package com.google.android.m4b.maps.cc;

import com.google.android.m4b.maps.geometry.af;
import com.google.android.m4b.maps.geometry.ai;
import com.google.android.m4b.maps.geometry.aj;
import com.google.android.m4b.maps.geometry.am;
import com.google.android.m4b.maps.geometry.ao;
import com.google.android.m4b.maps.geometry.as;
import com.google.android.m4b.maps.geometry.ay;
import com.google.android.m4b.maps.geometry.br;
import com.google.android.m4b.maps.overlay.ah;

import javax.microedition.khronos.opengles.GL10;

/**
 * A label drawn along a path.
 */
public final class k extends h {
	/**
	 * Details about a segment of the line that will be used to place the label.
	 */
	public static final class a {
		/**
		 * The midpoint of the segment.
		 */
		public af a;

		/**
		 * Half the length of the segment.
		 */
		public float b;

		/**
		 * The height of the quad drawn for the segment.
		 */
		public float c;

		/**
		 * The angle of the segment, in degrees.
		 */
		public float d;

		/**
		 * An x scaling applied to the texture coordinates of the segment.
		 */
		public float e;

		/**
		 * A y scaling applied to the texture coordinates of the segment.
		 */
		public float f;

		private a(af start, af end, float c) {
			this.a = start.a(end, 0.5f);
			this.b = start.c(end) * 0.5f;
			this.c = c;
			this.d = com.google.android.m4b.maps.bo.ah.b(start, end);
		}
	}

	private final String text;
	private final String textKey;
	private final aj path;
	private final float minLength;
	private final float length;
	private final com.google.android.m4b.maps.bx.aj.a fontSpec;
	private final com.google.android.m4b.maps.bx.aj labeler;
	private final float zoom;
	private final int maxOffset;

	/**
	 * Current clipping strategy tried by the layout. Each stage clips the path in a different way to make the text
	 * fit; advancing moves on to the next one until none is left.
	 */
	private int stage;

	private aj clipped;
	private final float scale;
	private final float halfWidth;
	private boolean mirrored = false;
	private int currentAngle;
	private int baseAngle;
	private boolean initialized;

	private final float[] boundsScratch = new float[8];

	private com.google.android.m4b.maps.ca.k textBatch;
	private a[] segments;
	private com.google.android.m4b.maps.cb.g_2 leftMesh;
	private com.google.android.m4b.maps.cb.g_2 rightMesh;
	private com.google.android.m4b.maps.cb.g_2 activeMesh;
	private ai mesh;
	private boolean curved;
	private com.google.android.m4b.maps.bc.e_2 fadeAnimation;
	private float tilt;

	private k(com.google.android.m4b.maps.bo.k feature, com.google.android.m4b.maps.ce.b_2 source, String text,
			as style, int priority, int maxOffset, boolean area, float refZoom, float refScale,
			float projectionScale, int mapBearing, aj path, float zoom, float halfWidth,
			com.google.android.m4b.maps.bx.aj.a fontSpec, float length, com.google.android.m4b.maps.bx.aj labeler,
			boolean enforceZoom) {
		super(feature, source, style, -1.0f, -1.0f, priority, area, enforceZoom);
		this.text = text;
		String textStr = String.valueOf(text);
		this.textKey = textStr.length() != 0 ? "L".concat(textStr) : new String("L");
		this.path = path;
		this.minLength = length * projectionScale;
		this.maxOffset = maxOffset;
		this.labeler = labeler;
		this.scale = projectionScale;
		this.zoom = zoom;
		this.halfWidth = halfWidth;
		this.fontSpec = fontSpec;
		this.initialized = false;
		this.currentAngle = mapBearing;
		this.stage = 0;
		this.length = length * zoom;
	}

	/**
	 * Creates a new label, if it will fit within the given path. Returns null if not.
	 */
	public static k a(ao feature, com.google.android.m4b.maps.ce.b_2 source,
			com.google.android.m4b.maps.bo.s label, aj path, int maxOffset, boolean area, float refZoom,
			float refScale, com.google.android.m4b.maps.bx.aj.a fontSpec,
			com.google.android.m4b.maps.bz.b_2 projection, com.google.android.m4b.maps.bx.aj labeler,
			boolean enforceZoom) {
		return build((com.google.android.m4b.maps.bo.k) feature, source, label, path, maxOffset, area, refZoom,
				refScale, fontSpec, projection, labeler, enforceZoom);
	}

	/**
	 * Creates a new label with no offset, if it will fit within the given path. Returns null if not.
	 */
	public static k a(com.google.android.m4b.maps.bo.u place, com.google.android.m4b.maps.ce.b_2 source,
			com.google.android.m4b.maps.bo.s label, aj geo, boolean area, float refZoom,
			com.google.android.m4b.maps.bx.aj.a fontSpec, float refScale,
			com.google.android.m4b.maps.bz.b_2 projection, com.google.android.m4b.maps.bx.aj labeler,
			boolean enforceZoom) {
		return build(place, source, label, geo, 0, area, refZoom, refScale, fontSpec, projection, labeler,
				enforceZoom);
	}

	private static k build(com.google.android.m4b.maps.bo.k feature, com.google.android.m4b.maps.ce.b_2 source,
			com.google.android.m4b.maps.bo.s label, aj path, int maxOffset, boolean area, float refZoom,
			float refScale, com.google.android.m4b.maps.bx.aj.a fontSpec,
			com.google.android.m4b.maps.bz.b_2 projection, com.google.android.m4b.maps.bx.aj labeler,
			boolean enforceZoom) {
		float projectionScale = projection.r();

		// First simplify the path; this affects whether we decide to place a label on it or not.
		aj trimmed = path;
		final int vertexCount = path.b();
		if (vertexCount > 2) {
			// Only paths with more than two vertices are simplified, with a tolerance of refZoom *
			// projectionScale * 0.2.
			trimmed = path.b(refZoom * projectionScale * 0.2f);
		}

		as style = feature.e();
		for (int m = 0; m < label.b(); m++) {
			if (label.a(m).a()) {
				style = label.a(m).j();
				break;
			}
		}

		final String labelText = label.a();
		final float halfWidth = labeler.a(labelText, fontSpec, style != null ? style.i() : null,
				refZoom);
		final float length = projection.a(halfWidth + 1.0f, projection.i());

		if (halfWidth == 0) {
			return null;
		}
		// The label is rejected when it is longer than the whole simplified path.
		if (length > trimmed.d()) {
			return null;
		}

		// The labeler's measured width goes into the constructor's length parameter and refScale
		// goes into halfWidth. minLength and the widening factor in layout therefore come from
		// these values.
		k result = new k(feature, source, labelText, style, feature.i(), maxOffset, area,
				-1.0f, -1.0f, projectionScale, (int) projection.j(), trimmed, refZoom, refScale,
				fontSpec, halfWidth, labeler, enforceZoom);
		if (!result.layout()) {
			return null;
		}
		return result;
	}

	@Override
	public void b(com.google.android.m4b.maps.ca.d_2 gl) {
		super.b(gl);
		// leftMesh and rightMesh are always created together, so checking one covers both.
		if (textBatch != null) {
			textBatch.f();
			textBatch = null;
		}
		if (leftMesh != null) {
			leftMesh.b(gl);
			rightMesh.b(gl);
		}
	}

	/**
	 * Tries the clipping strategies, starting at the current stage, until the text fits on the clipped path. If it
	 * fits, the label is ready for rendering; returns false when no strategy is left.
	 */
	private boolean layout() {
		for (; stage < 6; stage++) {
			// Later strategies need more room along the path.
			if (stage > 1 && path.d() < 2 * minLength) {
				return false;
			}
			if (stage > 3 && path.d() < 3 * minLength) {
				return false;
			}

			aj candidate = null;
			final int pointsMinus1 = path.b() - 1;
			if (stage == 0) {
				// Places the label on the first segment that is long enough on its own.
				for (int position = 0; position < pointsMinus1; position++) {
					float segmentLength = path.b(position);
					if (segmentLength > minLength) {
						com.google.android.m4b.maps.ca.h scratch = ah.b.get();
						af text1 = scratch.a;
						af text2 = scratch.b;
						af p1 = scratch.c;
						af p2 = scratch.d;
						path.a(position, p1);
						path.a(position + 1, p2);
						// The middle of the segment is kept at exactly minLength and the slack is
						// split 1:3 between the ends. With a segment of 100 and minLength 60,
						// start is 0.4, text1 sits 10 from p1 and text2 sits 30 from p2, leaving
						// 60 between them.
						float start = (segmentLength - minLength) / segmentLength;
						af.a(p1, p2, 0.25f * start, text1);
						af.a(p2, p1, start * 0.75f, text2);
						candidate = aj.a(text1, text2);
						break;
					}
				}
				if (candidate == null) {
					// No single segment is long enough for the text.
					stage++;
				}
			}
			// The remaining strategies cut a piece of the label's length out of the path.
			final float totalLength = path.d();
			float start, end;
			switch (stage) {
				case 1:
					// With totalLength 100 and minLength 40, stage 1 cuts 15 to 55, stage 4 cuts
					// 19.8 to 59.8 and stage 5 cuts 40.2 to 80.2.
					start = (totalLength - minLength) * 0.25f;
					end = start + minLength;
					candidate = splitPath(path, start, end);
					break;
				case 2:
					// Starts 2 * scale * zoom from the beginning, capped so the cut still ends on
					// the path. Stage 3 mirrors this from the end, floored at 0.
					start = Math.min(2.0f * scale * zoom, totalLength - minLength);
					end = start + minLength;
					candidate = splitPath(path, start, end);
					break;
				case 3:
					start = Math.max(0, totalLength - minLength - 2.0f * scale * zoom);
					end = start + minLength;
					candidate = splitPath(path, start, end);
					break;
				case 4:
					start = (totalLength - minLength) * 0.33f;
					end = start + minLength;
					candidate = splitPath(path, start, end);
					break;
				case 5:
					start = (totalLength - minLength) * 0.67f;
					end = start + minLength;
					candidate = splitPath(path, start, end);
					break;
			}

			// The candidate must pass a couple of tests to be accepted, otherwise we go to the next.
			if (candidate.b() > 2) {
				// A label on several segments needs enough characters per segment.
				int segments = candidate.b() - 1;
				// Each segment needs at least 3 characters. Two segments need 6 or more.
				if (segments * 3 > text.length()) {
					candidate = null;
				} else {
					// The path must not turn back on itself.
					boolean selfIntersecting = false;
					int points = candidate.b() - 1;
					if (points >= 2) {
						float base = candidate.d(0);
						for (int i = 1; i < points; i++) {
							float diff = Math.abs(candidate.d(i) - base);
							// Angles are compared with the first segment, and differences near 0
							// or 360 count as the same direction.
							if (diff > 60.0f && diff < 300) {
								selfIntersecting = true;
								break;
							}
						}
					}
					if (selfIntersecting) {
						candidate = null;
					}
				}
			}
			clipped = candidate;
			if (clipped != null) {
				float textWidth = this.halfWidth;

				com.google.android.m4b.maps.ca.h scratch = ah.b.get();
				af p = scratch.a;
				af dist = scratch.b;
				af newPos = scratch.c;
				af oldPos = scratch.d;

				// Widens the path on both sides into a polygon.
				final int cnt = clipped.b();
				final float factor = (scale * zoom) * textWidth / 2;
				af[] coords = new af[2 * cnt];
				clipped.a(0, oldPos);
				for (int i = 1; i < cnt; i++) {
					clipped.a(i, newPos);
					af.b(newPos, oldPos, p);
					com.google.android.m4b.maps.bo.ah.a(p, factor, dist);
					// One side is filled forward and the other backward from the end of the array,
					// so coords traces the outline as one loop. Vertex 0 takes the first segment's
					// offset.
					coords[i] = newPos.f(dist);
					coords[2 * cnt - i - 1] = newPos.e(dist);
					if (i == 1) {
						coords[0] = oldPos.f(dist);
						coords[2 * cnt - 1] = oldPos.e(dist);
					}
					oldPos.b(newPos);
				}
				mesh = new ai(coords);

				scratch = ah.b.get();
				af p0 = scratch.a;
				af p1 = scratch.b;
				clipped.a(0, p0);
				clipped.a(p1);
				baseAngle = (int) com.google.android.m4b.maps.bo.ah.b(p0, p1);

				return true;
			}
		}
		return false;
	}

	/**
	 * Tries to move to the next clipping of the path if it didn't work for the current one.
	 */
	@Override
	public boolean b(com.google.android.m4b.maps.bz.b_2 projection, com.google.android.m4b.maps.ca.d_2 gl) {
		// Each call moves to the next clipping. After stage 6, layout always returns false.
		stage++;
		return layout();
	}

	@Override
	public void c(com.google.android.m4b.maps.ca.d_2 gl) {
		super.c(gl);
		if (leftMesh != null) {
			leftMesh.c(gl);
			rightMesh.c(gl);
		}
	}

	@Override
	public float n() {
		return length;
	}

	@Override
	public String t() {
		return textKey;
	}

	/**
	 * Gets the polygon covered by the label.
	 */
	@Override
	public am o() {
		return mesh;
	}

	/**
	 * Gets the sort key for use in placing the label.
	 */
	@Override
	public int s() {
		// Labels placed by stage 0 get 1 added. At a tilt of 30 or more, or with NaN, the key
		// grows with the sine of the angle between the bearing and the label. A 90-degree
		// difference with maxOffset 10 adds 10, and 30 degrees adds 5.
		int key = d + (stage == 0 ? 1 : 0);
		if (!(tilt < 30f)) {
			// Intentional truncation to int.
			key += (int) (Math.abs((float) Math.sin(Math.abs(currentAngle - baseAngle) * 0.017453292f))
					* maxOffset);
		}
		return key;
	}

	/**
	 * Updates this label for the current zoom state. Returns whether it may be shown at the current scale.
	 */
	@Override
	public boolean a(com.google.android.m4b.maps.bz.b_2 proj, com.google.android.m4b.maps.ca.d_2 gl) {
		final float scaleFactor = proj.r() / scale;
		boolean allowed;
		if (l() && f) {
			// The scale is measured against the projection scale at construction. Labels that are
			// allowed to scale keep an alpha from h.a across 0.25x to 2x. Otherwise they are shown
			// only between 0.9x and 1.25x, at full alpha.
			allowed = (scaleFactor >= 0.25f && scaleFactor <= 2.00f);
			g = h.a(scaleFactor);
		} else {
			allowed = (scaleFactor >= 0.9f && scaleFactor <= 1.25f);
			// 65536 is 1.0 in the 16.16 fixed-point format used by glColor4x.
			g = 65536;
		}
		if (allowed) {
			this.currentAngle = (int) proj.j();
			this.tilt = proj.k();
			return true;
		}

		return false;
	}

	/**
	 * Draws this label in world (three-dimensional) space.
	 */
	@Override
	public void a(com.google.android.m4b.maps.ca.d_2 gl, com.google.android.m4b.maps.bz.b_2 proj,
			com.google.android.m4b.maps.bx.j anchor) {
		// First we initialize the mesh, if necessary.
		if (!initialized) {
			com.google.android.m4b.maps.bx.i state = anchor.a();
			int textColor = h.a(b, state);
			int outlineColor;
			if (a_4.h() == 2 && state == com.google.android.m4b.maps.bx.i.NORMAL && b != null) {
				int sz = b.b();
				if (sz > 0 && sz <= 2) {
					int shieldTextColor = b.b(b.b() - 1).b();
					if (com.google.android.m4b.maps.ca.c_2.a(shieldTextColor) >= 128) {
						outlineColor = shieldTextColor;
					} else {
						outlineColor = h.b(b, state);
					}
				} else {
					outlineColor = h.b(b, state);
				}
			} else {
				outlineColor = h.b(b, state);
			}
			ay typeface = b != null ? b.i() : null;
			textBatch = labeler.a(text, fontSpec, typeface, zoom, textColor, outlineColor, 0);
			if (textBatch == null) {
				if (gl.a(10000)) {
					textBatch = labeler.a(gl, text, fontSpec, typeface, zoom, textColor, outlineColor,
							0);
				} else {
					// initialized stays false, so the next draw tries to build the text again.
					return;
				}
			}
			float textHeightOnScreen = textBatch.d() * scale * 0.5f / 1.5f;
			if (clipped.b() == 2) {
				// A single straight segment.
				com.google.android.m4b.maps.ca.h scratch = ah.b.get();
				af from = scratch.a;
				af to = scratch.b;

				clipped.a(0, from);
				clipped.a(1, to);

				segments = new a[1];
				segments[0] = new a(from, to, textHeightOnScreen);
				float scaleX = textBatch.b();
				float scaleY = textBatch.c();
				segments[0].e = scaleX;
				segments[0].f = scaleY;
			} else {
				// The text is spread over several segments, each drawn as its own quad. The texture coordinates
				// are fitted to the text's own breakpoints so that each quad shows a matching part of it.
				com.google.android.m4b.maps.ca.h scratch = ah.b.get();
				af from = scratch.a;
				af to = scratch.b;

				int endIndex = clipped.b();
				int segmentCount = endIndex - 1;
				final int meshPointCount = segmentCount * 4;
				// The capacity of 4 per segment covers the 2 points added per path vertex, which
				// is 2 * (segmentCount + 1).
				leftMesh = new com.google.android.m4b.maps.cb.i(meshPointCount, true);
				rightMesh = new com.google.android.m4b.maps.cb.i(meshPointCount, true);
				segments = new a[segmentCount];

				// Distance along the path at each vertex.
				float[] texCoords = new float[endIndex];
				texCoords[0] = 0.0f;
				clipped.a(0, from);
				for (int v = 0; v < segmentCount; v++) {
					clipped.a(v + 1, to);
					segments[v] = new a(from, to, textHeightOnScreen);
					float segLength = from.c(to);
					texCoords[v + 1] = texCoords[v] + segLength;
					// The two scratch points trade roles so that the end of one segment becomes
					// the start of the next without allocating.
					af step = from;
					from = to;
					to = step;
				}

				float[] oldScreenCoords = labeler.a(text, fontSpec, b != null ? b.i() : null, zoom, true);
				// Scales the breakpoints so they run from 0 to 1 and can be compared with the
				// normalised path distances.
				float screenScale = 1.0f / oldScreenCoords[oldScreenCoords.length - 1];
				for (int v = 0; v < oldScreenCoords.length; v++) {
					oldScreenCoords[v] *= screenScale;
				}

				screenScale = 1.0f / texCoords[segmentCount];
				float[] areaCoords = new float[endIndex];
				for (int v = 0; v < endIndex; v++) {
					// The reversed mesh runs along the path in the other direction.
					texCoords[v] *= screenScale;
					// areaCoords holds the same distances measured from the other end and stays
					// ascending. Distances 0, 0.3, 1 become 0, 0.7, 1.
					areaCoords[segmentCount - v] = 1.0f - texCoords[v];
				}

				int left = 0;
				int right = 0;
				for (int v = 0; v < endIndex; v++) {
					// Each vertex snaps to the nearest text breakpoint. Both inputs ascend, so
					// each search resumes from the previous index and never moves back.
					left = findSegment(texCoords[v], oldScreenCoords, left);
					texCoords[v] = oldScreenCoords[left];
					right = findSegment(areaCoords[v], oldScreenCoords, right);
					areaCoords[v] = oldScreenCoords[right];
				}

				final float scaleX = textBatch.b();
				final float scaleY = textBatch.c();
				for (int v = 0; v < endIndex; v++) {
					float newTextX1 = texCoords[v] * scaleX;
					// rightMesh uses the reversed distances and swaps the y order, so its quads
					// show the text turned around for the opposite direction.
					float newTextX2 = areaCoords[endIndex - v - 1] * scaleX;
					leftMesh.a(newTextX1, 0.0f);
					leftMesh.a(newTextX1, scaleY);
					rightMesh.a(newTextX2, scaleY);
					rightMesh.a(newTextX2, 0.0f);
					if (v > 0) {
						segments[v - 1].e = newTextX1;
						segments[v - 1].f = scaleY;
					}
				}
			}
			if (segments.length > 1) {
				// Marks the label as curved when its segments differ much in angle.
				float angle = segments[0].d;
				for (int v = 1; v < segments.length; v++) {
					float diff = Math.abs(segments[v].d - angle);
					// The 330 bound treats angles that wrap around 0 as nearly equal.
					if (diff > 30 && diff < 330) {
						curved = true;
						break;
					}
				}
			}
			if (e) {
				fadeAnimation = new com.google.android.m4b.maps.bc.e_2(500L,
						com.google.android.m4b.maps.bc.e_2.a.FADE_IN);
			}
			initialized = true;
		}
		if (anchor.b() != 0 || segments.length <= 0) {
			return;
		}
		GL10 gl10 = gl.x();
		gl.p();
		if (segments.length == 1) {
			gl.d.a(gl);
		} else {
			gl.g.d(gl);
		}
		textBatch.a(gl10);
		int alpha;
		if (fadeAnimation != null) {
			alpha = fadeAnimation.a(gl);
			if (alpha == 65536) {
				fadeAnimation = null;
			}
		} else {
			alpha = g;
		}
		gl.x().glColor4x(alpha, alpha, alpha, alpha);

		float twistFactor = 0.0f;
		if (activeMesh == null || proj.k() > 0 || proj.j() > 0) {
			// Measures the direction of the path on screen to pick the mesh that keeps the text upright, and
			// how far to tilt the text.
			com.google.android.m4b.maps.ca.h scratch = ah.b.get();
			af p0 = scratch.a;
			af p1 = scratch.b;
			clipped.a(0, p0);
			clipped.a(p1);
			proj.a(p0, boundsScratch);
			float baseX = boundsScratch[0];
			float baseY = boundsScratch[1];
			proj.a(p1, boundsScratch);
			boundsScratch[0] -= baseX;
			boundsScratch[1] -= baseY;
			float axisX = boundsScratch[0];
			float axisY = boundsScratch[1];
			float r = (float) Math.sqrt(axisY * axisY + axisX * axisX);
			float polarityX = axisX >= 0 ? 1.0f : -1.0f;
			float polarityY = axisY >= 0 ? 1.0f : -1.0f;
			// This is 1 minus the share of the on-screen direction along y, signed by the x
			// direction. A horizontal run gives ±1 and a vertical one gives 0.
			twistFactor = (1.0f - axisY * polarityY / r) * polarityX;
			if (activeMesh == null) {
				activeMesh = polarityY > 0.0f ? rightMesh : leftMesh;
				mirrored = polarityY > 0.0f;
			}
			// A small hysteresis keeps the mesh from flipping back and forth around the neutral point.
			if (activeMesh == rightMesh) {
				// The mesh switches to leftMesh only once twistFactor reaches 0.001, and back to
				// rightMesh only below -0.001.
				activeMesh = twistFactor < 0.001f ? rightMesh : leftMesh;
				mirrored = twistFactor < 0.001f;
			} else {
				activeMesh = twistFactor < -0.001f ? rightMesh : leftMesh;
				mirrored = twistFactor < -0.001f;
			}
			// Only straight labels running mostly horizontally on screen are tilted. The rotation
			// in degrees is twistFactor times proj.k().
			if (!curved && (twistFactor > 0.75f || twistFactor < -0.75f)) {
				twistFactor *= proj.k();
			} else {
				twistFactor = 0.0f;
			}
		}

		for (int v = 0; v < segments.length; v++) {
			if (segments.length == 1) {
				// The single quad takes its texture scaling, and its flip when mirrored, from the texture matrix.
				gl10.glMatrixMode(GL10.GL_TEXTURE);
				gl10.glLoadIdentity();
				if (mirrored) {
					// The 180-degree turn is about the centre of the scaled texture rectangle, so
					// the flipped text stays in the same place.
					gl10.glTranslatef(segments[v].e / 2, segments[v].f / 2, 0);
					gl10.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
					gl10.glTranslatef(-segments[v].e / 2, -segments[v].f / 2, 0);
				}
				gl10.glScalef(segments[v].e, segments[v].f, 1.0f);
				gl10.glMatrixMode(GL10.GL_MODELVIEW);
			} else {
				// Each segment's strip starts at vertex 2v. Neighbouring quads share the pair of
				// texture coordinates written for their common path vertex.
				activeMesh.a(gl, 2 * v);
			}

			gl10.glPushMatrix();
			a segment = segments[v];
			GL10 gl11 = gl.x();
			com.google.android.m4b.maps.ca.h scratch = ah.b.get();
			af txtr = scratch.a;
			af origin = scratch.b;
			proj.a(origin);
			af.b(segment.a, origin, txtr);
			float screenScale = proj.q();
			gl11.glTranslatef(txtr.f() * screenScale, txtr.g() * screenScale, txtr.h() * screenScale);
			gl11.glRotatef(90 - segment.d, 0.0f, 0.0f, 1.0f);
			if (twistFactor != 0.0f) {
				gl11.glRotatef(twistFactor, 1.0f, 0.0f, 0.0f);
			}
			// Finally, we stretch the quad to the size of the segment.
			gl11.glScalef(segment.b * screenScale, screenScale * segment.c, 1);
			gl11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			gl10.glPopMatrix();
		}
		// Resets the texture matrix so the single-quad scaling does not carry over to later draws.
		if (segments.length == 1) {
			gl10.glMatrixMode(GL10.GL_TEXTURE);
			gl10.glLoadIdentity();
			gl10.glMatrixMode(GL10.GL_MODELVIEW);
		}
	}

	/**
	 * Returns the index, starting at the given one, of the value in the sorted array that is nearest to the value
	 * searched for.
	 */
	private static int findSegment(float needToFind, float[] segments, int from) {
		// The array must be ascending, and the result is never below from. Ties go to the lower
		// index, and values past the end give the last index.
		float remaining = needToFind - segments[from];
		if (remaining <= 0) {
			return from;
		}
		for (; remaining > 0 && from < segments.length - 1; from++) {
			float next = needToFind - segments[from + 1];
			if (next <= 0) {
				return ((-next < remaining) ? (from + 1) : from);
			}
			remaining = next;
		}
		return segments.length - 1;
	}

	/**
	 * Cuts the part between the given distances along the path out of it.
	 */
	private static aj splitPath(aj path, float start, float end) {
		// The first loop reduces end along with start, so end stays relative to the segment where
		// start lands. The second loop begins at that same segment.
		int startCount = 0;
		int endCount = 0;
		com.google.android.m4b.maps.ca.h scratch = ah.b.get();
		af anchor = scratch.g;
		af last = scratch.h;
		af p2 = scratch.i;
		af p1 = scratch.j;

		final int count = path.b();
		int i;
		for (i = 0; i < count - 1; i++) {
			float segLength = path.b(i);
			start -= segLength;
			// A start within 0.0001 of a vertex adds no interpolated point, and that vertex
			// becomes the first one kept.
			if (start <= 0.0001) {
				if (start < -0.0001) {
					path.a(i, p1);
					path.a(i + 1, p2);
					// Here start is the negative remainder inside segment i. With segLength 10 and
					// start -4, the point sits 0.6 of the way from p1 to p2.
					af.a(p1, p2, start / segLength + 1.0f, anchor);
					startCount++;
				}
				break;
			}
			end -= segLength;
		}

		int stop;
		for (stop = i; stop < count - 1; stop++) {
			float segLength = path.b(stop);
			end -= segLength;
			if (end <= 0.0001) {
				if (end < 0.0001) {
					path.a(stop, p1);
					path.a(stop + 1, p2);
					af.a(p1, p2, end / segLength + 1.0f, last);
					endCount++;
				}
				break;
			}
		}

		int first = i + 1;
		// Three ints are stored per point: the interpolated start, vertices first..stop, and the
		// interpolated end.
		int[] coords = new int[(stop - first + 1 + startCount + endCount) * 3];
		int currentIndex = 0;
		if (startCount > 0) {
			anchor.a(coords, 0);
			currentIndex = 1;
		}
		for (int v = first; v <= stop; v++, currentIndex++) {
			path.a(v, p2);
			p2.a(coords, currentIndex);
		}
		if (endCount > 0) {
			last.a(coords, currentIndex);
		}

		return aj.b(coords);
	}

	@Override
	public boolean a(br filter) {
		// Both the first point and clipped.c() must pass the filter.
		return filter.a(clipped.a(0)) && filter.a(clipped.c());
	}
}
