/*
 * A name and score pair stored under the JSON keys name and score.
 */
package com.ixlalia.rank.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RankEntry extends JsonModel {
	private static final long serialVersionUID = 8200800679865521557L;

	public String name;
	public int score;
	
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("name", name);
		jsonObject.put("score", score);
		return jsonObject;
	}

	@Override
	protected final void parseFields(JSONObject json) {
		// Missing keys yield an empty name and a score of 0, the optString and optInt defaults.
		name = json.optString("name");
		score = json.optInt("score");
	}

}
