// Stand-in for AMap's Circle. The app never adds one (its field stays null), so remove() has nothing to take away.
package com.amap.api.maps.model;

public class Circle {

    public void remove() {
    }
}
