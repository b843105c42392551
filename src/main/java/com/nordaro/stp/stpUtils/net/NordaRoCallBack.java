package com.nordaro.stp.stpUtils.net;

import com.lzy.okgo.callback.AbsCallback;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;

import okhttp3.Response;

public abstract class NordaRoCallBack<T> extends AbsCallback<T> {
    private Class<T> clazz;
    private INordaRoFilter mFilter;

    /**
     * @param mClass the entity class will convert to
     * @param filter applied to the response text before parsing
     */
    protected NordaRoCallBack(Class<T> mClass, INordaRoFilter filter) {
        clazz = mClass;
        mFilter = filter;
    }

    protected NordaRoCallBack(Class<T> mClass) {
        clazz = mClass;
    }

    @Override
    public T convertResponse(Response response) {

        // A new converter is built for each response. With the one-argument constructor the filter
        // stays null, so the raw text is parsed unchanged.
        NordaRoConvert<T> nordaroCoevet = new NordaRoConvert<>(clazz);
        nordaroCoevet.setFilter(mFilter);
        return nordaroCoevet.convertResponse(response);

    }
}
