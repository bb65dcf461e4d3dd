/*
 * Shows a list of ContactItem objects in a RecyclerView, with every row inflated from one layout
 * and held in a ContactHolder. The list is null until bindData hands one in, and until then the
 * row count is zero. Each bind fills the title, detail line and avatar, hides the arrow, and
 * attaches a click handler to the main info area. That handler reports the clicked row's index and
 * user to the listener set with setListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.List;

public class ContactListAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private final LayoutInflater mLayoutInflater;

    /**
     * Null until bindData; getItemCount reads null as zero rows, so no bind runs before a list is
     * present.
     */
    private List<ContactItem> mContacts = null;

    public void setListener(ContactClickListener listener) {
        this.mListener = listener;
    }

    public ContactListAdapter4(Context context) {
        mContext = context;

        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list by reference and rebinds every row, because no finer change
     * information is available.
     */
    public void bindData(List<ContactItem> contactList) {
        mContacts = contactList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        holder = new ContactHolder(mLayoutInflater.inflate(R.layout.contact_list_item_layout, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The item is read before the type check, but every holder built by onCreateViewHolder is
        // a ContactHolder, so the check always passes.
        ContactItem contact = mContacts.get(position);
        if (vh instanceof ContactHolder) {
            ContactHolder contactHolder = (ContactHolder) vh;
            contactHolder.setTitle(contact.getDisplayTextWithFlag(false), contact.getSubtitle());
            CharSequence detail = "";
            // Search results show their search detail. Other items show their detail text, asking
            // for the department part only when the item has department info.
            detail = (contact.mIsSearchResult ? contact.getSearchResultDetail() : contact.getDetailText(contact.hasDepartmentInfo()));
            // A null detail becomes an empty string, which setDetail hides.
            contactHolder.setDetail((detail != null) ? detail : "");
            // Set on every bind, so a long detail keeps its start and end and loses text from the
            // middle.
            contactHolder.mDetailText.setEllipsize(TextUtils.TruncateAt.MIDDLE);

            String facePath = contact.getAvatarUrl();

            contactHolder.mPhoto.setContact(facePath);
            // The arrow is hidden for every row of this list.
            contactHolder.setArrowVisible(false);

            contactHolder.mMainInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is read at click time rather than captured at bind, so a
                        // row shifted by later inserts or removals reports its current index.
                        // NO_POSITION (-1) means the row's position is not known, and the click is
                        // dropped.
                        final int holderPosition = contactHolder.getAdapterPosition();
                        if (holderPosition == RecyclerView.NO_POSITION) { return; }
                        mListener.onContactClick(holderPosition,
                                mContacts.get(holderPosition).getUser());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (mContacts == null) ? 0 : mContacts.size();
    }

    /**
     * Finds the row's child views once per inflated row, so each later bind reuses them instead of
     * searching the view tree.
     */
    public static class ContactHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mMainInfoView;
        private MiddleEllipsizeTextView mMainText;
        private TextView mDetailText;
        public PhotoImageView mPhoto;
        private ImageView mArrow;

        public ContactHolder(View itemView) {
            super(itemView);
            mMainInfoView = (RelativeLayout)itemView.findViewById(R.id.main_info_view);
            mMainText = (MiddleEllipsizeTextView)itemView.findViewById(R.id.tv_main);
            mDetailText = (TextView)itemView.findViewById(R.id.tv_detail);
            mPhoto = (PhotoImageView)itemView.findViewById(R.id.PhotoView);
            mArrow = (ImageView)itemView.findViewById(com.tencent.R.id.right_arrow);
        }

        public void setTitle(CharSequence title, CharSequence suffix) {
            // A null or empty title hides the text view, so text from an earlier bind is not shown.
            if (null == title || title.length() <= 0) { mMainText.setVisibility(View.GONE); return; }
            mMainText.setText(title, R.drawable.name_suffix_connector, suffix);
            mMainText.setVisibility(View.VISIBLE);
        }

        public void setDetail(CharSequence detail) {
            // A null or empty detail hides the text view, so text from an earlier bind is not
            // shown.
            if (null == detail || detail.length() <= 0) { mDetailText.setVisibility(View.GONE); return; }
            mDetailText.setText(detail);
            mDetailText.setVisibility(View.VISIBLE);
        }

        /**
         * False uses GONE rather than INVISIBLE, so a hidden arrow takes no space in the row.
         */
        public void setArrowVisible(Boolean visible) {
            if (visible) {
                mArrow.setVisibility(View.VISIBLE);
            } else {
                mArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null until setListener; clicks do nothing while it is null.
     */
    private ContactClickListener mListener = null;

    public interface ContactClickListener {
        void onContactClick(int index, User user);
    }
}
