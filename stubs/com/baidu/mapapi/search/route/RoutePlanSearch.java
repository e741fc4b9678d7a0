/* Stand-in for the Baidu search SDK: the route search (the app only releases it). */
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    public void destroy() {
    }
}
