package unnamed;

/**
 * Switches of features that a screen offers or holds back.
 */
public class FeatureSwitch {

    /**
     * The enterprise search shows its "no enterprise found" entries (the empty-state footer and the
     * change-phone offer) when a search by phone finds no enterprise.
     */
    public static boolean showNoCorpEntries = true;
}
