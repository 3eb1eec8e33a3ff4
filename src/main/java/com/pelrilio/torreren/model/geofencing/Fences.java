/*
 * Holds an ordered list of geofences. getFences returns the live list, so changes through it
 * affect this object.
 */
package com.pelrilio.torreren.model.geofencing;

import java.io.Serializable;
import java.util.LinkedList;

@SuppressWarnings("serial")
public class Fences implements Serializable {

	private LinkedList<Fence> fences = new LinkedList<Fence>();

	public void addFence(Fence fence) {
		fences.add(fence);
	}

	public LinkedList<Fence> getFences() {
		return fences;
	}
}
