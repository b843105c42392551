/*
 * Turns an OkHttp response body into an object with Gson. The body is read once as text and passed
 * through the filter if one is set. It is then parsed against the Type if one was given, or else
 * against the Class. Read failures are logged and rethrown unchecked.
 */
package com.nordaro.stp.stpUtils.net;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class NordaRoConvert<T> implements Converter<T> {
    private String TAG = "Okgo";
    private Class<T> clazz;
    private Type type;
    private INordaRoFilter mFilter;

    public NordaRoConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Use this constructor for generic types that a plain Class cannot express.
     */
    public NordaRoConvert(Type type) {
        this.type = type;
    }

    public void setFilter(INordaRoFilter mFilter) {
        this.mFilter = mFilter;
    }

    /**
     * Returns null if the body is absent or if neither a type nor a class was given. Throws if
     * reading the body fails.
     */
    @Override
    public T convertResponse(Response response) {
        ResponseBody body = response.body();

        if (body != null) {
            Gson gson = new Gson();
            try {
                // body.string() consumes the body, so the text is read once here and reused for
                // parsing.
                String log = body.string();
                if (null != mFilter) {
                    log = mFilter.filter(log);
                }


                if (type != null) {
                    return gson.fromJson(log, type);
                }

                if (clazz != null) {
                    return gson.fromJson(log, clazz);
                }
            } catch (IOException e) {
                Log.e(TAG, "convertResponse:" + e.getMessage(), e.getCause());
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        return null;
    }

    /**
     * Works the same as setFilter: it replaces any earlier filter rather than chaining, so only
     * the last filter set is applied.
     */
    public void addFilter(INordaRoFilter filter) {
        mFilter = filter;
    }

}
