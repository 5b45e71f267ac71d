package cat.house.entity;

import java.util.List;

/**
 * Asset quxian.json: a tree of places (root, city, districts, streets), each with a name.
 */
public class QuXian {
    private String name;
    private List<QuXian> children;

    public String getName() {
        return name;
    }

    public List<QuXian> getChildren() {
        return children;
    }
}
