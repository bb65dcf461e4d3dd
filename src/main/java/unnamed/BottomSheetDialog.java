/*
 * Shows a dialog anchored to the bottom of the screen whose content slides up and fades in on
 * show, then slides down and fades out before the window actually closes. A nested builder fills
 * the dialog with a list of icon-and-text rows. The builder collects items, a title and a selected
 * position; create() then makes the dialog, inflates the list layout and binds rows through an
 * adapter that reuses row views. dismiss() only starts the exit animation; the real window close
 * is posted once that animation ends, and a flag blocks repeat dismiss calls in the meantime. In
 * selectable mode a tap moves the selected position and redraws the list, and the click callback
 * receives the dialog and the row's tag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.android.support.view.R;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetDialog extends Dialog {
    public interface DismissListener{
        void onDismiss();
    }
    public interface ShowListener{
        void onShow();
    }
    /**
     * Duration in milliseconds shared by the show and dismiss animations, so both slides take the
     * same time.
     */
    private final int animDuration = 200;
    /**
     * True from the moment dismiss() is accepted until the exit animation ends; while it is set,
     * further dismiss() calls are ignored, so the animation is not restarted and the listener
     * fires once.
     */
    private boolean dismissing = false;
    private DismissListener dismissListener;
    private ShowListener showListener;
    /**
     * The view the animations run on; each setContentView overload records it here, so content set
     * any other way would not be animated.
     */
    private View mContentView;

    public BottomSheetDialog(Context context) {
        super(context, R.style.BottomDialog_dialog);
    }

    public void setOnDismissListener(DismissListener listener){
        this.dismissListener = listener;
    }

    public void setOnShowListener(ShowListener listener){
        this.showListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the decor padding lets the content reach the screen edges and the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Width is the shorter screen side: a 1080x1920 screen gives 1080 in portrait and still
        // 1080 in landscape (1920x1080), which keeps the sheet from stretching across a wide
        // screen.
        layoutParams.width = AppUtils.getScreenWidth() < AppUtils.getScreenHeight() ? AppUtils.getScreenWidth() : AppUtils.getScreenHeight();
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so layout params on the layout root are not applied; the
        // dialog window supplies them.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    private void startShowAnimation() {
        if (mContentView != null) {
            // Y runs from 1f to 0 relative to the view's own height, so the content starts one
            // full height below its resting place and slides up into it.
            final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
            // Passing true makes the set's interpolator apply to both the slide and the fade.
            final AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(animDuration);
            // Fill-after holds the final frame; for the exit animation this keeps the content
            // off-screen and transparent until the window is removed.
            animationSet.setFillAfter(true);
            mContentView.startAnimation(animationSet);
        }
    }

    private void startDismissAnimation() {
        if (mContentView != null) {
            final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
            final AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(animDuration);
            animationSet.setFillAfter(true);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    dismissing = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the flag before the window closes lets the dialog be dismissed
                    // again after a later show().
                    dismissing = false;
                    // The real dismiss is posted to the view's message queue, so the window is
                    // removed after this animation callback has returned rather than inside it.
                    mContentView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Calls Dialog.dismiss directly and skips this class's override, which
                            // would otherwise start another exit animation.
                            BottomSheetDialog.super.dismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mContentView.startAnimation(animationSet);
        }
    }

    @Override
    public void show() {
        // The window must be shown first so the content view is attached when its animation
        // starts.
        super.show();
        startShowAnimation();
        if (showListener != null){
            showListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        // Calls that arrive while the exit animation is still running are ignored.
        if (!dismissing){
            dismissing = true;
            startDismissAnimation();
            // The listener runs when the exit animation starts, so it fires about 200 ms before
            // the window is actually gone.
            if(dismissListener != null){
                dismissListener.onDismiss();
            }
        }
    }

    /**
     * Collects rows, a title and selection state, then builds one dialog in create(); it keeps the
     * dialog, the list and the adapter so that row clicks can report back and redraw.
     */
    public static class Builder{
        public interface ItemClickListener{
            public void onClick(BottomSheetDialog dialog, View view, int position, String tag);
        }
        /**
         * One row's data; showDot and disabled start false and are read on every bind, and showDot
         * is cleared once the row is tapped.
         */
        static class Item{
            Drawable icon = null;
            String text;
            String tag = "";
            boolean showDot = false;
            boolean disabled = false;
            public Item(Drawable icon, String text, String tag) {
                this.icon = icon;
                this.text = text;
                this.tag = tag;
            }
        }

        private ItemClickListener itemClickListener;
        private Context mContext;
        private List<Item> items;
        private ListView listView;
        private BaseAdapter mAdapter;
        private BottomSheetDialog.DismissListener dismissListener;
        private TextView titleView;
        private String mTitle;
        private List<View> mHeaderViews;
        private boolean selectable;
        /**
         * Selected row index, 0 unless set; it marks the selected row in selectable mode and is
         * the scroll target when the list height is capped.
         */
        private int selectedPosition;
        private BottomSheetDialog dialog;

        public Builder(Context context) {
            this(context, false);
        }

        public Builder(Context context, boolean selectable) {
            mContext = context;
            items = new ArrayList<>();
            mHeaderViews = new ArrayList<>();
            this.selectable = selectable;
        }

        public void setSelectedPosition(int pos){
            this.selectedPosition = pos;
        }

        /**
         * A resIcon of 0 means no icon, and the row's image view is then hidden.
         */
        public void addItem(int resIcon, String text, String tag) {
            Drawable icon = null;
            if (resIcon != 0) {
                icon = ColorCompat.getDrawable(mContext, resIcon);
            }
            Item item = new Item(icon, text, tag);
            items.add(item);
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public BottomSheetDialog create() {
            // The dialog is assigned before buildView() runs because buildView may register a show
            // listener on it; reversing these two steps would leave that call with a null dialog.
            dialog = new BottomSheetDialog(mContext);
            View dialogView = buildView();
            dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            return dialog;
        }

        private View buildView() {
            View v = View.inflate(mContext, R.layout.bottom_sheet_list, null);
            titleView = (TextView) v.findViewById(R.id.title);
            listView = (ListView) v.findViewById(R.id.listview);
            listView.setDivider(null);
            // A null or empty title hides the title view entirely instead of showing a blank bar.
            if (mTitle == null || mTitle.length() == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(mTitle);
            }

            if (mHeaderViews.size() > 0) {
                for (View headerView : mHeaderViews) {
                    // Headers are attached before the adapter is set below.
                    listView.addHeaderView(headerView);
                }
            }

            if (exceedsMaxHeight()) {
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // Caps the list at 64% of the screen height so it scrolls instead; on a 1920-pixel
                // screen that is (int) 1228.8 = 1228 pixels.
                params.height = (int) (AppUtils.getScreenHeight() * 0.64);
                // Scroll to the selected item once the dialog is shown.
                dialog.setOnShowListener(new BottomSheetDialog.ShowListener() {
                    @Override
                    public void onShow() {
                        // Runs from show() after the window is shown, so a long list opens
                        // scrolled to the selected row rather than at the top.
                        listView.setSelection(selectedPosition);
                    }
                });
            }

            mAdapter = new ItemAdapter();
            listView.setAdapter(mAdapter);
            return v;
        }

        public void setDividerVisible(boolean visible) {
            // Has an effect only after create() has built the list; passing true changes nothing,
            // and hiding dividers also gives the title a white background.
            if (!visible && listView != null) {
                listView.setDivider(null);
                titleView.setBackgroundResource(R.color.white);
            }
        }

        private boolean exceedsMaxHeight() {
            // Estimates the list height as row height times item count, leaving out headers; for
            // example, 150-pixel rows and 9 items give 1350, which exceeds 1228 on a 1920-pixel
            // screen, so the list is capped.
            return (int) mContext.getResources().getDimension(R.dimen.bottom_sheet_list_item_height) * items.size() > (int) (AppUtils.getScreenHeight() * 0.64);
        }

        class ViewHolder {
            ImageView imageView;
            TextView textView;
            View subimgContainer;
            View pointView;

            private ViewHolder() {
            }
        }

        class ItemAdapter extends BaseAdapter {
            private ItemAdapter() {
            }

            @Override
            public Object getItem(int position) {
                return getItemAt(position);
            }

            @Override
            public int getCount() {
                return items.size();
            }

            public Item getItemAt(int idx) {
                return items.get(idx);
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0, so ids cannot tell rows apart.
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final Item item = getItemAt(position);
                final ViewHolder holder;

                // A fresh row is inflated only when the list offers no recycled view; recycled
                // rows carry their holder in the tag, so each field below has to be reset on every
                // bind.
                if (null == convertView) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_list_item, parent, false);
                    holder = new ViewHolder();
                    holder.imageView = (ImageView) convertView.findViewById(R.id.bottom_dialog_list_item_img);
                    holder.textView = (TextView) convertView.findViewById(R.id.bottom_dialog_list_item_title);
                    holder.subimgContainer = convertView.findViewById(R.id.bottom_dialog_list_item_subimg_container);
                    holder.pointView = convertView.findViewById(R.id.bottom_dialog_list_item_point);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                if (item.icon != null) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageDrawable(item.icon);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                holder.textView.setText(item.text);

                if(item.showDot){
                    holder.pointView.setVisibility(View.VISIBLE);
                }else{
                    holder.pointView.setVisibility(View.GONE);
                }

                if(item.disabled){
                    // A disabled row gets grey text and a transparent background in place of the
                    // row selector.
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    convertView.setBackgroundResource(R.color.transparent);
                }else{
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    convertView.setBackgroundResource(R.drawable.s_bottom_sheet_list_item_bg);
                }

                if (selectable) {
                    // The check-mark container starts as a ViewStub; the first selectable bind
                    // inflates it and stores the inflated view in the holder, so later binds of
                    // the recycled row skip this step.
                    if (holder.subimgContainer instanceof ViewStub) {
                        holder.subimgContainer = ((ViewStub) holder.subimgContainer).inflate();
                    }
                    if (Builder.this.selectedPosition == position) {
                        holder.subimgContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.subimgContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Outside selection mode the stub is just hidden and never inflated.
                    holder.subimgContainer.setVisibility(View.GONE);
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.showDot){
                            // Clearing the flag on the item keeps the dot hidden after the row is
                            // recycled and bound again.
                            item.showDot = false;
                            holder.pointView.setVisibility(View.GONE);
                        }
                        if (selectable) {
                            setSelectedPosition(position);
                            // Rebinding the visible rows moves the mark from the old selected row
                            // to the tapped one.
                            ItemAdapter.this.notifyDataSetChanged();
                        }
                        if (itemClickListener != null) {
                            // The dialog is not dismissed here; closing it is left to the
                            // listener, which gets the row's tag to tell rows apart.
                            itemClickListener.onClick(dialog, v, position, item.tag);
                        }
                    }
                });
                return convertView;
            }
        }
    }
}
