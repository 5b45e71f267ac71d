package cat.house.utils;

public class Imageheader {

    /**
     * The app's server root, its one setting (system property cat.house.server); it points at the server stand-in on this machine.
     */
    public static final String server = System.getProperty("cat.house.server", "http://127.0.0.1:8080/CatHouse/");

    /**
     * Base URL; picture names are appended directly, so it must end with a slash.
     */
    public static final String image = server + "upload/";
}
