/*
 * Holds one integer network state value, set when the object is built.
 */
package com.nordaro.stp.stpUtils.net;

public class NetStateEventBean {
    public int state;

    public NetStateEventBean(int state) {
        this.state = state;
    }


}
