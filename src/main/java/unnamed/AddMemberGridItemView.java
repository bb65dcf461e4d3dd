/*
 * Shows one invited member as a photo and a name inside the add-member grid, and opens that
 * member's contact details when tapped. bind resolves the contact from the cache by the item's id
 * and keeps it for openContact.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;
import unnamed.ContactModels.ContactItem2;

class AddMemberGridItemView extends BaseLinearLayout implements View.OnClickListener {
    private PhotoImageView photoView;
    private TextView mTitleView;

    private AddMemberItem item;
    private ContactModels.ContactItem2 contact;

    public AddMemberGridItemView(Context context) {
        super(context);
    }

    public void bind(AddMemberItem item) {
        this.item = item;

        // When the contact is not cached, the photo and name are left as they were.
        contact = ConversationEngine.getInstance().getContactCacheEntryById(this.item.getId());
        if (contact != null) {
            this.photoView.setContact(contact.getPhotoUrl());
            mTitleView.setText(this.contact.getDisplayName(this.item.param.messageId.getConversationID(), false));
        }
    }

    private void openContact() {
        // Without a cached contact and user there is nothing to open, so the tap is ignored.
        if (this.contact == null || this.contact.getUser() == null) {
            return;
        }
        UserManager.openContactDetail(getContext(), contact.getUser());
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.add_member_confirm_detail_grid_layout, this);
    }

    @Override
    public void initView() {
        super.initView();

        this.setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Only the photo gets this view as its click listener here. bindView must already have
        // assigned photoView.
        this.photoView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        super.bindView();

        this.photoView = (PhotoImageView) findViewById(R.id.add_member_confirm_invited_image_view);
        this.mTitleView = (TextView) findViewById(R.id.add_member_confirm_invited_title_view);
    }

    @Override
    public void onClick(View v) {
        // A click on the layout itself opens the contact. A photo click reaches the id switch
        // below instead.
        if (v == this) {
            this.openContact();
        }

        switch (v.getId()) {
            case R.id.add_member_confirm_invited_image_view:
                this.openContact();
                break;
            default:
                break;
        }
    }
}
