/*
 * Gson fills this from a site's device answer, three levels deep: anCh holds the code and the list
 * of piles (object), each pile holds its sockets, and each socket holds its portId and state.
 */
package com.nordaro.stp.biz.home.chargingPile.bean;

import java.util.List;

/**
 * Answer of chargingPile/getDeviceListBySiteId: a site's piles (object), each with its number,
 * address and sockets. A socket's portId is "pile number-socket number"; state 1 offline, 2 idle,
 * 3 charging. code "1" is success.
 */
public class DeviceBean {
    private AnChBean anCh;

    public AnChBean getAnCh() {
        return anCh;
    }

    public static class AnChBean {
        private String code;
        private String message;
        /**
         * The site's piles. The list is null if the JSON has no "object" field.
         */
        private List<ObjectBean> object;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<ObjectBean> getObject() {
            return object;
        }

        public static class ObjectBean {
            private String number;
            private String address;
            private List<SocketVOListBean> socketVOList;

            public String getNumber() {
                return number;
            }

            public String getAddress() {
                return address;
            }

            public List<SocketVOListBean> getSocketVOList() {
                return socketVOList;
            }

            public static class SocketVOListBean {
                /**
                 * The pile number, a hyphen, then the socket number, so socket 3 on pile "12" is
                 * "12-3".
                 */
                private String portId;
                /**
                 * An int, so a missing field gives 0, which is none of the three listed states.
                 */
                private int state;

                public String getPortId() {
                    return portId;
                }

                public int getState() {
                    return state;
                }
            }
        }
    }
}
