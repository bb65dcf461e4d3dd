/*
 * Lays out one cell per call member inside a container RelativeLayout and picks a LayoutStrategy
 * (single, focus, grid or floating window) from the current call fragment and call state.
 * updateView is the central pass: it refreshes the mode and transition, gets the ordered member
 * vids, decides whether the set of cells changed, rebuilds and places the cells if so, rebinds
 * per-member controllers and pushes member data into each VideoCell. Nothing happens until
 * setContainer (or bind) supplies the container; that call also registers a global-layout listener
 * that reruns updateView when the strategy reports a size change. Cells go either into the
 * container or, for fixed-order strategies, are split between the container and a tagged
 * foreground layer; empty grid slots are filled with coloured placeholders. Talk events trigger a
 * full update, while video events are forwarded to the member controllers.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.google.common.primitives.Longs;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.controller.VoipInCallFragment;
import com.tencent.wework.multitalk.controller.VoipOutCallFragment;
import com.tencent.wework.multitalk.controller.VoipShareDocFragment;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 该类管理 视图树的容器 - 视频网格
public class VoipVideoLayoutController implements ViewGroup.OnHierarchyChangeListener, ViewBinder {
    //  容器
    private RelativeLayout containerLayout;
    //  布局策略
    private LayoutStrategy layoutStrategy;

    // 跟踪成员ID与视图之间的映射关系
    Map<Long, RelativeLayout> memberViews = new LinkedHashMap<Long, RelativeLayout>();
    // 成员视频控制器映射
    private Map<Long, MemberVideoController> memberControllers = new HashMap<Long, MemberVideoController>();

    // 是否按激活程度排序
    private boolean sortByActive = true;
    // 重建成员视图
    private boolean needsRebuild = false;

    // 是否处于全局布局触发的更新中
    private boolean inLayoutUpdate = false;

    // 通话状态
    private ConvStateModel voipState;
    // 处理自己的视频视图
    private CaptureViewModel overlayHandler;
    // 前景层
    private RelativeLayout foregroundLayer;

    // 共4种背景颜色
    private static final int[] BACKGROUND_COLORS = new int[] {
            Color.parseColor("#2B2D2F"), Color.parseColor("#292B2D"),
            Color.parseColor("#2B2D2F"), Color.parseColor("#292B2D")
    };


    // 布局模式变化监听
    public interface OnLayoutModeListener {
        /**
         * Receives getColumnCount() of the strategy that was just created, which is the value
         * setLayoutMode compares modes against.
         */
        void onLayoutModeChanged(int layoutMode);
    }

    // 间接设置容器
    @Override
    public void bind(View v) {
        // A view that is not a RelativeLayout throws ClassCastException here.
        RelativeLayout container = (RelativeLayout)v;
        setContainer(container);
    }

    /**
     * @param voipState      通话状态
     * @param overlayHandler 处理自己的视频视图
     */
    public VoipVideoLayoutController(ConvStateModel voipState, CaptureViewModel overlayHandler) {
        this.voipState = voipState;
        this.overlayHandler = overlayHandler;
        // Creates a SingleLayoutStrategy at once, so layoutStrategy is never null after
        // construction. No listener is set yet, and the container is null, so nothing else runs.
        setLayoutMode(0, false);
    }

    /**
     * Null until setLayoutModeListener is called; mode changes before then are not reported.
     */
    private OnLayoutModeListener layoutModeListener;

    // 当前布局模式
    public int getLayoutMode() {
        // Mode values are the strategy's column count; 0 is returned only when no strategy exists.
        int layoutType;
        if (layoutStrategy != null) {
            layoutType = layoutStrategy.getColumnCount();
        } else {
            layoutType = 0;
        }
        return layoutType;
    }

    // 设置布局监听
    public void setLayoutModeListener(OnLayoutModeListener listener) {
        // Only one listener is kept; a new call replaces the previous one.
        layoutModeListener = listener;
    }

    /**
     * 设置当前布局模式
     */
    @Deprecated
    public void setLayoutMode(int layoutMode, boolean anim) {
        // 尚无策略 || 策略的模式 不等于 传入的布局模式值
        if (layoutStrategy == null || layoutStrategy.getColumnCount() != layoutMode) {
            // 按照实体模式 转为对应处理类
            // 聚焦
            if (1 == layoutMode) {
                // Reached only when no strategy exists or the current one reports a different
                // count; any value other than 1, 2 or 3 gives the single strategy. Calling with
                // the value the current strategy already reports keeps that instance and fires no
                // listener.
                layoutStrategy = new FocusLayoutStrategy(PhoneCallHelper.getCallConfig());
            }
            // 网格
            else if (2 == layoutMode) {
                layoutStrategy = new GridLayoutStrategy();
            }
            // 悬浮
            else if (3 == layoutMode) {
                layoutStrategy = new VoipWindowLayout();
            }
            // 单人
            else {
                layoutStrategy = new SingleLayoutStrategy();
            }

            // Fires only when the strategy was actually replaced.
            if (layoutModeListener != null) {
                layoutModeListener.onLayoutModeChanged(layoutStrategy.getColumnCount());
            }

            // With anim true the container is reattached, which reruns updateView.
            // refreshLayoutMode passes false, since updateView calls refreshLayoutMode and true
            // would recurse back into updateView.
            if (anim) {
                attachContainer();
            }
        }
    }

    /**
     * 刷新布局模式
     */
    private void refreshLayoutMode() {
        // 默认单人模式
        int layoutType = 0;

        try {
            // Priority: document sharing gives 1, hidden gives 0, the in-call or out-call fragment
            // gives 2 while ringing and keeps the current value otherwise, and any other fragment
            // gives 3 or stays 0. The returns still run the finally block, and if
            // resolveFragmentClass throws, mode 0 is applied before the exception propagates.
            Class<?> fragmentClass = VoipCallActivity.resolveFragmentClass();
            // 共享文档时固定聚焦模式
            if (fragmentClass == VoipShareDocFragment.class) {
                layoutType = 1;
                return;
            }

            // 隐藏时使用单人模式
            if (voipState.isHidden()) {
                layoutType = 0;
                return;
            }

            if (fragmentClass == VoipInCallFragment.class || fragmentClass == VoipOutCallFragment.class) {
                // 响铃中使用网格模式
                if (voipState.isRinging()) {
                    layoutType = 2;
                }
                else {
                    // Reuses the current count, so the setLayoutMode call in the finally block
                    // changes nothing.
                    layoutType = layoutStrategy == null ? 0 : layoutStrategy.getColumnCount();
                }
            }
            else {
                boolean activeScreenSharing = CallStateFlags.hasAnyFlag(voipState.getCallFlags(), 32);
                // Example: another fragment, call flags without 32 and the camera off give
                // floating mode 3; with screen sharing (32) active it stays 0.
                boolean selfFlying = voipState.isCameraOff() || voipState.isMemberFlagged(voipState.getFirstOtherVid());
                if (!activeScreenSharing && selfFlying) {
                    layoutType = 3;
                }
            }
        } finally {
            // 无论结果如何都应用计算出的布局模式
            setLayoutMode(layoutType, false);
        }
    }

    // 屏幕重布局
    private void relayoutOnGlobalLayout()
    {
        try {
            // Strategies that lay themselves out manually are never resized from here.
            if (layoutStrategy == null || containerLayout == null || layoutStrategy.isManualLayout()) return;
            // 最外层容器
            View contentLayout = (View)containerLayout.getParent().getParent();
            // The size is measured on the container's grandparent, so the container must sit two
            // levels below the outer content view.
            int contentWidth = contentLayout.getMeasuredWidth();
            int contentHeight = contentLayout.getMeasuredHeight();

            // Example: content 1080x1920 with the footer top at 1700 gives length 1080, width 1920
            // and top 220. Without a footer, top becomes 0.
            int t9Length = Math.min(contentWidth, contentHeight);
            int t9Width = Math.max(contentWidth, contentHeight);
            View mct = contentLayout.findViewById(R.id.voip_ctrl_footer);
            int t9Top = contentHeight - (mct == null ? contentHeight : mct.getTop());
            if (layoutStrategy.shouldRelayout(t9Length, t9Width, t9Top)) {
                // The flag makes updateView always rebuild; the finally block clears it even if
                // updateView throws.
                inLayoutUpdate = true;
                try {
                    updateView();
                } finally {
                    inLayoutUpdate = false;
                }
            }
        }
        catch (Exception e) {
        }
    }


    // 屏幕布局监听
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Called on every global layout of the container; most passes end when shouldRelayout
            // returns false.
            relayoutOnGlobalLayout();
        }
    };

    /**
     * 视图容器
     * @param mvc 承载成员视图的容器
     */
    public void setContainer(RelativeLayout mvc) {
        // A different container drops every cached cell, so all cells are created again.
        if (mvc != containerLayout) {
            memberViews.clear();
        }

        // 将旧的移除
        if (containerLayout != null) {
            // removeOnGlobalLayoutListener exists only from API 16; on older versions the old
            // container keeps its listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                containerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }

        //  用于监听界面变更
        if (layoutStrategy == null || !layoutStrategy.isManualLayout()) {
            // The strategy checked here is the current one; if a manual strategy is chosen later,
            // relayoutOnGlobalLayout returns early instead.
            mvc.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        this.containerLayout = mvc;

        // The old foreground layer is detached when it does not sit under the new parent; then the
        // layer tagged foreground_layer is looked up there, and findViewWithTag gives null when
        // none exists.
        detachForegroundLayer((View)mvc.getParent());
        findForegroundLayer((View)mvc.getParent());

        // Runs the first full update for the new container.
        attachContainer();
    }

    // 查找前景层
    private void findForegroundLayer(View layout) {
        // Without a parent the previous foregroundLayer reference is kept.
        if (layout == null) return;
        try {
            foregroundLayer = (RelativeLayout) layout.findViewWithTag("foreground_layer");
        } catch (Exception e) {
        }
    }

    // 前景层不属于该布局时从其父布局移出
    private void detachForegroundLayer(View layout) {
        if (layout == null) return;
        if (foregroundLayer == null)
            return;
        if (foregroundLayer.getParent() != layout) {
            ViewUtil.removeFromParent(foregroundLayer);
        }
    }

    //  绑定当前传入的容器到监听
    //  setContainer 中调用
    private void attachContainer() {

        // Does nothing until a container exists; the constructor's call to setLayoutMode relies on
        // this.
        if (containerLayout == null)
            return;
        //  按激活程度排序
        sortByActive = true;
        // Registers this object so onChildViewAdded and onChildViewRemoved run for the container's
        // direct children.
        containerLayout.setOnHierarchyChangeListener(this);
        //  需要重建成员视图
        needsRebuild = true;
        updateView();
    }


    /**
     * 更新视图
     */
    public void updateView() {
        // Does nothing until setContainer has run.
        if (containerLayout == null)
            return;

        // 刷新布局类型
        refreshLayoutMode();
        // Transition is set before cells change, so adding and removing cells animates in the new
        // mode.
        applyTransition();

        // A view of the current map's keys; rebuildMemberViews puts a new map in memberViews, so
        // this still holds the old member count for the comparison after the rebuild.
        Set<Long> currentMembers = memberViews.keySet();

        // True only on the outgoing-call fragment while ringing; the same argument is also true in
        // focus mode.
        boolean isRingFragment =
                VoipCallActivity.resolveFragmentClass() == VoipOutCallFragment.class && voipState.isRinging();
        long[] vids = voipState.getVidsForCall(
                sortByActive,
                isRingFragment || layoutStrategy instanceof FocusLayoutStrategy,
                currentMembers);
        // 成员列表是否变化
        if (!inLayoutUpdate && !layoutStrategy.swapActiveFirst(vids)) {
            // Change detection ignores order. With current {1,2,3}, vids [1,2,4] rebuilds because
            // 4 is missing, while [3,1,2] does not. A layout pass or a true swapActiveFirst always
            // rebuilds.
            boolean accept = vids.length != currentMembers.size();

            int i = 0;
            if (vids.length == currentMembers.size()) {
                for (i = 0; i != vids.length; ++i) {
                    if (!currentMembers.contains(vids[i])) {
                        accept = true;
                        break;
                    }
                }
            }
            needsRebuild = accept;
        }
        else {
            needsRebuild = true;
        }

        // 重建后 成员增加且为聚焦模式时滚动到结尾
        if (needsRebuild) {
            rebuildMemberViews(vids);

            // Scrolls to the end only when members were added in focus mode.
            if (currentMembers.size() < vids.length) {
                if (layoutStrategy instanceof FocusLayoutStrategy) {
                    scrollToEnd();
                }
            }
        }
        //  视频内容控制器
        updateMemberControllers(vids);
        // 更新成员
        if (voipState.isInCallOrBusy()) {
            // In a call or busy state disabled cells are skipped and each updated cell is released
            // afterwards.
            updateMembersWithTalk();
        } else {
            updateMembers();
        }
    }

    //  布局转变动画
    private void applyTransition() {
        // Transition chosen by the current mode; the end listener is attached to whatever instance
        // the factory returns.
        LayoutTransition layoutTransition = TransitionFactory.forLayoutMode(getLayoutMode());

        if (layoutTransition != null) {
            layoutTransition.addTransitionListener(transitionListener);
        }

        // While hidden, cells change without animation.
        if (voipState.isHidden()) {
            containerLayout.setLayoutTransition(null);
        } else {
            // Set only when the instance differs, so an unchanged transition is not set again.
            if (layoutTransition != containerLayout.getLayoutTransition()) {
                containerLayout.setLayoutTransition(layoutTransition);
            }
        }
    }

    // 滑动至结尾
    private void scrollToEnd() {
        if (containerLayout == null)
            return;

        // Works only when the container sits directly inside a HorizontalScrollView.
        ViewParent scrollView = containerLayout.getParent();
        if (scrollView != null && (scrollView instanceof HorizontalScrollView)) {
            final HorizontalScrollView sv = (HorizontalScrollView) scrollView;
            // Posted so the scroll runs later on the UI thread, after the rebuild has added the
            // new cells.
            sv.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        sv.fullScroll(View.FOCUS_RIGHT);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    // 更新成员
    private void updateMembersWithTalk() {
        // Names are hidden in focus mode; with more than 9 cells the fifth argument is true even
        // when names are shown. Example: 10 cells make numTooMany true.
        final List<WwPvmerge.PVMergeMember> memberList = voipState.getMemberList(sortByActive);
        final boolean noName = !shouldShowName();
        final boolean numTooMany = memberViews.size() > 9 ? true : false;
        final boolean onlyOne = (memberViews.size() == 1);

        for (WwPvmerge.PVMergeMember member : memberList) {
            try {
                // A member without a cell throws here; the catch skips only that member.
                RelativeLayout layout = memberViews.get(member.vid);
                // Disabled layouts keep their previous member data.
                if (layout.isEnabled()) {
                    VideoCell videoCell = (VideoCell)layout.getTag();
                    videoCell.bindMember(member, !noName);
                    videoCell.setCellState(member.vid,
                            voipState.getMemberVersion(member.vid),
                            voipState.isHidden(), voipState.getMemberIds(), noName || numTooMany, onlyOne);
                    // Called after each cell's update.
                    VideoCell.CellNameUtil.releaseCell(layout);
                }
            }
            catch (Exception e) {

            }
        }
    }

    /**
     * 不对外公开
     */
    private void updateMembers() {
        // Same per-member update as updateMembersWithTalk, without the enabled check and without
        // releasing the cell.
        List<WwPvmerge.PVMergeMember> list = voipState.getMemberList(sortByActive);
        boolean noName = !shouldShowName();
        boolean numTooMany = memberViews.size() > 9 ? true : false;
        boolean onlyOne = (memberViews.size() == 1);

        for (WwPvmerge.PVMergeMember member : list) {
            try {
                RelativeLayout layout = memberViews.get(member.vid);
                VideoCell view = (VideoCell)layout.getTag();
                view.bindMember(member, !noName);
                view.setCellState(member.vid,
                        voipState.getMemberVersion(member.vid),
                        voipState.isHidden(), voipState.getMemberIds(), noName || numTooMany, onlyOne);
            } catch (Exception e) {
            }
        }
    }

    // 仅聚焦模式不显示
    private boolean shouldShowName() {
        // Column count 1 is focus mode, as setLayoutMode shows; the strategy is never null here
        // because the constructor creates one.
        return layoutStrategy.getColumnCount() != 1;
    }

    // 更新成员布局视图控制器
    private void updateMemberControllers(long[] activeMemberIds) {
        // The own vid's cell goes to the capture model. Other vids reuse their existing controller
        // or get a new one, and controllers for vids no longer listed are dropped when the map is
        // replaced.
        long selfVid = AccountManager.getVid();
        Map<Long, MemberVideoController> newControllers = new HashMap<Long, MemberVideoController>();
        for (int i = 0; i < activeMemberIds.length; i++) {
            RelativeLayout v = memberViews.get(activeMemberIds[i]);
            if (selfVid == activeMemberIds[i]) {
                overlayHandler.bindLayout(v);
            }
            else {
                MemberVideoController controller = memberControllers.get(activeMemberIds[i]);
                if (controller == null) {
                    controller = new MemberVideoController(voipState);
                }
                newControllers.put(activeMemberIds[i], controller);
                controller.bindLayout(v);
            }
        }
        memberControllers = newControllers;
    }

    //  重新构建成员视图
    private void rebuildMemberViews(long[] activeMembers) {
        // 成员数量
        int memberNum = activeMembers.length;
        // The container's width and height are taken from getDefaultIndex() and getSelectedIndex()
        // after the member count is set.
        layoutStrategy.setSize(memberNum);
        //  按策略设置容器宽高
        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
        params.width = layoutStrategy.getDefaultIndex();
        params.height = layoutStrategy.getSelectedIndex();
        containerLayout.setLayoutParams(params);

        // Insertion order here decides the order of placement and the layout-parameter index for
        // each cell.
        Map<Long, RelativeLayout> newMemberViews = new LinkedHashMap<Long, RelativeLayout>();

        // 需要重新构建
        if (this.needsRebuild) {
            for (long id : activeMembers) {
                newMemberViews.put(id, null);
            }
        }

        for (int i = 0; i < memberNum; i++) {
            // Cached cells are reused unless the snapshot holder reports them foreign at index i
            // of memberNum; then they are removed and recreated from the member's stored state.
            RelativeLayout container = memberViews.get(activeMembers[i]);
            if (container == null) {
                container = layoutStrategy.getSnapshotHolder().createCell(
                                    containerLayout.getContext(), activeMembers[i],
                                    i, memberNum,
                                    voipState.getMemberState(activeMembers[i])
                );
            }
            //  需要重新创建
            else {
                if (layoutStrategy.getSnapshotHolder().isForeignCell(container, i, memberNum)) {
                    // 从父布局移出
                    ViewUtil.removeFromParent(container);
                    container = layoutStrategy.getSnapshotHolder().createCell(
                                        containerLayout.getContext(), activeMembers[i],
                                        i, memberNum,
                                        voipState.getMemberState(activeMembers[i])
                    );
                }
            }

            newMemberViews.put(activeMembers[i], container);
        }
        memberViews = newMemberViews;

        // Fixed-order strategies may split cells between the container and the foreground layer.
        if (layoutStrategy.isFixedOrder()) {
            placeViewsInForeground();
        } else {
            placeViewsInContainer();
        }
        // 重建完成
        this.needsRebuild = false;
    }

    //  移除不属于当前成员的视图
    private void removeStaleViews() {
        // Stale children are collected first and removed afterwards, since removing inside the
        // index loop would shift the remaining children.
        List<View> viewList = new ArrayList<View>();
        int childCount = containerLayout.getChildCount();
        View child = null;
        for (int i = 0; i < childCount; i++) {
            child = containerLayout.getChildAt(i);
            if (!memberViews.containsValue(child)) {
                viewList.add(child);
            }
        }
        // 前景层中的多余视图
        if (foregroundLayer != null) {
            childCount = foregroundLayer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                child = foregroundLayer.getChildAt(i);
                if (!memberViews.containsValue(child)) {
                    viewList.add(child);
                }
            }
        }

        // 布局格数
        int layoutType = layoutStrategy.getLayoutType(memberViews.size());
        // 未隐藏且只有一格时先解绑视图
        boolean transitionRemoveView = !voipState.isHidden() && layoutType == 1 ? true : false;
        // When not hidden and the strategy gives one slot, each stale view is unbound from the
        // capture model before removal. Removing a view from a parent that does not hold it does
        // nothing.
        for (View v : viewList) {
            if (transitionRemoveView) {
                this.overlayHandler.unbindView(v);
            }

            containerLayout.removeView(v);
            if (foregroundLayer != null) {
                foregroundLayer.removeView(v);
            }
        }
    }

    //  在容器与前景层中摆放成员视图
    private void placeViewsInForeground() {
        // Without a foreground layer every cell goes into the container.
        if (foregroundLayer == null) {
            placeViewsInContainer();
            return;
        }
        // 布局格数
        int layoutType = layoutStrategy.getLayoutType(memberViews.size());

        removeStaleViews();

        // Parameters are indexed in memberViews order, and the index advances once per cell.
        RelativeLayout.LayoutParams[] layoutParams = layoutStrategy.createLayoutParams(
                containerLayout, layoutType,
        //  转化为布局参数
                Longs.toArray(memberViews.keySet()));

        // Null parameters or a non-positive slot count leave cells where they are.
        if (layoutParams != null && layoutType > 0) {
            try {
                Iterator<Map.Entry<Long, RelativeLayout>> iterator = memberViews.entrySet().iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    Map.Entry<Long, RelativeLayout> entry = iterator.next();
                    Long userId = entry.getKey();
                    View view = entry.getValue();

                    ViewGroup oldParent = (ViewGroup)view.getParent();
                    // The strategy decides, per vid and index, whether the cell goes in the
                    // container or the foreground layer.
                    RelativeLayout newParent = layoutStrategy.pickLayout(userId.longValue(), i,
                                                            containerLayout, foregroundLayer);
                    // 此时父视图为空，直接复用参数添加
                    if (oldParent == null) {
                        newParent.addView(view, layoutParams[i++]);
                    }
                    else {
                        // 新老布局不相同
                        if (newParent != oldParent) {
                            // Moving between parents goes through removeViewKeepTransition before
                            // the add.
                            ScreenViewUtil.removeViewKeepTransition(view);
                            newParent.addView(view, layoutParams[i++]);
                        }
                        else {
                            view.setLayoutParams(layoutParams[i++]);
                            // Bringing each cell forward in map order makes the stacking order
                            // follow the member order.
                            view.bringToFront();
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
            } catch (NullPointerException e) {
                // Fewer parameters than cells only stops placement early; a NullPointerException
                // is rethrown to the caller.
                throw e;
            }
        }
    }

    //  在容器中摆放成员视图
    private void placeViewsInContainer() {
        // Same flow as placeViewsInForeground, but every cell goes into the container.
        int layoutType = layoutStrategy.getLayoutType(memberViews.size());

        removeStaleViews();
        RelativeLayout.LayoutParams[] layoutParams = layoutStrategy.createLayoutParams(
                containerLayout, layoutType,
                Longs.toArray(memberViews.keySet()));
        if (layoutParams != null && layoutType > 0) {
            try {
                int i = 0;
                for (View view : memberViews.values()) {
                    ViewParent parent = view.getParent();
                    //  当父视图为空，直接视图在容器中摆放
                    if (parent == null) {
                        containerLayout.addView(view, layoutParams[i++]);
                    }
                    else {
                        //  父布局不是容器时先移出
                        if (containerLayout != parent) {
                            ScreenViewUtil.removeFromParent(view);
                            containerLayout.addView(view, layoutParams[i++]);
                        }
                        else {
                            view.setLayoutParams(layoutParams[i++]);
                            view.bringToFront();
                        }
                    }
                }
                // Pads with placeholders until the container has layoutType children. Example: 4
                // slots and 3 cells add one placeholder with colour index 3, using parameters
                // index 3.
                if (i < layoutType) {
                    int emptyCount = containerLayout.getChildCount();
                    // 格数不足时补充占位视图
                    while (emptyCount < layoutType) {
                        View v = createPlaceholderView(emptyCount);
                        containerLayout.addView(v, layoutParams[i++]);
                        emptyCount++;
                    }
                }
            } catch (IndexOutOfBoundsException e) {
            } catch (NullPointerException e) {
                // Fewer parameters than cells only stops placement early; a NullPointerException
                // is rethrown to the caller.
                throw e;
            }
        }
    }


    // 占位默认视图
    // 当《layoutType》大于子视图数量时使用
    private View createPlaceholderView(int i) {
        Context context = containerLayout.getContext();
        View view = new View(context);
        // Colours cycle by index, so index 5 uses entry 1.
        view.setBackgroundColor(BACKGROUND_COLORS[(i % BACKGROUND_COLORS.length)]);
        return view;
    }

    // Voip 事件传入层
    @Override
    public void onVoipEvent(VoipEvent event) {
        // An event in both sets gets a full update and is then forwarded to every member
        // controller.
        if (VoipEvent.STATE_ROOM_MEMBER_TALK_SET.contains(event)) {
            updateView();
        }

        // 视频内容类事件
        if (VoipEvent.STATE_ROOM_VIDEO_SET.contains(event)) {
            for (MemberVideoController controller : memberControllers.values()) {
                controller.onVoipEvent(event);
            }
        }
    }

    //  当视图子被添加
    @Override
    public void onChildViewAdded(View parent, View child) {
        // Runs for direct children of the container only, since this listener is registered only
        // there.
        ViewUtil.notifyShowHide(child, true, false);
    }

    // 视图子被移除
    @Override
    public void onChildViewRemoved(View parent, View child) {
        ViewUtil.notifyShowHide(child, false, true);
    }

    //  布局过渡动画监听，结束时读取成员视图的用户ID
    private final LayoutTransition.TransitionListener transitionListener = new LayoutTransition.TransitionListener() {

        @Override
        public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            if (!(view.getTag() instanceof VideoCell))
                return;
        }

        @Override
        public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            Object tag = view.getTag();
            if (!(tag instanceof VideoCell))
                return;

            VideoCell videoCell = (VideoCell)tag;
            videoCell.getUserId();
        }
    };

}
