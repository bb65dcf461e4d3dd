package unnamed;

/**
 * A colleague whose calendar the user follows, and whether its schedules are shown.
 */
public class CalendarMember {

    private final long userId;
    private boolean selected;

    public CalendarMember(long userId, boolean selected) {
        this.userId = userId;
        this.selected = selected;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
