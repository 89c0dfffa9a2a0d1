package com.facebook.model;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK 3.x GraphObject: the JSON that a Request stand-in answers. */
public class GraphObject {
	private final JSONObject json;

	public GraphObject(JSONObject json) {
		this.json = json;
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}
}
