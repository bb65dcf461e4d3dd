/*
 * Drives an editable list of name-card fields in a RecyclerView: each EditItem decides its row
 * type, and the adapter picks a holder and layout from it. Rows show their stored title and value,
 * and user edits in a row's EditText are written back into the same EditItem. Value rows also mark
 * the adapter dirty and forward the change to the FieldListener. Callers hand in the list with
 * bindData, may change it with addItem and updateItem, and read the edited items through getItems,
 * using isDirty and clearDirty to track unsaved edits. Edit callbacks compare a position tag
 * stored on the EditText at bind with the holder's current position before touching the list.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class NameCardEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;

    /**
     * Starts empty; bindData swaps in the caller's list by reference and getItems returns it, so
     * edits written here are seen by whoever holds that list.
     */
    private List<EditItem>              mArray = new ArrayList<>();

    private boolean                     mEditMode = false;
    /**
     * Set only by a value-row edit that passes the position check; binding never sets it because
     * the watcher is removed before setText. Only clearDirty resets it.
     */
    private boolean                     mDirty = false;

    public NameCardEditAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setListener(FieldListener listener) {
        this.mListener = listener;
    }

    /**
     * addItem later calls add on this list, so the list passed in must be modifiable.
     */
    public void bindData(List<EditItem> data) {
        mArray = data;
        notifyDataSetChanged();
    }

    /**
     * Inserts before the current last item, so the last row stays at the end. With 3 items the new
     * one goes to index 2; with none, to index 0. The three-argument constructor stores its first
     * argument as mType, so the new item has mType 16, which matches no field type, and
     * getViewType gives it 0.
     */
    public void addItem(String fieldName, String fieldValue) {
        EditItem edt = new EditItem(EditItem.VIEW_TYPE_VALUE_DEFAULT, fieldName, fieldValue);

        int where = mArray.size();
        if (where > 0) {
            where = where - 1;
        } else {
            where = 0;
        }
        mArray.add(where, edt);
        notifyItemInserted(where);
    }

    /**
     * Positions outside the list are ignored. The value argument is stored in mTitle, and the row
     * is rebound so the new title shows.
     */
    public void updateItem(int position, int fieldType, String fieldValue) {
        if (position >= 0 && position < mArray.size()) {
            mArray.get(position).mType = fieldType;
            mArray.get(position).mTitle = fieldValue;
            notifyItemChanged(position);
        }
    }

    public void setEditMode(boolean mode) {
        mEditMode = mode;
    }

    public boolean isDirty() {
        return mDirty;
    }

    public void clearDirty() {
        mDirty = false;
    }

    /**
     * Returns the live list, not a copy, with the values the text watchers wrote back.
     */
    public List<EditItem> getItems() {
        return mArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // VIEW_TYPE_BLANK, VIEW_TYPE_VALUE_DEFAULT and any unknown type all get a ValueHolder.
        // Remark rows share the value-row layout but get a RemarkHolder.
        switch (viewType) {
            case EditItem.VIEW_TYPE_ADD:
                holder = new AddItemHolder(mLayoutInflater.inflate(R.layout.name_card_edit_value_add_item,
                                                                   parent, false));
                break;
            case EditItem.VIEW_TYPE_REMARK:
                holder = new RemarkHolder(mLayoutInflater.inflate(R.layout.name_card_edit_value_default_item,
                                                                  parent, false));
                break;
            case EditItem.VIEW_TYPE_VALUE_DEFAULT:
                holder = new ValueHolder(mLayoutInflater.inflate(R.layout.name_card_edit_value_default_item,
                                                                 parent, false));
                break;
            case EditItem.VIEW_TYPE_BLANK:
                holder = new ValueHolder(mLayoutInflater.inflate(R.layout.name_card_edit_value_default_item,
                                                                 parent, false));
                break;
            default:
                holder = new ValueHolder(mLayoutInflater.inflate(R.layout.name_card_edit_value_default_item,
                                                                 parent, false));
                break;
        }
        return holder;
    }

    private void applyInputType(final EditText edt, int pos) {
        // Out-of-range positions and null items are ignored. Other field types get back an
        // EditText's default multi-line text, which a recycled phone row would otherwise keep.
        if (pos >= 0 && pos <= mArray.size() - 1) {
            if (mArray.get(pos) != null) {
                switch (mArray.get(pos).mType) {
                    case EditItem.FIELD_TYPE_PHONE:
                    case EditItem.FIELD_TYPE_FAX:
                        edt.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                    case EditItem.FIELD_TYPE_EMAIL:
                        edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                    default:
                        edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        break;
                }
            }
        }
        return;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Every branch reattaches its listeners, because a recycled holder still carries the ones
        // set for its last position.
        if (vh instanceof ValueHolder) {
            final ValueHolder valueHolder = (ValueHolder) vh;
            // The watcher of an earlier bind is dropped first, so neither setText below nor a
            // later edit reaches it twice.
            valueHolder.mEdit.removeTextChangedListener(valueHolder.mWatcher);

            valueHolder.mTitle.setText(mArray.get(position).mTitle);
            valueHolder.mEdit.setText(mArray.get(position).mValue);
            // Only the last row loses its divider; with 5 items, position 4 has none.
            valueHolder.mDivider.setVisibility(((position == (mArray.size() - 1)) ? View.GONE : View.VISIBLE));

            // Captured for the click listener. The tag lets the focus and text listeners compare
            // it with the holder's position at callback time; a holder at NO_POSITION (-1) or
            // moved since bind fails that check.
            final int holderPosition = valueHolder.getAdapterPosition();
            valueHolder.mEdit.setTag(holderPosition);

            valueHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onFieldClick(mArray.get(holderPosition).getViewType(),
                                holderPosition, mArray.get(holderPosition).fieldInfo);
                    }
                }
            });

            valueHolder.mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    //Add an token to filter the repeat calling
                    if (b) {
                        final int pos = (int)valueHolder.mEdit.getTag();
                        // The input type is set on focus gain rather than at bind, and only while
                        // the holder still sits at the tagged position, so the keyboard matches
                        // this row's item.
                        if (pos == valueHolder.getAdapterPosition()) {
                            applyInputType(valueHolder.mEdit, pos);
                        }
                    }
                }
            });

            valueHolder.mEdit.addTextChangedListener(valueHolder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    //Token to filter the invalid value and multi-callback
                    final int pos = (int)valueHolder.mEdit.getTag();
                    if (pos == valueHolder.getAdapterPosition()) {
                        Logger.d("NameCardEditAdapter", "onTextChanged", pos);

                        mDirty = true;

                        // The item keeps a String copy. The listener gets the Editable itself,
                        // which goes on changing as the user types.
                        mArray.get(pos).mValue = editable.toString();
                        if (mListener != null) {
                            mListener.onFieldChanged(valueHolder.getItemViewType(),
                                    pos, mArray.get(pos).fieldInfo, editable);
                        }
                    }
                }
            });

            valueHolder.mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Returns true, marking the action handled, for editor actions that arrive
                    // without a key event and for Enter key events. Other key events get default
                    // handling.
                    return keyEvent == null || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });

            // A spacer marks the start of a run of phone rows. With field types [ADDR, PHONE,
            // PHONE], position 1 shows it and position 2 hides it. Position 0 is skipped because
            // no row precedes it.
            if (holderPosition > 0) {
                if (mArray.get(holderPosition).mType == EditItem.FIELD_TYPE_PHONE && mArray.get(holderPosition - 1).mType != EditItem.FIELD_TYPE_PHONE) {
                    valueHolder.mBlank.setVisibility(View.VISIBLE);
                } else {
                    valueHolder.mBlank.setVisibility(View.GONE);
                }
            }
        } else if (vh instanceof BlankHolder) {
            final BlankHolder blankHolder = (BlankHolder) vh;

            blankHolder.mTitle.setText(mArray.get(position).mTitle);
            blankHolder.mEdit.setText(mArray.get(position).mValue);

            final int holderPosition = blankHolder.getAdapterPosition();
            // Unlike value rows, this branch tags the bind-time position, writes edits to that
            // same position, and applies the input type at bind rather than on focus.
            blankHolder.mEdit.setTag(position);

            // The spacer shows when the previous row is also a VIEW_TYPE_BLANK row.
            if (holderPosition > 0 && mArray.get(holderPosition - 1).getViewType() == EditItem.VIEW_TYPE_BLANK) {
                blankHolder.mBlank.setVisibility(View.VISIBLE);
            } else {
                blankHolder.mBlank.setVisibility(View.GONE);
            }

            blankHolder.mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onTitleClick(mArray.get(holderPosition).getViewType(), holderPosition);
                    }
                }
            });
            blankHolder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onFieldClick(mArray.get(holderPosition).getViewType(),
                                holderPosition, mArray.get(holderPosition).fieldInfo);
                    }
                }
            });
            blankHolder.mEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (((int)blankHolder.mEdit.getTag()) == blankHolder.getAdapterPosition()) {
                        mArray.get(position).mValue = editable.toString();
                    }
                }
            });

            applyInputType(blankHolder.mEdit, holderPosition);
        } else if (vh instanceof AddItemHolder) {
            final AddItemHolder addItemHolder = (AddItemHolder) vh;

            // The add row has only a title. Tapping it reports the row's view type and bind-time
            // position through onTitleClick.
            addItemHolder.mTitle.setText(mArray.get(position).mTitle);
            final int holderPosition = addItemHolder.getAdapterPosition();
            addItemHolder.mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onTitleClick(mArray.get(holderPosition).getViewType(), holderPosition);
                    }
                }
            });
        } else if (vh instanceof RemarkHolder) {
            final RemarkHolder remarkHolder = (RemarkHolder) vh;
            // Removed for the same reason as on value rows: setText below must not reach the
            // watcher of an earlier bind.
            remarkHolder.mEdit.removeTextChangedListener(remarkHolder.mWatcher);

            // The remark row always takes its title and hint from resources, ignoring the item's
            // mTitle, and always shows its spacer and hides its divider.
            remarkHolder.mTitle.setText(R.string.name_card_remark);
            remarkHolder.mEdit.setText(mArray.get(position).mValue);
            remarkHolder.mEdit.setHint(R.string.name_card_remark_hint);
            remarkHolder.mEdit.setHintTextColor(AppUtils.getColor(R.color.common_gray_text_color));
            remarkHolder.mBlank.setVisibility(View.VISIBLE);
            remarkHolder.mDivider.setVisibility(View.GONE);

            final int holderPosition = remarkHolder.getAdapterPosition();
            remarkHolder.mEdit.setTag(holderPosition);

            remarkHolder.mEdit.addTextChangedListener(remarkHolder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Remark edits update the item but neither set mDirty nor call the listener.
                    if (((int)remarkHolder.mEdit.getTag()) == remarkHolder.getAdapterPosition()) {
                        mArray.get(holderPosition).mValue = editable.toString();
                        Logger.d("NameCardEditAdapter", "onTextChanged", holderPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mArray.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // The item's row type decides which holder onCreateViewHolder builds for this position.
        return mArray.get(pos).getViewType();
    }

    /**
     * One editor row. mType holds the card field id, mTitle and mValue the shown label and text,
     * and fieldInfo the field passed back to the listener. A positive row type given to the
     * one-argument constructor wins; otherwise the row type is derived from mType.
     */
    public static class EditItem {
        public static final int     FIELD_TYPE_TEL = 1;
        public static final int     FIELD_TYPE_ADDR = 2;
        public static final int     FIELD_TYPE_URL = 3;
        public static final int     FIELD_TYPE_PHONE = 4;
        public static final int     FIELD_TYPE_FAX = 5;
        public static final int     FIELD_TYPE_EMAIL = 6;
        public static final int     FIELD_TYPE_ORGANIZATION = 7;
        public static final int     FIELD_TYPE_WECHAT = 101;
        public static final int     FIELD_TYPE_WEWORK = 102;
        public static final int     FIELD_TYPE_CUSTOM = 103;

        /**
         * VIEW_TYPE_BLANK equals the default of mViewType, so getViewType treats only values above
         * 0 as set explicitly.
         */
        public static final int     VIEW_TYPE_BLANK = 0;
        public static final int     VIEW_TYPE_VALUE_DEFAULT = 0X10;
        public static final int     VIEW_TYPE_REMARK = 0x20;
        public static final int     VIEW_TYPE_ADD = 0X30;

        private int mViewType = 0;

        public int              mType;//CardField Id
        public String           mTitle;
        public String           mValue;
        public WwBusinesscard.FieldInfo fieldInfo;

        public EditItem(int viewtype) {
            mViewType = viewtype;
        }

        public EditItem(int type, String title, String value) {
            mType = type;
            mTitle = title;
            mValue = value;
        }

        /**
         * A positive row type is returned as set. Otherwise phone, fax and email fall through into
         * the next group, so every listed field type ends as VIEW_TYPE_BLANK (0), and unknown
         * types keep 0 as well. For example, EditItem(VIEW_TYPE_ADD) returns 48, while
         * EditItem(FIELD_TYPE_PHONE, ...) returns 0. Since 0 is stored, the switch runs again on
         * every call.
         */
        public int getViewType() {
            if (mViewType > 0) {
                return mViewType;
            } else {
                switch (mType) {
                    case FIELD_TYPE_PHONE:
                    case FIELD_TYPE_FAX:
                    case FIELD_TYPE_EMAIL:
                        mViewType = VIEW_TYPE_VALUE_DEFAULT;
                        // falls through
                    case FIELD_TYPE_TEL:
                    case FIELD_TYPE_ADDR:
                    case FIELD_TYPE_URL:
                    case FIELD_TYPE_ORGANIZATION:
                    case FIELD_TYPE_WECHAT:
                    case FIELD_TYPE_WEWORK:
                    case FIELD_TYPE_CUSTOM:
                        mViewType = VIEW_TYPE_BLANK;
                        break;
                    default:
                        break;
                }
                return mViewType;
            }
        }
    }

    /**
     * Holds the value row's views and the watcher attached at the last bind, kept so the next bind
     * can remove it.
     */
    public static class ValueHolder extends RecyclerView.ViewHolder {
        LinearLayout mRoot;
        TextView mTitle;
        public EditText mEdit;
        View mBlank;
        View mDivider;
        TextWatcher mWatcher;

        public ValueHolder(View itemView) {
            super(itemView);

            mRoot = (LinearLayout)itemView.findViewById(moai.ocr.R.id.root);
            mTitle = (TextView) itemView.findViewById(com.tencent.R.id.item_title);
            mEdit = (EditText) itemView.findViewById(R.id.item_edit);
            mBlank = itemView.findViewById(R.id.item_blank);
            mDivider = itemView.findViewById(R.id.item_divider);
        }
    }

    public static class AddItemHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        public AddItemHolder(View itemView) {
            super(itemView);

            mTitle = (TextView) itemView.findViewById(com.tencent.R.id.item_title);
        }
    }

    /**
     * Uses the same child ids as ValueHolder except the root. mWatcher serves the same purpose of
     * removal on the next bind.
     */
    public static class RemarkHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        EditText mEdit;
        View mBlank;
        View mDivider;
        TextWatcher mWatcher;

        public RemarkHolder(View itemView) {
            super(itemView);

            mTitle = (TextView) itemView.findViewById(com.tencent.R.id.item_title);
            mEdit = (EditText) itemView.findViewById(R.id.item_edit);
            mBlank = itemView.findViewById(R.id.item_blank);
            mDivider = itemView.findViewById(R.id.item_divider);
        }
    }

    public static class BlankHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        EditText mEdit;
        View mBlank;

        protected BlankHolder() {
            super(null);
        }
    }

    /**
     * Null until setListener. Every callback checks it first, so events are dropped while it is
     * unset.
     */
    private FieldListener mListener;

    /**
     * pos is the row's adapter position, type a view type, and info the item's fieldInfo.
     */
    public interface FieldListener {
        void onFieldClick(int type, int pos, WwBusinesscard.FieldInfo info);
        void onTitleClick(int type, int pos);
        void onFieldChanged(int type, int pos, WwBusinesscard.FieldInfo info, CharSequence value);
    }
}
