package unnamed;

/**
 * One contact that a dial pad search matched: what matched (contactId 3 the name, 2 the
 * organisation, 1 the number), where the match begins, how long it is, and the matched text.
 */
public class MatchCandidate {
    public int contactId;
    public ContactView contact;
    public int mSourceType;
    public int mMatchBegin;
    public int matchLength;
    public String matchText;
    public long timestamp;
}
