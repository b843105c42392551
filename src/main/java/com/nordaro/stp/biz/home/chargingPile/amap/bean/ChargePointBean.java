package com.nordaro.stp.biz.home.chargingPile.amap.bean;

import com.amap.api.maps.model.LatLng;

/**
 * A charging site on the map: its name is the title, its address the subtitle.
 */
public class ChargePointBean {
    private LatLng position;
    private String address;
    private String name;
    private String chargeRules;
    /**
     * Whether this point is currently the chosen one. It is set in the constructor and changed by
     * setChecked.
     */
    private boolean checked;
    private boolean nearest;
    private float distance;
    /**
     * Stays 0 until setSiteID is called, so a point built only through the constructor has no real
     * site id.
     */
    private int siteID;

    public ChargePointBean(LatLng position, String address, String name, String chargeRules, boolean checked) {
        this.position = position;
        this.address = address;
        this.name = name;
        this.chargeRules = chargeRules;
        this.checked = checked;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return name;
    }

    public String getSubtitle() {
        return address;
    }

    public String getChargeRules() {
        return chargeRules;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isNearest() {
        return nearest;
    }

    public void setNearest(boolean nearest) {
        this.nearest = nearest;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }
}
