package com.nordaro.stp.base;

import com.google.gson.JsonElement;

/**
 * The platform's response envelope: success flag, error text, message and data. Callers read data
 * as text: a plain value (a transaction no., "OVERTIME") or a list/object they parse again with
 * Gson, so both a JSON-encoded string and a JSON array or object are accepted here.
 */
public class BaseBean {
    private boolean success;
    private String errors;
    private String message;
    private JsonElement data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
