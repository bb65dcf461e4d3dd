package unnamed;

import java.util.Comparator;

/**
 * Orders dial pad matches: name matches before organisation matches before number matches, then
 * the match that begins earlier, then the larger sort key.
 */
public class MatchCandidateComparator implements Comparator<MatchCandidate> {

    @Override
    public int compare(MatchCandidate lhs, MatchCandidate rhs) {
        if (lhs.contactId != rhs.contactId) {
            return rhs.contactId - lhs.contactId;
        }
        if (lhs.mMatchBegin != rhs.mMatchBegin) {
            return lhs.mMatchBegin - rhs.mMatchBegin;
        }
        return Long.compare(rhs.timestamp, lhs.timestamp);
    }
}
