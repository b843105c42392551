/*
 * Base bean exposing a response code of unspecified type.
 */
package com.nordaro.stp.base;

public class STPBaseBean {

    //提取基类中的code
    protected Object code;

    public Object getCode() {
        return code;
    }

}
