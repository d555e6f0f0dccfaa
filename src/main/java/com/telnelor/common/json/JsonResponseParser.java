/*
 * Wraps org.json parsing so callers get a JSONObject or null and never handle JSONException
 * themselves.
 */
package com.telnelor.common.json;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseParser {

    /**
     * Returns null for null or malformed text.
     */
    public static JSONObject parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
