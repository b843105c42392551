package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's WalkRouteResult. The stand-in search plans ride routes only.
 */
public class WalkRouteResult {
}
