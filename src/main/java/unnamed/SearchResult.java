package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts that matched a search key.
 */
public class SearchResult {
    public String searchKey;
    public final List<ContactItem> result = new ArrayList<ContactItem>();
}
