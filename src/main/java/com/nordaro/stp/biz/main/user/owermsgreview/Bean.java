package com.nordaro.stp.biz.main.user.owermsgreview;

/**
 * Request body of /Permit/Permit/GetOwnersNew: building, page (from 0), search text and review
 * state.
 */
public class Bean {
    private String areaid;
    private String page;
    private String query;
    private String state;

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setState(String state) {
        this.state = state;
    }
}
