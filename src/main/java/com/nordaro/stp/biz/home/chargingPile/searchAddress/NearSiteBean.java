/*
 * Gives read access to a nested answer: the outer bean wraps anCh, which holds the status code and
 * a page whose list has one entry per site. Nothing here sets a field, so any part missing from
 * the answer stays null.
 */
package com.nordaro.stp.biz.home.chargingPile.searchAddress;

import java.util.List;

/**
 * Answer of chargingPile/getNearbySiteList: one page of the charging sites near a point. code "1"
 * is success.
 */
public class NearSiteBean {
    private AnChBean anCh;

    public AnChBean getAnCh() {
        return anCh;
    }

    public static class AnChBean {
        private String code;
        private PageBean page;

        public String getCode() {
            return code;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One listed site; id is an int here, while SiteBean returns a site id as a String.
             */
            public static class ListBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
