package com.facebook.model;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK 3.x GraphUser: the in-memory account's user, as "me" answers it. */
public class GraphUser extends GraphObject {
	public GraphUser(JSONObject json) {
		super(json);
	}

	public String getId() {
		return getInnerJSONObject().optString("id");
	}
}
