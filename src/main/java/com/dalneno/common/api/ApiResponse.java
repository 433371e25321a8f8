package com.dalneno.common.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the JSON envelope; only "code" is required, while "msg", "reqId" and a "result" object fall
 * back to empty strings when absent.
 */
public class ApiResponse {

    private final int successCode = 200;

    private int code;

    private String message;

    private String requestId;

    private String result;

    public ApiResponse(String jsonString) throws JSONException {
        JSONObject jObject = new JSONObject(jsonString);
        code = jObject.getInt("code");
        message = jObject.optString("msg");
        requestId = jObject.optString("reqId");
        JSONObject resultObject = jObject.optJSONObject("result");
        result = resultObject == null ? "" : resultObject.toString();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    /**
     * Only a code of exactly 200 counts as success.
     */
    public boolean isSuccess() {
        return code == successCode;
    }
}
