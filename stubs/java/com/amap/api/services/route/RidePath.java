package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for the AMap search SDK's ride path: its steps and its length in metres.
 */
public class RidePath {
    private final float distance;
    private final List<RideStep> steps;

    RidePath(float distance, List<RideStep> steps) {
        this.distance = distance;
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public List<RideStep> getSteps() {
        return steps;
    }
}
