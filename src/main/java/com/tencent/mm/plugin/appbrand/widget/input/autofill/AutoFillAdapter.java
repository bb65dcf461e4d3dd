/*
 * Feeds auto-fill options into a drop-down list and turns row taps into listener callbacks. Each
 * row shows a title, an optional content line, a close button and a divider. The close button
 * removes the option and reports DELETE; tapping the row reports SELECT and clears input focus
 * through the attached controller. While attached, dismissing the drop-down reports CANCEL unless
 * a select was already reported.
 */
package com.tencent.mm.plugin.appbrand.widget.input.autofill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.luggage.wxa.input_ext.R;
import com.tencent.mm.plugin.appbrand.widget.input.params.AutoFill;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.List;

final class AutoFillAdapter extends ArrayAdapter<AutoFill.AutoFillOptionItem> implements IAutoFillAdapter {

    private final LayoutInflater mInflater;

    private OnOptionOperateListener mOperateListener;

    private AutoFillDropDownController mController;

    AutoFillAdapter(Context context, List<AutoFill.AutoFillOptionItem> items) {
        super(context, R.layout.app_brand_input_autofill_item, items);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void onAttached(final AutoFillDropDownController controller) {
        mController = controller;
        // The dismiss listener reads mHasCallbackSelect when the dismiss happens, so an earlier
        // select suppresses the cancel.
        mController.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOperateListener != null && !mHasCallbackSelect) {
                    // Cancel carries an empty id because no option applies.
                    mOperateListener.onOperate("", OnOptionOperateListener.OperateType.CANCEL);
                }
            }
        });
    }

    @Override
    public void onDetached(AutoFillDropDownController controller) {
        // Uses the controller stored by onAttached, so onAttached must have run first.
        mController.setOnDismissListener(null);
        mController = null;
    }

    /**
     * Set by a row tap when a listener exists; the dismiss listener reads it to skip CANCEL.
     */
    private boolean mHasCallbackSelect = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView =
                    mInflater.inflate(R.layout.app_brand_input_autofill_item, parent, false);
        }
        // A recycled row already carries its holder in the tag. A fresh or tagless row gets a new
        // holder, which also installs the click listeners.
        AutoFillViewHolder holder = (AutoFillViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new AutoFillViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.bind(getItem(position));
        // Only the last row hides its divider; with 3 items, position 2 is the one without a
        // divider.
        holder.divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return super.getFilter();
    }

    final class AutoFillViewHolder implements View.OnClickListener {

        TextView textTitle;
        TextView textContent;
        View buttonClose;
        View divider;
        View itemView;
        AutoFill.AutoFillOptionItem item;

        AutoFillViewHolder(View itemView) {
            this.itemView = itemView;
            textTitle = itemView.findViewById(R.id.title);
            textContent = itemView.findViewById(R.id.content);
            buttonClose = itemView.findViewById(R.id.close);
            divider = itemView.findViewById(R.id.divider);

            // The row and the close button share this holder as their listener; onClick tells them
            // apart by id and by identity.
            itemView.setBackgroundResource(R.drawable.popup_menu_selector);
            itemView.setOnClickListener(this);
            buttonClose.setOnClickListener(this);
        }

        void bind(AutoFill.AutoFillOptionItem item) {
            this.item = item;
            textTitle.setText(item.title);
            textContent.setText(item.content);
            // Null or empty content hides the second line, so the row shows only the title.
            textContent.setVisibility(Util.isNullOrNil(item.content) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (item != null) {
                if (v.getId() == R.id.close) {
                    // Removing from the ArrayAdapter updates the list; the listener is told
                    // afterwards, with the removed item's id.
                    remove(item);

                    if (mOperateListener != null) {
                        mOperateListener.onOperate(item.id, OnOptionOperateListener.OperateType.DELETE);
                    }
                } else if (v == itemView) {

                    if (mOperateListener != null) {
                        if (item != null) {
                            mOperateListener.onOperate(item.id, OnOptionOperateListener.OperateType.SELECT);
                        }
                        // Set only when a listener exists, so the dismiss that may follow does not
                        // also report CANCEL.
                        mHasCallbackSelect = true;
                        if (mController != null) {
                            mController.clearInputFocus();
                        }
                    }
                }
            }
        }
    }

    void setOnOperateListener(OnOptionOperateListener listener) {
        this.mOperateListener = listener;
    }
}
