package cat.house.entity;

/**
 * One facility cell of the house detail (local model): present or not, icon, label.
 */
public class RoomConfig {
    private boolean checked;
    private int icon;
    private String name;

    public RoomConfig(boolean checked, int icon, String name) {
        this.checked = checked;
        this.icon = icon;
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
