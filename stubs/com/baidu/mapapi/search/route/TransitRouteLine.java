// Stand-in for the Baidu map SDK's TransitRouteLine: a transit route as a list of TransitSteps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    public static class TransitStep {

        private final RouteNode entrance;
        private final String instructions;

        public TransitStep(RouteNode entrance, String instructions) {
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

    public TransitRouteLine(List<TransitStep> steps) {
        super(steps);
    }
}
