/*
 * Checks the JSON model of RankResponse: which fields survive a round trip, how missing or
 * malformed JSON is handled, and when a cached response needs a refresh.
 */
package com.ixlalia.rank.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixlalia.rank.RankCacheChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RankModelTest {

    static RankResponse response() {
        RankResponse response = new RankResponse();
        response.isOk = true;
        response.time = System.currentTimeMillis();
        // code and message are set here so the round trip can show they are not carried through.
        response.code = 404;
        response.message = "lost";
        response.userInfo = new UserInfo();
        response.userInfo.name = "Me";
        response.userInfo.rank = 2;
        response.userInfo.gameType = 3;
        response.userList = new ArrayList<RankEntry>();
        RankEntry entry = new RankEntry();
        entry.name = "Ann";
        entry.score = 40;
        response.userList.add(entry);
        return response;
    }

    @Test
    public void responseSurvivesJsonButNotItsRetryFields() throws Exception {
        RankResponse back = JsonModel.fromJsonString(RankResponse.class, response().toJson().toString());
        assertTrue(back.isValid() && back.isOk);
        assertEquals("Me", back.userInfo.name);
        assertEquals(2, back.userInfo.rank);
        assertEquals(3, back.userInfo.gameType);
        assertEquals("Ann", back.userList.get(0).name);
        assertEquals(40, back.userList.get(0).score);
        // code and message return at their defaults, 0 and null, so they do not survive the round
        // trip.
        assertEquals(0, back.code);
        assertNull(back.message);
    }

    @Test
    public void badOrPartialJsonGivesNullOrAnInvalidModel() {
        assertNull(JsonModel.fromJsonString(RankResponse.class, null));
        // Truncated JSON gives null, while well-formed JSON that lacks userlist or userinfo gives
        // a model that isValid rejects.
        assertNull(JsonModel.fromJsonString(RankResponse.class, "{\"isok\":"));
        assertFalse(JsonModel.fromJsonString(RankResponse.class, "{\"userinfo\":{}}").isValid());
        assertFalse(JsonModel.fromJsonString(RankResponse.class, "{\"userlist\":[]}").isValid());

        // Items in the list that are not objects are skipped, so only Ann remains, with score 0;
        // the empty userinfo gets the name "" and versionCode 0.
        RankResponse skipped = JsonModel.fromJsonString(RankResponse.class,
                "{\"userinfo\":{},\"userlist\":[1,{\"name\":\"Ann\"},\"x\"]}");
        assertEquals(1, skipped.userList.size());
        assertEquals(0, skipped.userList.get(0).score);
        assertEquals("", skipped.userInfo.name);
        assertEquals(0, skipped.userInfo.versionCode);
        assertNull(RankResponse.getUserInfo(null));
    }

    @Test
    public void responseNeedsRefreshWhenFailedOldOrFromTheFuture() {
        RankResponse response = response();
        assertFalse(response.needsRefresh());
        // Moving time one second past the expiry window makes the response stale.
        response.time -= RankCacheChecker.expireMillis + 1000;
        assertTrue(response.needsRefresh());
        // This puts time expireMillis + 1000 ahead of now, which also counts as needing a refresh.
        response.time += 2 * RankCacheChecker.expireMillis + 2000;
        assertTrue(response.needsRefresh());
        response = response();
        // A failed response needs a refresh even when its time is current.
        response.isOk = false;
        assertTrue(response.needsRefresh());
    }
}
