/*
 * Profile and score record for one user, written to JSON under lowercase keys that parseFields
 * reads back. Both methods must use the same key names for a round trip to keep every field.
 */
package com.ixlalia.rank.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends JsonModel {
	private static final long serialVersionUID = -3612788129269924535L;
	public String name;
	public int score;
	public int rank;
	public String uid;
	public int gameType;
	public int gameId;
	public String gameUserId;
	public String phoneInfo;
	public String lastTime;
	/**
	 * Starts at 1 for new objects, but parseFields sets it to 0 when the versioncode key is
	 * missing.
	 */
	public int versionCode=1;
	public boolean isRegister=false;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// JSONObject.put with a null value removes the key, so null string fields are simply
		// absent from the output.
		jsonObject.put("name", name);
		jsonObject.put("uid", uid);
		jsonObject.put("rank", rank);
		jsonObject.put("score", score);
		jsonObject.put("gametype", gameType);
		jsonObject.put("gameid", gameId);
		jsonObject.put("gameuserid", gameUserId);
		jsonObject.put("phoneinfo", phoneInfo);
		jsonObject.put("lasttime", lastTime);
		jsonObject.put("versioncode", versionCode);
		jsonObject.put("isregister", isRegister);
		return jsonObject;
	}

	@Override
	protected final void parseFields(JSONObject json) {
		// Absent string keys come back as empty strings, not null.
		name = json.optString("name");
		uid = json.optString("uid");
		rank = json.optInt("rank");
		score = json.optInt("score");
		gameType = json.optInt("gametype");
		gameId = json.optInt("gameid");
		gameUserId = json.optString("gameuserid");
		phoneInfo = json.optString("phoneinfo");
		lastTime = json.optString("lasttime");
		versionCode = json.optInt("versioncode");
		isRegister = json.optBoolean("isregister",false);
	}

}
