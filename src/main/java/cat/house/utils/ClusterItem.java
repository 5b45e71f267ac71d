/*
 * Map cluster item contract: a position and a user-type string.
 */
package cat.house.utils;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    /**
     * 返回聚合元素的地理位置
     */
    LatLng getPosition();

    String getUserType();
}
