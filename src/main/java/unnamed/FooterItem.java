package unnamed;

/**
 * Last row under the read members: tapping it opens a chat with them.
 */
public class FooterItem extends ListItem {

    public FooterItem() {
        super(3);
    }
}
