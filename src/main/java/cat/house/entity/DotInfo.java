/*
 * Mutable holder for one map marker: an id, a latitude and longitude pair, and a price as text,
 * each set and read through plain accessors.
 */
package cat.house.entity;

/**
 * A price marker of the map search (local model).
 */
public class DotInfo {
    private String dotId;
    private double dotLat;
    private double dotLon;
    /**
     * Stored as text rather than as the int the server house models use, so a numeric price has to
     * be turned into a string before it is set.
     */
    private String price;

    public String getDotId() {
        return dotId;
    }

    public void setDotId(String dotId) {
        this.dotId = dotId;
    }

    public double getDotLat() {
        return dotLat;
    }

    public void setDotLat(double dotLat) {
        this.dotLat = dotLat;
    }

    public double getDotLon() {
        return dotLon;
    }

    public void setDotLon(double dotLon) {
        this.dotLon = dotLon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
