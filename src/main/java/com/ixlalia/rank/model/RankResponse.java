/*
 * Rank result holding a timestamp, an ok flag, a list of RankEntry rows and a UserInfo, with JSON
 * conversion through JsonModel. isValid requires both the user info and the list, and needsRefresh
 * defers to RankCacheChecker for the ok flag and age.
 */
package com.ixlalia.rank.model;

import java.util.ArrayList;

import com.ixlalia.rank.RankCacheChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankResponse extends JsonModel{

	private static final long serialVersionUID = -8816090351642643768L;
	public long time;
	public boolean isOk=false;
	public ArrayList<RankEntry> userList;
	public UserInfo userInfo;
	public int code;
	public String message;
	
	public static UserInfo getUserInfo(RankResponse response){
		return response == null ? null : response.userInfo;
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// code and message are not written, so a JSON round trip loses them.
		jsonObject.put("time", time);
		jsonObject.put("isok", isOk);
		if (userInfo != null) {
			jsonObject.put("userinfo", userInfo.toJson());
		}
		// toJsonArray calls userList.size(), so userList must be set before serializing, while a
		// null userInfo is simply skipped.
		jsonObject.put("userlist", toJsonArray(userList));
		return jsonObject;
	}

	@Override
	protected final void parseFields(JSONObject json) {
		time = json.optLong("time");
		isOk = json.optBoolean("isok", false);
		// An absent userinfo key gives a null UserInfo, since fromJson returns null for a null
		// object.
		userInfo = UserInfo.fromJson(UserInfo.class, json.optJSONObject("userinfo"));
		
		JSONArray jsonArray = json.optJSONArray("userlist");
		// Without a userlist array the list keeps its prior value, null on a new instance, which
		// makes isValid false.
		if (jsonArray != null) {
			userList = new ArrayList<RankEntry>();
			fillList(jsonArray, userList, RankEntry.class);
		}
	}
	@Override
	public final boolean isValid() {
		return userInfo != null && userList != null;
	}

	public final boolean needsRefresh() {		
		// isExpired already checks isOk, so the result equals isExpired(this).
		return !isOk || RankCacheChecker.isExpired(this);
	}
		
}
