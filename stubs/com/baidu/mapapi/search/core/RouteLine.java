// Stand-in for the Baidu map SDK's RouteLine: one planned route as a list of steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T> {

    private final List<T> steps;

    public RouteLine(List<T> steps) {
        this.steps = steps;
    }

    public List<T> getAllStep() {
        return steps;
    }
}
