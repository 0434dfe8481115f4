// Stand-in for the Baidu map SDK's DrivingRouteLine: a driving route as a list of DrivingSteps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    public static class DrivingStep {

        private final RouteNode entrance;
        private final String instructions;

        public DrivingStep(RouteNode entrance, String instructions) {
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

    public DrivingRouteLine(List<DrivingStep> steps) {
        super(steps);
    }
}
