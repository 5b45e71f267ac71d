/*
 * Holds a nested event type whose only state is an integer theme value, read and written through a
 * getter and a setter.
 */
package cat.house.event;

public class Event {

    public static class ThemeChange{
        private int theme ;

        public int getTheme() {
            return theme;
        }

        public void setTheme(int theme) {
            this.theme = theme;
        }
    }
}
