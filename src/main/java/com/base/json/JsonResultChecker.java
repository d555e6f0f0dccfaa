package com.base.json;

import org.json.JSONObject;

/**
 * A server answer carries code 200 on success; a failure carries its own code and code_info.
 */
public final class JsonResultChecker {
    public static final int SUCCESS = 200;

    public static boolean isSuccess(JSONObject json) {
        return json != null && json.optInt("code", -1) == SUCCESS;
    }
}
