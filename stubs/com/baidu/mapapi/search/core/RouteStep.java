// Stand-in for what the Baidu map SDK's route steps share: where a step starts and what to do there.
package com.baidu.mapapi.search.core;

public class RouteStep {

    private final RouteNode entrance;
    private final String instructions;

    public RouteStep(RouteNode entrance, String instructions) {
        this.entrance = entrance;
        this.instructions = instructions;
    }

    public RouteNode getEntrace() {
        return entrance;
    }

    public String getInstructions() {
        return instructions;
    }
}
