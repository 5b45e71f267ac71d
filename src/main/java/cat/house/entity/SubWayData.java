package cat.house.entity;

import java.util.List;

/**
 * The stations of one subway line (id, name as in FilterSubWay).
 */
public class SubWayData {
    private int code;
    private List<FilterSubWay.DataBean> data;

    public int getCode() {
        return code;
    }

    public List<FilterSubWay.DataBean> getData() {
        return data;
    }
}
