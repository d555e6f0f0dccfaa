/*
 * Client for the ranking service and its local cache. requestRank builds a UserInfo request from
 * either a known user, cached or passed in, or from the device id with a new nickname. It encrypts
 * the request JSON, posts it and parses the reply into a RankResponse. On success the response is
 * saved through DataInfoStore under a per-game-type key; on failure it carries the server's code
 * and message. fetchRank is the network-first form used by the screen's tasks, while the
 * cache-first form reads the saved response and returns null unless it holds a user name.
 */
package com.ixlalia.rank.app;

import android.text.TextUtils;

import com.base.json.JsonResultChecker;
import com.telnelor.common.DeviceUtil;
import com.telnelor.common.UserInfoUtil;
import com.telnelor.common.json.JsonResponseParser;
import com.telnelor.util.AppLog;
import com.telnelor.util.CryptoUtil;
import com.telnelor.util.HttpClientUtil;
import com.ixlalia.rank.model.RankEntry;
import com.ixlalia.rank.model.RankResponse;
import com.ixlalia.rank.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RankApi {

    /**
     * Returns null when nothing is stored or the stored entry cannot be restored.
     */
    static RankResponse loadCached(int gameType) {
        return DataInfoStore.restoreData(cacheKey(gameType), RankResponse.class);
    }

    /**
     * One cache entry per game type; for example, type 2 is stored under wtrank_2.
     */
    private static String cacheKey(int gameType) {
        return "wtrank_" + gameType;
    }

    public static RankResponse fetchRank(RankResponse cached, int gameType, int score, boolean isRegister,
                                         String nickname) {
        return requestRank(cached, gameType, score, isRegister, false, nickname);
    }

    public static RankResponse requestRank(RankResponse cached, int gameType, int score, boolean isRegister, boolean cacheFirst,
                                           String nickname) {

        try {

            // With cacheFirst the passed response is ignored, and the saved one identifies the
            // user.
            UserInfo userInfo = RankResponse.getUserInfo(cacheFirst ? loadCached(gameType) : cached);

            if (cacheFirst && TextUtils.isEmpty(userInfo.name)) {
                return null;
            }

            // Defaults use the device id; when a user is known, the branch below replaces the name
            // and user id.
            UserInfo sendUser = new UserInfo();
            sendUser.gameId = 2700;
            sendUser.score = score;
            sendUser.gameUserId = DeviceUtil.getDeviceId();
            sendUser.isRegister = isRegister;
            sendUser.gameType = gameType;

            // A known user resends its stored name and id; otherwise the caller's nickname and the
            // phone info are sent.
            if (userInfo != null) {
                sendUser.name = userInfo.name;
                sendUser.gameUserId = userInfo.gameUserId;
            } else {
                sendUser.name = nickname;
                sendUser.phoneInfo = UserInfoUtil.getPhoneInfo();
            }

            String requestJson = sendUser.toJson().toString();
            // The request body is sent encrypted with a fixed key, not the package-name key used
            // for the cache.
            requestJson = CryptoUtil.encrypt(requestJson, "com.ixlalia");
            String response = HttpClientUtil.post("http://203.0.113.10:8599/actg2/?type=302", requestJson);

            AppLog.debug("MoreAppStatus:", "response:" + response);

            JSONObject jsonObject = JsonResponseParser.parse(response);
            RankResponse result = new RankResponse();
            result.isOk = false;
            // Success is decided by JsonResultChecker; the player's record comes from source and
            // the list from result.
            if (JsonResultChecker.isSuccess(jsonObject)) {
                UserInfo fromJson = UserInfo.fromJson(UserInfo.class,
                        jsonObject.optJSONObject("source"));
                JSONArray reArray = jsonObject.optJSONArray("result");
                if (reArray != null) {
                    ArrayList<RankEntry> list = new ArrayList<RankEntry>();
                    RankEntry.fillList(reArray, list, RankEntry.class);
                    result.userList = list;
                }
                result.isOk = true;
                result.time = System.currentTimeMillis();
                result.userInfo = fromJson;

                // Cached under the game type the server returned, not the one requested.
                DataInfoStore.saveData(cacheKey(result.userInfo.gameType), result);
            } else {
                // A null parse result means the reply was unreadable, so a generic message is set
                // and code keeps its default.
                if (jsonObject != null) {
                    result.code = jsonObject.optInt("code");
                    result.message = jsonObject.optString("code_info");
                } else {
                    result.message = "网络异常";
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
