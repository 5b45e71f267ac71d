package cat.house.utils;

public class Imageheader {

    /**
     * Base URL; picture names are appended directly, so it must end with a slash.
     */
    public static final String image = "http://203.0.113.10/CatHouse/upload/";
}
