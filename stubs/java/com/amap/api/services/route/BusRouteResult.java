package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's BusRouteResult. The stand-in search plans ride routes only.
 */
public class BusRouteResult {
}
