/*
 * Wraps a single child screen in a vertical layout and adds an emoji panel below it that takes the
 * place of the soft keyboard. Attribute ids or setters bind an edit text and a toggle button to
 * two helper objects. The panel is created in code and added as a second child, sized to the
 * keyboard height. The keyboard counts as shown when the content view's parent has a positive
 * bottom padding, and onMeasure uses that with pendingShowPanel so the panel appears only once the
 * keyboard is gone. onLayout records the keyboard height and reports state changes to an optional
 * listener.
 */
package com.tencent.wework.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.msg.views.HScrollExpressionPanel;
import com.zhengwu.wuhan.R;

import unnamed.DefaultMemberItem;
import unnamed.EmojiTextWatcher;
import unnamed.EmojiToggleClickListener;
import unnamed.OnExpressionSelectedListener;
import unnamed.WeworkUtil;

/**
 * 集成emoji表情和输入法关联的控件
 * <p/>
 * 调用setter连接emoji按钮，和输入框
 * <p/>
 * 如果用户通过xml静态进入，则可以通过属性设置绑定的视图。
 */
public class EmojiInputLayout extends LinearLayout {

    public EmojiInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            initAttributes(context, attrs, 0);
        }
    }

    public EmojiInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            initAttributes(context, attrs, defStyle);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.EmojiInputLayout);
        // Attributes are read by styleable index. Missing ids give -1, and the two booleans keep
        // their field defaults because field initializers have already run.
        this.editTextId = t.getResourceId(2, -1);
        this.emojiButtonId = t.getResourceId(0, -1);
        this.panelType = t.getInt(1, 0);
        showExpression = t.getBoolean(4, showExpression);
        panelTopLine = t.getBoolean(3, panelTopLine);
        t.recycle();
    }


    public void setKeyBordListener(OnKeyBoardListener listener) {
        this.keyBoardListener = listener;
    }

    public void setInputText(EditText editText) {
        bindEditText(editText);
    }

    /**
     * 必须要设置给一个view
     */
    public void setEmojiButton(View emojiButton) {
        bindEmojiButton(emojiButton);
    }

    public void setEmojiPanelNeddTopLine(boolean draw) {
        panelTopLine = draw;
        if (emojiPanel != null) {
            emojiPanel.setDrawTopLine(panelTopLine);
        }
    }

    /**
     * 表情面板显示时拦截按键并隐藏面板
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (handleBackKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * While panelShown is false and the panel is visible, the event is consumed and the panel
     * hidden instead of being dispatched further.
     */
    protected boolean handleBackKey(KeyEvent event) {
        if (!panelShown) {
            if (emojiPanel != null) {
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // One child is expected; initChildLayout gives that child weight 1 and adds the panel as
        // the second child.
        if (getChildCount() > 1) {
            throw new IllegalStateException("EmojiInputLayout wrap just only one child, recommenced RelativeLayout");
        }

        bindView();
        initChildLayout();
    }

    private void initChildLayout() {
        this.setOrientation(LinearLayout.VERTICAL);
        View child = getChildAt(0);
        LinearLayout.LayoutParams childLayouParams = (LinearLayout.LayoutParams) child.getLayoutParams();
        // Weight 1 lets the child take all the height the panel leaves. The cast needs
        // LinearLayout params, which children inflated inside this layout have.
        childLayouParams.weight = 1;
        child.setLayoutParams(childLayouParams);
        // At inflate time contentParent is still null, so this height is the keyboard height
        // stored in WeworkUtil.
        addView(emojiPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSoftInputHeight()));
    }

    private void bindView() {
        View editText = findViewById(editTextId);
        // Only an EmojiconEditText found by the attribute id is bound here, while the setter
        // accepts any EditText.
        if (editText != null && editText instanceof EmojiconEditText) {
            bindEditText((EmojiconEditText) editText);
        }
        bindEmojiButton(findViewById(emojiButtonId));
        createEmojiPanel();
    }

    /**
     * The helper is cleared before taking the new view, so rebinding replaces the previous one;
     * bindEmojiButton does the same.
     */
    private void bindEditText(EditText editText) {
        editTextHelper.clear();
        editTextHelper.setEditText(editText);
    }

    private void bindEmojiButton(View emojiButton) {
        emojiButtonHelper.clear();
        emojiButtonHelper.setView(emojiButton);
    }

    private void createEmojiPanel() {
        // Created once. Because it is built in code, its onFinishInflate is called by hand, and it
        // starts GONE until shown.
        if (emojiPanel == null) {
            emojiPanel = new HScrollExpressionPanel(getContext(), showExpression);
            emojiPanel.setVisibility(GONE);
            emojiPanel.onFinishInflate();
            emojiPanel.init(3, 7, 100, getSoftInputHeight(), 0);
            DefaultMemberItem smileyCreator = new DefaultMemberItem();
            emojiPanel.setSmileyCreator(smileyCreator);
            smileyCreator.notifyDataSetChanged();
            emojiPanel.setDrawTopLine(panelTopLine);
            emojiPanel.setOnExpressionSelectedListener(new OnExpressionSelectedListener() {

                @Override
                public void onCustomEmojiSelected(EmojiInfo emoji) {
                }

                @Override
                public void onExpressionSelected(CharSequence cs) {
                    View focusView = findFocus();
                    if (focusView == null || !(focusView instanceof EmojiconEditText)) {
                        return;
                    }
                    // Rebinding to the focused field lets the panel type into whichever
                    // EmojiconEditText has focus, not only the one bound first.
                    setInputText((EmojiconEditText) focusView);
                    editTextHelper.insertText(cs);
                }

                @Override
                public void onMoreClicked() {
                }

                @Override
                public void onDeleteClicked() {
                    editTextHelper.sendDelete();
                }

                @Override
                public void onEmojiPreview(boolean large, Rect buttonRect, EmojiInfo emoji) {

                }
            });
        }
    }

    ////------------------------------------------------------------------
    //Event Handle
    ///------------------------------------------------------------------
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // getActivityWindow returns null without a window token, and the token is set by the time
        // onAttachedToWindow runs.
        decorView = (ViewGroup) getActivityWindow().getDecorView();
        contentView = getActivityWindow().findViewById(Window.ID_ANDROID_CONTENT);
        contentParent = (View) contentView.getParent();

        // The layout must be the direct child of the window's content view, since the bottom
        // padding of that view's parent is read as the keyboard height.
        if (getParent() != contentView) {
            throw new IllegalStateException("EmojiInputLayout MUST be the content view, see more Activity#setContentView()");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pendingShowPanel) {
            // 1. 应该显示表情
            updatePanelHeight();
            // Trace: showEmojiPanel while the keyboard is up sets pendingShowPanel. Here the
            // keyboard is still shown, so the panel is set GONE and the flag stays true. Once the
            // padding drops to 0, a later measure makes the panel VISIBLE and clears the flag.
            // These direct setVisibility calls do not notify the listener.
            boolean beDisplaying = !isSoftInputShown();
            if (emojiPanel != null) {
                emojiPanel.setVisibility(beDisplaying ? View.VISIBLE : GONE);
            }
            pendingShowPanel = !beDisplaying;
        } else {
            // 2. 应该隐藏表情
            if (isSoftInputShown()) {
                hideEmojiPanel();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when bounds change. The keyboard height is saved while the keyboard is shown,
        // so getSoftInputHeight can fall back on it later.
        if (changed) {
            boolean shown = isSoftInputShown();
            if (shown) {
                WeworkUtil.setKeyboardHeight(getSoftInputHeight());
            }
            if (keyBoardListener != null) {
                keyBoardListener.onSoftInputStateChanged(shown);
            }
        }
    }

    ////------------------------------------------------------------------
    ////  Emoji Panel && Keyboard
    ///------------------------------------------------------------------
    private void updatePanelHeight() {
        if (emojiPanel != null) {
            int height = getSoftInputHeight();
            // A zero height keeps the previous height, and params are null until initChildLayout
            // adds the panel.
            if (height > 0) {
                ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
                if (params != null) {
                    params.height = height;
                    emojiPanel.setHeight(params.height);
                }
            }
        }
    }

    private Window getActivityWindow() {
        if (getWindowToken() == null) {
            return null;
        }
        // Needs the view's context to be an Activity.
        return ((Activity) getContext()).getWindow();
    }

    public boolean isSoftInputShown() {
        return getSoftInputPan() > 0;
    }

    private int getSoftInputHeight() {

        // Prefers the live padding, e.g. 600 while the keyboard is up, and otherwise falls back on
        // the height last saved in onLayout.
        if (contentParent != null) {
            int paddingBottom = contentParent.getPaddingBottom();
            if (paddingBottom > 0) {
                return paddingBottom;
            }
        }

        return WeworkUtil.getKeyboardHeight();
    }

    /**
     * 输入法从全屏pan出来的高度, 必须有contentParent
     * 返回0表示没有pan出来(consider as a overlay) , 返回大于0_整数->pan出来一部分
     */
    private int getSoftInputPan() {
        return contentParent == null ? 0 : contentParent.getPaddingBottom();
    }

    ////------------------------------------------------------------------
    /// 相关于Soft Panel的控制
    /// -----------------------------------------------------------------

    private int panelType;

    /**
     * 显示输入法
     */
    public void showSoftInput() {
        // The toggle is deselected before the keyboard is requested, so the button state matches
        // what will be shown.
        emojiButtonHelper.setSelected(false);

        editTextHelper.showSoftInput();
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput() {
        editTextHelper.hideKeyboard();
    }

    public boolean isEmojiPanelShown() {
        return emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE;
    }

    public void showEmojiPanel() {
        emojiButtonHelper.setSelected(true);

        setPanelVisibility(View.VISIBLE);
        // The panel is made VISIBLE now, but onMeasure hides it again until the keyboard has gone;
        // see the trace there.
        pendingShowPanel = true;
        updatePanelHeight();
    }

    public void showEmojiPanelNow() {
        // 显示表情面板 （刚刚打开）
        emojiButtonHelper.setSelected(true);

        // No pending flag is set, so if the keyboard is up the next onMeasure hides the panel
        // again.
        setPanelVisibility(View.VISIBLE);
        updatePanelHeight();
    }

    public void hideEmojiPanel() {
        emojiButtonHelper.setSelected(false);

        setPanelVisibility(View.GONE);
    }

    public void hideEmojiPanelKeepSpace() {
        emojiButtonHelper.setSelected(false);

        // INVISIBLE keeps the panel's height in the layout and, unlike GONE, does not notify the
        // listener.
        setPanelVisibility(View.INVISIBLE);
    }

    public static interface OnKeyBoardListener {
        void onSoftInputStateChanged(boolean shown);

        void onEmojiPanelVisibilityChanged(boolean shown);
    }

    private HScrollExpressionPanel emojiPanel;

    /**
     * Helpers that hold the bound button and edit text; they are package-visible and constructed
     * with this layout.
     */
    EmojiToggleClickListener emojiButtonHelper = new EmojiToggleClickListener(this);
    EmojiTextWatcher editTextHelper = new EmojiTextWatcher(this);
    private int emojiButtonId;
    private boolean panelShown = false;
    /**
     * Set by showEmojiPanel and cleared by onMeasure once the keyboard is hidden.
     */
    boolean pendingShowPanel = false;

    private int editTextId;

    /**
     * Parent of the content view, set in onAttachedToWindow; its bottom padding is read as the
     * keyboard height.
     */
    private View contentParent;

    private ViewGroup decorView;
    private View contentView;

    private OnKeyBoardListener keyBoardListener;

    private boolean showExpression = true;
    private boolean panelTopLine = false;

    private void setPanelVisibility(int visibility) {
        if (emojiPanel == null) {
            return;
        }

        if (visibility == View.INVISIBLE) {
            emojiPanel.setVisibility(visibility);
        } else {

            try {
                // An unchanged visibility returns without calling the listener. The finally block
                // still re-applies the visibility, also when the listener throws.
                if (emojiPanel.getVisibility() == visibility) {
                    return;
                }
                emojiPanel.setVisibility(visibility);
                if (keyBoardListener != null) {
                    keyBoardListener.onEmojiPanelVisibilityChanged(visibility == View.VISIBLE);
                }
            } finally {
                emojiPanel.setVisibility(visibility);
            }
        }
    }
}
