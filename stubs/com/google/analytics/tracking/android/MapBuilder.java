package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's MapBuilder (an analytics service, not rebuilt here): it
 * builds the event's fields as a map.
 */
public class MapBuilder {
	private final Map<String, String> _map = new HashMap<String, String>();

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder b = new MapBuilder();
		// Plain keys here; Google Analytics v3 uses keys like &ec.
		b._map.put("category", category);
		b._map.put("action", action);
		b._map.put("label", label);
		b._map.put("value", value == null ? null : value.toString());
		return b;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(_map);
	}
}
