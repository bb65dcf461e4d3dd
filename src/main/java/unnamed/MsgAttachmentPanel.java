package unnamed;

/**
 * The entries of the message attachment panel (image, camera, receipt, multi-talk, ...) and the
 * listener that hears which type was tapped.
 */
public class MsgAttachmentPanel {

    public interface OnAttachmentClickListener {
        void onAttachmentClick(int type);
    }

    /**
     * One entry: its type code, and for the receipt and multi-talk entries whether receipt mode
     * is on and whether the call is a meeting.
     */
    public static class AttachmentItem {
        private final int type;
        private final boolean meeting;
        private final boolean selected;

        public AttachmentItem(int type, boolean meeting, boolean selected) {
            this.type = type;
            this.meeting = meeting;
            this.selected = selected;
        }

        public int getType() {
            return type;
        }

        public boolean isMeeting() {
            return meeting;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
