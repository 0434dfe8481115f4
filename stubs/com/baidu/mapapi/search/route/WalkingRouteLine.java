// Stand-in for the Baidu map SDK's WalkingRouteLine: a walking route as a list of WalkingSteps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    public static class WalkingStep extends RouteStep {

        public WalkingStep(RouteNode entrance, String instructions) {
            super(entrance, instructions);
        }
    }

    public WalkingRouteLine(List<WalkingStep> steps) {
        super(steps);
    }
}
