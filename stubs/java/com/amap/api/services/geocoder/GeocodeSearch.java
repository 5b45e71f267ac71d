// Stand-in for AMap search's GeocodeSearch: the app only declares a field of this type.
package com.amap.api.services.geocoder;

public class GeocodeSearch {
}
