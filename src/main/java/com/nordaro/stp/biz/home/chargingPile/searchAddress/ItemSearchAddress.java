package com.nordaro.stp.biz.home.chargingPile.searchAddress;

/**
 * A row of the address search results (the screen lists the sites themselves).
 */
public class ItemSearchAddress {
}
