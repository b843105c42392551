/*
 * Gson fills this from the site-list answer. The sites sit three levels down, at anCh, then page,
 * then list, so reach them through getAnCh().getPage().getList(). Any level may be null if its
 * field is absent from the JSON.
 */
package com.nordaro.stp.biz.home.chargingPile.bean;

import java.util.List;

/**
 * Answer of chargingPile/getSiteListByAreaName: one page of charging sites. code "1" is success;
 * priceRule is the site's price text, chargePriceList its price table.
 */
public class SiteBean {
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

            public static class ListBean {
                /**
                 * An int, so a site sent without an id reads as 0.
                 */
                private int id;
                private String name;
                /**
                 * Latitude and longitude as the charging platform sends them. Per ConvertUtils,
                 * these are Baidu coordinates.
                 */
                private double latitude;
                private double longitude;
                private String province;
                private String city;
                private String county;
                private String priceRule;
                /**
                 * Declared without an element type, so Gson builds each element from the raw JSON:
                 * objects come as maps and numbers as Double.
                 */
                private List<?> chargePriceList;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public double getLatitude() {
                    return latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getCounty() {
                    return county;
                }

                public String getPriceRule() {
                    return priceRule;
                }

                public List<?> getChargePriceList() {
                    return chargePriceList;
                }
            }
        }
    }
}
