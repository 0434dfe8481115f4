// Stand-in for the Baidu map SDK's WalkingRouteLine: a walking route as a list of WalkingSteps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    public static class WalkingStep {

        private final RouteNode entrance;
        private final String instructions;

        public WalkingStep(RouteNode entrance, String instructions) {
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

    public WalkingRouteLine(List<WalkingStep> steps) {
        super(steps);
    }
}
