/*
 * Two static helpers: a containment test on string collections, and a reader that turns a JSON
 * result into a list of friend uids.
 */
package com.jalrotra.fblib;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBCommon {
	/** True when every item of subset is in superset. */
	public static boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		// An empty subset gives true, and duplicates in subset count once.
		return superset.containsAll(subset);
	}

	/**
	 * Reads the uids of the FQL answer to "select uid2 from friend where uid1 = me()": one row per
	 * friend in "data", each with its "uid2".
	 */
	public static ArrayList<String> listFriendsUIDs(JSONObject result) throws JSONException {
		JSONArray rows = result.getJSONArray("data");
		ArrayList<String> uids = new ArrayList<String>();
		for (int i = 0; i < rows.length(); i++) {
			// A row without uid2 makes getString throw JSONException, so no list is returned at
			// all; otherwise the rows keep their order.
			uids.add(rows.getJSONObject(i).getString("uid2"));
		}
		return uids;
	}
}
