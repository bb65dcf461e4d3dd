/*
 * Animates the recents list: a RecyclerView item animator that adds star, unstar, history and
 * slide-in animations on top of DefaultItemAnimator's defaults. During the pre-layout pass,
 * recordPreLayoutInformation reads a "star" Bundle payload and returns a BecomeStar or CancelStar
 * holder info; animateDisappearance and animateChange route on that type into pending lists.
 * runPendingAnimations starts every pending entry, moves it into a matching running list and hands
 * the rest to the superclass. Each end listener removes its holder and calls
 * dispatchFinishedWhenDone, and isRunning checks all these lists, so the batch finishes once and
 * the registered persistent listeners are notified. While mAnimationEnabled is false, every
 * animate call finishes at once without motion.
 */
package com.tencent.mm.plugin.appbrand.ui.recents;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ViewAnimationListenerAdapter;
import unnamed.ViewPropertyAnimation;
import unnamed.ViewUtils;

/**
 * Each custom animation goes through two lists: an animate* call during layout adds an entry to a
 * pending list, runPendingAnimations moves it to a running list when it starts, and its end
 * listener removes it. A holder that is in neither list is idle as far as this class is concerned.
 */
final class RecentsItemAnimator
        extends DefaultItemAnimator {

    private static final String TAG = "MicroMsg.AppBrand.RecentsItemAnimator";

    /**
     * Marker info for an item that becomes starred; animateDisappearance and animateChange test
     * for this exact type with instanceof to pick the star animations.
     */
    static final class BecomeStarHolderInfo
            extends AnimateStarOpHolderInfo {

        /**
         * The private constructor still lets the enclosing animator create instances, as
         * recordPreLayoutInformation does; nothing outside the file can.
         */
        private BecomeStarHolderInfo() {
        }
    }

    /**
     * Marker info for an item whose star is removed, tested by instanceof in the same two places
     * as BecomeStarHolderInfo.
     */
    static final class CancelStarHolderInfo
            extends AnimateStarOpHolderInfo {
        private CancelStarHolderInfo() {
        }
    }

    /**
     * Shared base of both star markers; it keeps the adapter change flags so willMove can tell a
     * star change that moves the item from one that only toggles the icon.
     */
    static class AnimateStarOpHolderInfo
            extends ItemHolderInfo {
        private AnimateStarOpHolderInfo() {
        }

        @Override
        public final ItemHolderInfo setFrom(@NonNull final ViewHolder viewHolder, final int flags) {
            // The base setFrom records the item view's left, top, right and bottom; the flags are
            // then stored on changeFlags here so willMove can read them.
            super.setFrom(viewHolder, flags);
            changeFlags = flags;
            return this;
        }

        // 0x800: the item moves as part of the change
        final boolean willMove() {
            // changeFlags is a bit set and 0x800 is a single positive bit, so "> 0" is true
            // exactly when that bit is set.
            return (changeFlags & 0x800) > 0;
        }
    }

    /**
     * Queued star animation: the holder to animate plus its pre-layout left and top.
     * runPendingAnimations uses fromY for the travel distance and, for becoming a star, for the
     * duration.
     */
    static class StarOpAnimateInfo {
        AppBrandLauncherRecentsList.RecentsItem holder;
        int fromX;
        int fromY;

        StarOpAnimateInfo(@NonNull final AppBrandLauncherRecentsList.RecentsItem aHolder, final int aFromX, final int aFromY) {
            holder = aHolder;
            fromX = aFromX;
            fromY = aFromY;
        }
    }

    /**
     * The subclass type alone decides which pending list the entry goes to and which direction the
     * item slides.
     */
    static final class BecomeStarAnimateInfo
            extends StarOpAnimateInfo {
        BecomeStarAnimateInfo(@NonNull final AppBrandLauncherRecentsList.RecentsItem holder, final int fromX, final int fromY) {
            super(holder, fromX, fromY);
        }
    }

    /**
     * Queued cancel-star entry; runPendingAnimations slides these items down to the bottom edge of
     * the list.
     */
    static final class CancelStarAnimateInfo
            extends StarOpAnimateInfo {
        CancelStarAnimateInfo(@NonNull final AppBrandLauncherRecentsList.RecentsItem holder, final int fromX, final int fromY) {
            super(holder, fromX, fromY);
        }
    }

    /**
     * Queued entry for a non-starred history item that moves out of view; it has the same holder
     * and pre-layout position as the star entries, in a separate list.
     */
    static class HistoryMoveUpDisappearAnimateInfo {
        AppBrandLauncherRecentsList.RecentsItem holder;
        int fromX;
        int fromY;

        private HistoryMoveUpDisappearAnimateInfo(@NonNull final AppBrandLauncherRecentsList.RecentsItem aHolder, final int aFromX, final int aFromY) {
            holder = aHolder;
            fromX = aFromX;
            fromY = aFromY;
        }
    }

    /**
     * Gates the slide-in paths in animateAppearance; while false, which is the default, appearing
     * items are placed with no motion through animateAdd.
     */
    private boolean mCanShowAppearingAnimations = false;
    /**
     * Master switch read by every animate* override; while false, each one resets the view and
     * dispatches finished immediately, returning false.
     */
    private boolean mAnimationEnabled = true;

    /**
     * Takes effect on the next animateAppearance call; items already queued keep the offset they
     * were given.
     */
    void setCanShowAppearingAnimations(final boolean can) {
        mCanShowAppearingAnimations = can;
    }

    /**
     * Turning animations off does not cancel entries already pending or running; it only changes
     * how later animate* calls behave.
     */
    void setAnimationEnabled(final boolean enabled) {
        mAnimationEnabled = enabled;
    }

    boolean isAnimationEnabled() {
        return mAnimationEnabled;
    }

    /**
     * Listeners are kept in a HashSet, so registering the same one twice still notifies it once
     * per batch; null is ignored.
     */
    void registerPersistentItemAnimatorFinishedListener(final ItemAnimatorFinishedListener persistentListener) {
        if (persistentListener != null) {
            mPersistentItemAnimatorFinishedListeners.add(persistentListener);
        }
    }

    /**
     * Removing a listener that was never registered, or passing null, does nothing.
     */
    void removePersistentItemAnimatorFinishedListener(final ItemAnimatorFinishedListener persistentListener) {
        if (persistentListener != null) {
            mPersistentItemAnimatorFinishedListeners.remove(persistentListener);
        }
    }

    @SuppressWarnings("unused")
    private String printHolder(@NonNull final ViewHolder viewHolder) {
        try {
            if (viewHolder instanceof AppBrandLauncherRecentsList.RecentsItem) {
                final AppBrandLauncherRecentsList.RecentsItem recentsItem = (AppBrandLauncherRecentsList.RecentsItem) viewHolder;
                return "appName " + recentsItem.getAppInfo().appName;
            }
        } catch (final Exception ex) {
        }
        return viewHolder.getClass().getSimpleName();
    }

    /**
     * Puts a holder back to a neutral state before it is queued or finished: the interpolator is
     * reset to the one a new ValueAnimator starts with, so the become-star interpolator does not
     * carry over to a reused view. Then the endAnimation override drops any queued entry for it,
     * and translation and alpha are reset to 0 and 1.
     */
    private void resetAnimation(final ViewHolder viewHolder) {
        viewHolder.itemView.animate().setInterpolator(new ValueAnimator().getInterpolator());
        // This calls the overridden endAnimation, which also removes the holder from the custom
        // pending lists and reports those entries finished, so a holder is never queued twice.
        endAnimation(viewHolder);

        ViewUtils.setTranslationY(viewHolder.itemView, 0);
        ViewUtils.setAlpha(viewHolder.itemView, 1);
    }

    /**
     * Called by every custom end listener after it removes its holder from the running list.
     * Because isRunning covers all pending, running and delayed lists plus the superclass,
     * dispatchAnimationsFinished fires only when the last animation of the batch ends.
     */
    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Duration grows with the distance to the top but is capped. With a move duration of 250 ms
     * and a 100 px item: fromY 20 gives 0.2*250+250 = 300 ms; fromY 300 gives 750+250 = 1000,
     * capped to 400 ms; fromY 0 gives 250 ms. The outer max keeps the result at the move duration
     * or more, even when that duration exceeds 400.
     */
    private long calculateBecomeStarMoveUpDuration(@NonNull BecomeStarAnimateInfo info) {
        return Math.max(
                getMoveDuration(),
                Math.min(Math.round(info.fromY / ((double) info.holder.itemView.getHeight()) * getMoveDuration()) + getMoveDuration(), 400)
        );
    }

    /**
     * Counts both the custom pending and running lists, so RecyclerView and isRunning(listener)
     * see the animator as busy from the moment work is queued, not only once it starts.
     */
    @Override
    public boolean isRunning() {
        return !mPendingBecomeStarMoveDisappearAnimations.isEmpty() || !mRunningBecomeStarMoveDisappearViewHolders.isEmpty()
                || !mPendingCancelStarMoveDisappearAnimations.isEmpty() || !mRunningCancelStarMoveDisappearViewHolders.isEmpty()
                || !mPendingStarPopInViewHolders.isEmpty() || !mRunningStarPopInViewHolders.isEmpty()
                || !mPendingStarPopOutViewHolders.isEmpty() || !mRunningStarPopOutViewHolders.isEmpty()
                || !mPendingHistoryMoveUpDisappearances.isEmpty() || !mRunningHistoryMoveUpDisappearViewHolders.isEmpty()
                || !mPendingAddViewHolders.isEmpty() || !mDelayedAddViewHoldersForRemoval.isEmpty() || !mRunningAddViewHolders.isEmpty()
                || super.isRunning();
    }

    @Override
    public void runPendingAnimations() {
        // Registers the one-shot finish listener before anything starts, unless it is still queued
        // from an earlier batch that has not finished yet. The isRunning() override
        // also counts the pending lists, so whenever work was queued the listener waits for the
        // final dispatchAnimationsFinished instead of firing at once.
        if (!mFinishedListenerQueued) {
            // isRunning(listener) adds the listener for the next dispatchAnimationsFinished and
            // returns true when work exists. Otherwise it calls the listener at once and returns
            // false, which leaves the flag false for the next batch.
            mFinishedListenerQueued = isRunning(mAnimatorFinishedListener);
        }
        // Become-star items slide up until they leave the top of the list. Example: top 300 and
        // height 100 give translationY -400, which puts the item's bottom edge at 0. They are
        // reported to RecyclerView as removals.
        if (!mPendingBecomeStarMoveDisappearAnimations.isEmpty()) {
            for (final BecomeStarAnimateInfo info : mPendingBecomeStarMoveDisappearAnimations) {
                mRunningBecomeStarMoveDisappearViewHolders.add(info.holder);
                final ViewHolder holder = info.holder;
                final View itemView = info.holder.itemView;
                // The star icon is shown before the slide, so the item already looks starred while
                // it leaves.
                info.holder.starIcon.setVisibility(View.VISIBLE);
                // The slide starts from 0 so the travel distance matches the pre-layout top stored
                // in the entry.
                ViewUtils.setTranslationY(itemView, 0);
                final ViewPropertyAnimation animation = ViewUtils.animate(itemView);
                animation.setDuration(calculateBecomeStarMoveUpDuration(info))
                        .setInterpolator(mBecomeStarMoveUpInterpolator)
                        .setListener(new ViewAnimationListenerAdapter() {
                            @Override
                            public void onAnimationStart(final View view) {
                                ((RecentsRecyclerView) view.getParent()).bringUpLayer(view);
                                // Reporting the start and end as a removal is what lets
                                // RecyclerView detach the view once this disappearance finishes.
                                dispatchRemoveStarting(holder);
                            }
                            @Override
                            public void onAnimationEnd(final View view) {
                                if (view != null) {
                                    ((RecentsRecyclerView) view.getParent()).bringDownLayer(view);
                                    // Detaches this listener so it is not called again by a later
                                    // animation run through the same animation object.
                                    animation.setListener(null);
                                    // The offset is cleared after the move so the view does not
                                    // stay shifted off screen if it is reused.
                                    ViewUtils.setTranslationY(view, 0);
                                    dispatchRemoveFinished(holder);
                                    // The holder must leave the running list before
                                    // dispatchFinishedWhenDone; otherwise isRunning would still be
                                    // true and the batch finish would be missed.
                                    mRunningBecomeStarMoveDisappearViewHolders.remove(holder);
                                    dispatchFinishedWhenDone();
                                }
                            }

                            @Override
                            public void onAnimationCancel(final View view) {
                                // A cancelled slide restores position and opacity; the running
                                // list is not changed here.
                                if (view != null) {
                                    ViewUtils.setTranslationY(view, 0);
                                    ViewUtils.setAlpha(view, 1);
                                }
                            }
                        })
                        .translationY(-info.fromY - itemView.getHeight())
                        .start();
            }
            mPendingBecomeStarMoveDisappearAnimations.clear();
        }
        // Cancel-star items slide down until their top edge reaches the bottom of the list.
        // Example: a list 800 px high and an item top of 300 give translationY 500. They use the
        // interpolator set by resetAnimation and run for the plain move duration.
        if (!mPendingCancelStarMoveDisappearAnimations.isEmpty()) {
            for (final CancelStarAnimateInfo info : mPendingCancelStarMoveDisappearAnimations) {
                mRunningCancelStarMoveDisappearViewHolders.add(info.holder);
                final ViewHolder holder = info.holder;
                final View itemView = info.holder.itemView;
                // The parent is read before the animation starts because its height fixes the
                // target offset; this assumes the item view is attached to a RecentsRecyclerView.
                final RecentsRecyclerView parent = (RecentsRecyclerView) itemView.getParent();
                // The star icon is hidden first, so the item looks unstarred while it leaves.
                info.holder.starIcon.setVisibility(View.GONE);
                ViewUtils.setTranslationY(itemView, 0);
                final ViewPropertyAnimation animation = ViewUtils.animate(itemView);
                animation.setDuration(getMoveDuration())
                        .setListener(new ViewAnimationListenerAdapter() {
                            @Override
                            public void onAnimationStart(final View view) {
                                ((RecentsRecyclerView) view.getParent()).bringUpLayer(view);
                                dispatchRemoveStarting(holder);
                            }
                            @Override
                            public void onAnimationEnd(final View view) {
                                if (view != null) {
                                    ((RecentsRecyclerView) view.getParent()).bringDownLayer(view);
                                    // Same cleanup order as the become-star branch: drop the
                                    // listener and offset, report the removal, then leave the
                                    // running list before the batch check.
                                    animation.setListener(null);
                                    ViewUtils.setTranslationY(view, 0);
                                    dispatchRemoveFinished(holder);
                                    mRunningCancelStarMoveDisappearViewHolders.remove(holder);
                                    dispatchFinishedWhenDone();
                                }
                            }
                            @Override
                            public void onAnimationCancel(final View view) {
                                if (view != null) {
                                    ViewUtils.setTranslationY(view, 0);
                                    ViewUtils.setAlpha(view, 1);
                                }
                            }
                        })
                        .translationY(parent.getHeight() - info.fromY)
                        .start();
            }
            mPendingCancelStarMoveDisappearAnimations.clear();
        }

        // Star pop-in for items that gain a star without moving: the icon starts at 10% scale and
        // fully transparent, then grows to full size and opacity over the change duration.
        if (!mPendingStarPopInViewHolders.isEmpty()) {
            for (final AppBrandLauncherRecentsList.RecentsItem item : mPendingStarPopInViewHolders) {
                mRunningStarPopInViewHolders.add(item);
                ViewUtils.setScaleX(item.starIcon, 0.1f);
                ViewUtils.setScaleY(item.starIcon, 0.1f);
                ViewUtils.setAlpha(item.starIcon, 0.0f);
                // The icon is made visible only after scale and alpha are set, so it never shows a
                // frame at full size.
                item.starIcon.setVisibility(View.VISIBLE);
                final ViewPropertyAnimation animation = ViewUtils.animate(item.starIcon);
                animation.setDuration(getChangeDuration())
                        .setListener(new ViewAnimationListenerAdapter() {
                            @Override
                            public void onAnimationStart(View view) {
                                // Reported as a change on the new holder (oldItem false), matching
                                // the change that animateChange queued.
                                dispatchChangeStarting(item, false);
                            }

                            @Override
                            public void onAnimationEnd(final View view) {
                                animation.setListener(null);
                                dispatchChangeFinished(item, false);
                                // As with the other lists, the holder leaves the running list
                                // before the batch-finished check.
                                mRunningStarPopInViewHolders.remove(item);
                                dispatchFinishedWhenDone();
                            }

                            @Override
                            public void onAnimationCancel(final View view) {
                                if (view != null) {
                                    ViewUtils.setTranslationY(view, 0);
                                    ViewUtils.setAlpha(view, 1);
                                }
                            }
                        })
                        .alpha(1.0f)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .start();
            }
            mPendingStarPopInViewHolders.clear();
        }
        // Star pop-out, the reverse of pop-in: the icon starts at full size and opacity and
        // shrinks to 10% while it fades out.
        if (!mPendingStarPopOutViewHolders.isEmpty()) {
            for (final AppBrandLauncherRecentsList.RecentsItem item : mPendingStarPopOutViewHolders) {
                mRunningStarPopOutViewHolders.add(item);
                ViewUtils.setScaleX(item.starIcon, 1.0f);
                ViewUtils.setScaleY(item.starIcon, 1.0f);
                ViewUtils.setAlpha(item.starIcon, 1.0f);
                item.starIcon.setVisibility(View.VISIBLE);
                final ViewPropertyAnimation animation = ViewUtils.animate(item.starIcon);
                animation.setDuration(getChangeDuration())
                        .setListener(new ViewAnimationListenerAdapter() {
                            @Override
                            public void onAnimationStart(View view) {
                                dispatchChangeStarting(item, false);
                            }

                            @Override
                            public void onAnimationEnd(final View view) {
                                // After shrinking, the icon is restored to full scale and opacity
                                // but hidden with GONE, so a later pop-in starts from known values
                                // and the icon takes no layout space.
                                ViewUtils.setScaleX(item.starIcon, 1.0f);
                                ViewUtils.setScaleY(item.starIcon, 1.0f);
                                ViewUtils.setAlpha(item.starIcon, 1.0f);
                                item.starIcon.setVisibility(View.GONE);
                                dispatchChangeFinished(item, false);
                                mRunningStarPopOutViewHolders.remove(item);
                                dispatchFinishedWhenDone();
                            }
                        })
                        .alpha(0.0f)
                        .scaleX(0.1f)
                        .scaleY(0.1f)
                        .start();
            }
            mPendingStarPopOutViewHolders.clear();
        }
        // Non-starred history items that move out of view slide up by their own height while they
        // fade to transparent; they are reported as removals.
        if (!mPendingHistoryMoveUpDisappearances.isEmpty()) {
            for (final HistoryMoveUpDisappearAnimateInfo info : mPendingHistoryMoveUpDisappearances) {
                mRunningHistoryMoveUpDisappearViewHolders.add(info.holder);
                final View itemView = info.holder.itemView;
                // Both values are reset first so the fade always starts fully opaque from the
                // item's laid-out position.
                ViewUtils.setTranslationY(itemView, 0);
                ViewUtils.setAlpha(itemView, 1);
                final AppBrandLauncherRecentsList.RecentsItem holder = info.holder;
                final ViewPropertyAnimation animation = ViewUtils.animate(itemView);
                animation.setDuration(getMoveDuration())
                        .setListener(new ViewAnimationListenerAdapter() {
                            @Override
                            public void onAnimationStart(final View view) {
                                // onRemoveStarting skips holders in the running history list, so
                                // this dispatch does not make later adds wait.
                                dispatchRemoveStarting(holder);
                            }
                            @Override
                            public void onAnimationEnd(final View view) {
                                // Translation and alpha are restored at the end so the reused view
                                // is not left invisible or shifted.
                                ViewUtils.setTranslationY(view, 0);
                                ViewUtils.setAlpha(view, 1);
                                dispatchRemoveFinished(holder);
                                mRunningHistoryMoveUpDisappearViewHolders.remove(holder);
                                dispatchFinishedWhenDone();
                            }
                        })
                        .alpha(0)
                        .translationY(-itemView.getHeight())
                        .start();
            }
            mPendingHistoryMoveUpDisappearances.clear();
        }

        // The superclass now starts its own pending removals, moves, changes and adds after the
        // custom ones.
        super.runPendingAnimations();

        // Slide-in adds are moved into the delayed list before the runnable reads it, so
        // endAnimation can still cancel them while they wait.
        if (!mPendingAddViewHolders.isEmpty()) {
            mDelayedAddViewHoldersForRemoval.addAll(mPendingAddViewHolders);
            final Runnable doAddRunnable = new Runnable() {
                @Override
                public void run() {
                    for (final AppBrandLauncherRecentsList.RecentsItem item : mDelayedAddViewHoldersForRemoval) {
                        animateAddImpl(item);
                    }
                    // The delayed list is cleared only after every item in it has been started,
                    // and at that point each item is in the running add list.
                    mDelayedAddViewHoldersForRemoval.clear();
                }
            };
            mPendingAddViewHolders.clear();
            // wait for running removals before starting the add animations
            if (mHasRunningRemovals) {
                // When a removal has started since the last batch finish, the slide-ins begin
                // after the remove duration. The delay is scheduled on the first delayed item's
                // view.
                ViewUtils.runAfterDelay(mDelayedAddViewHoldersForRemoval.get(0).itemView, doAddRunnable, getRemoveDuration());
            } else {
                // With no removals to wait for, the adds start at once in this call.
                doAddRunnable.run();
            }
        }
    }

    /**
     * Records that a removal has started so runPendingAnimations delays slide-in adds. The flag is
     * cleared only by the batch-finished listener.
     */
    @Override
    public void onRemoveStarting(final ViewHolder item) {
        super.onRemoveStarting(item);
        // History move-up disappearances are excluded, so they do not delay the adds that replace
        // them.
        if (!mRunningHistoryMoveUpDisappearViewHolders.contains(item)) {
            mHasRunningRemovals = true;
        }
    }

    @Override
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        boolean result;
        // Only RecentsItem holders get the default move animation, and only while animations are
        // enabled.
        if (holder instanceof AppBrandLauncherRecentsList.RecentsItem && mAnimationEnabled) {
            result = super.animateMove(holder, fromX, fromY, toX, toY);
        } else {
            // Any other holder jumps straight to its new position: it is reset, reported finished,
            // and false tells RecyclerView nothing was scheduled.
            resetAnimation(holder);
            dispatchMoveFinished(holder);
            result = false;
        }

        return result;
    }

    /**
     * Plain adds never animate: the view is reset and reported finished at once. Slide-ins go
     * through animateAddBottomUp and animateAddTopDown instead.
     */
    @Override
    public boolean animateAdd(final ViewHolder holder) {
        resetAnimation(holder);
        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public void endAnimation(ViewHolder item) {
        // An add that is still pending is dropped. Its start offset is cleared, and it is reported
        // finished so RecyclerView does not wait for it. Other custom animations still queued are
        // dropped and reported finished the same way.
        if (item instanceof AppBrandLauncherRecentsList.RecentsItem
                && (mPendingAddViewHolders.remove(item) | mDelayedAddViewHoldersForRemoval.remove(item))) {
            // The non-short-circuit "|" in the condition above makes both lists drop the item even
            // when the first already held it.
            ViewUtils.setTranslationY(item.itemView, 0);
            dispatchAddFinished(item);
        }
        // "|" is used on purpose so the item is removed from both pop lists; one change-finished
        // dispatch covers either.
        if (mPendingStarPopInViewHolders.remove(item) | mPendingStarPopOutViewHolders.remove(item)) {
            dispatchChangeFinished(item, false);
        }
        if (removePendingDisappearance(item)) {
            dispatchRemoveFinished(item);
        }
        // The superclass runs last so it also ends any default animation it is running or holding
        // for the item.
        super.endAnimation(item);
    }

    /**
     * Scans all three pending disappearance lists and removes every entry whose holder is the same
     * object, duplicates included. It returns true if at least one entry was removed, so the
     * caller dispatches a single removal-finished.
     */
    private boolean removePendingDisappearance(final ViewHolder item) {
        boolean removed = false;
        for (final Iterator<BecomeStarAnimateInfo> it = mPendingBecomeStarMoveDisappearAnimations.iterator(); it.hasNext(); ) {
            if (it.next().holder == item) {
                it.remove();
                removed = true;
            }
        }
        for (final Iterator<CancelStarAnimateInfo> it = mPendingCancelStarMoveDisappearAnimations.iterator(); it.hasNext(); ) {
            if (it.next().holder == item) {
                it.remove();
                removed = true;
            }
        }
        for (final Iterator<HistoryMoveUpDisappearAnimateInfo> it = mPendingHistoryMoveUpDisappearances.iterator(); it.hasNext(); ) {
            if (it.next().holder == item) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Animates translationY from the offset set when the add was queued back to 0, over the move
     * duration. The holder stays in the running add list until the end listener removes it.
     */
    private void animateAddImpl(final AppBrandLauncherRecentsList.RecentsItem recentsItem) {
        final ViewPropertyAnimation animation = ViewUtils.animate(recentsItem.itemView);
        mRunningAddViewHolders.add(recentsItem);
        animation.translationY(0)
                .setDuration(getMoveDuration())
                .setListener(new ViewAnimationListenerAdapter() {
                    @Override
                    public void onAnimationStart(final View view) {
                        dispatchAddStarting(recentsItem);
                    }
                    @Override
                    public void onAnimationCancel(final View view) {
                        if (view != null) {
                            ViewUtils.setTranslationY(view, 0);
                            ViewUtils.setAlpha(view, 1);
                        }
                    }
                    @Override
                    public void onAnimationEnd(final View view) {
                        animation.setListener(null);
                        dispatchAddFinished(recentsItem);
                        mRunningAddViewHolders.remove(recentsItem);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }

    /**
     * Places the item one item height below its slot (for example +120 for a 120 px item) and
     * queues it. Returning true asks RecyclerView to call runPendingAnimations.
     */
    private boolean animateAddBottomUp(final AppBrandLauncherRecentsList.RecentsItem recentsItem) {
        ViewUtils.setTranslationY(recentsItem.itemView, recentsItem.itemView.getHeight());
        mPendingAddViewHolders.add(recentsItem);
        return true;
    }

    /**
     * Places the item one item height above its slot (for example -120 for a 120 px item) and
     * queues it for the slide down to 0.
     */
    private boolean animateAddTopDown(final AppBrandLauncherRecentsList.RecentsItem recentsItem) {
        ViewUtils.setTranslationY(recentsItem.itemView, -recentsItem.itemView.getHeight());
        mPendingAddViewHolders.add(recentsItem);
        return true;
    }

    /**
     * Choice order: disabled gives a plain add; a changed pre-layout position gives a move;
     * otherwise a RecentsItem in a laid-out list may slide in. Example with an 800 px list: an
     * item whose bottom is 800 or more slides up; one whose top is 0 or less slides down; one at
     * top 100 and bottom 220 is simply added.
     */
    @Override
    public boolean animateAppearance(@NonNull final ViewHolder viewHolder, @Nullable final ItemHolderInfo preLayoutInfo, @NonNull final ItemHolderInfo postLayoutInfo) {
        boolean isSuccess = false;
        if (!mAnimationEnabled) {
            isSuccess = animateAdd(viewHolder);
        } else if (preLayoutInfo != null && (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top)) {
            // This calls super.animateMove directly, so the RecentsItem check in the animateMove
            // override does not apply here.
            isSuccess = super.animateMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top);
        } else {
            if (!isSuccess && mCanShowAppearingAnimations && viewHolder.itemView.getParent() instanceof RecyclerView && viewHolder instanceof AppBrandLauncherRecentsList.RecentsItem) {
                final RecyclerView rv = (RecyclerView) viewHolder.itemView.getParent();
                // A height of 0 means the list has not been laid out, so there is no edge to slide
                // in from and the item is just added.
                if (rv.getHeight() > 0) {
                    // The bottom edge is checked first, so an item that reaches both edges slides
                    // up from below.
                    if (postLayoutInfo.bottom >= rv.getHeight()) {
                        isSuccess = animateAddBottomUp((AppBrandLauncherRecentsList.RecentsItem) viewHolder);
                    } else if (postLayoutInfo.top <= 0) {
                        isSuccess = animateAddTopDown((AppBrandLauncherRecentsList.RecentsItem) viewHolder);
                    }
                }
            }
            if (!isSuccess) {
                isSuccess = animateAdd(viewHolder);
            }
        }

        return isSuccess;
    }

    /**
     * Pending lists are filled by animate* calls during a layout pass and drained only in
     * runPendingAnimations. Running lists are emptied by the end listeners and read by isRunning.
     */
    private final ArrayList<BecomeStarAnimateInfo> mPendingBecomeStarMoveDisappearAnimations = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mRunningBecomeStarMoveDisappearViewHolders = new ArrayList<>();
    private final ArrayList<CancelStarAnimateInfo> mPendingCancelStarMoveDisappearAnimations = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mRunningCancelStarMoveDisappearViewHolders = new ArrayList<>();
    private final ArrayList<AppBrandLauncherRecentsList.RecentsItem> mPendingStarPopInViewHolders = new ArrayList<>();
    private final ArrayList<AppBrandLauncherRecentsList.RecentsItem> mRunningStarPopInViewHolders = new ArrayList<>();
    private final ArrayList<AppBrandLauncherRecentsList.RecentsItem> mPendingStarPopOutViewHolders = new ArrayList<>();
    private final ArrayList<AppBrandLauncherRecentsList.RecentsItem> mRunningStarPopOutViewHolders = new ArrayList<>();
    private final ArrayList<HistoryMoveUpDisappearAnimateInfo> mPendingHistoryMoveUpDisappearances = new ArrayList<>();
    private final ArrayList<AppBrandLauncherRecentsList.RecentsItem> mRunningHistoryMoveUpDisappearViewHolders = new ArrayList<>();

    @Override
    public boolean animateDisappearance(@NonNull final ViewHolder viewHolder, @NonNull final ItemHolderInfo preLayoutInfo, @Nullable final ItemHolderInfo postLayoutInfo) {
        boolean isSuccess;
        // With animations off, the removal is reported done at once and false means nothing was
        // queued.
        if (!mAnimationEnabled) {
            resetAnimation(viewHolder);
            dispatchRemoveFinished(viewHolder);
            isSuccess = false;
        } else if (preLayoutInfo instanceof BecomeStarHolderInfo) {
            // mark become-star
            resetAnimation(viewHolder);
            // The cast assumes star markers are only recorded for RecentsItem holders. The
            // pre-layout left and top become the start of the slide.
            mPendingBecomeStarMoveDisappearAnimations.add(new BecomeStarAnimateInfo((AppBrandLauncherRecentsList.RecentsItem) viewHolder, preLayoutInfo.left, preLayoutInfo.top));
            isSuccess = true;
        } else if (preLayoutInfo instanceof CancelStarHolderInfo) {
            // mark cancel-star
            resetAnimation(viewHolder);
            mPendingCancelStarMoveDisappearAnimations.add(new CancelStarAnimateInfo((AppBrandLauncherRecentsList.RecentsItem) viewHolder, preLayoutInfo.left, preLayoutInfo.top));
            isSuccess = true;
        } else if ((preLayoutInfo.changeFlags & 0x800) > 0
                && viewHolder instanceof AppBrandLauncherRecentsList.RecentsItem && postLayoutInfo == null) {
            boolean starApp = false;
            try {
                final AppBrandLauncherRecentsList.RecentsItem historyItem = (AppBrandLauncherRecentsList.RecentsItem) viewHolder;
                // Any exception while reading the app info leaves starApp false, so the item takes
                // the history move-up path.
                starApp = historyItem.getAppInfo().starApp;
            } catch (final Exception ex) {
            } // ignore
            if (!starApp) {
                // history item moves up and fades out
                resetAnimation(viewHolder);
                mPendingHistoryMoveUpDisappearances.add(new HistoryMoveUpDisappearAnimateInfo(
                        (AppBrandLauncherRecentsList.RecentsItem) viewHolder, preLayoutInfo.left, preLayoutInfo.top)
                );
                isSuccess = true;
            } else {
                // Starred items that leave this way use the default disappearance instead of the
                // history slide.
                isSuccess = super.animateDisappearance(viewHolder, preLayoutInfo, null);
            }
        } else {
            isSuccess = super.animateDisappearance(viewHolder, preLayoutInfo, postLayoutInfo);
        }

        return isSuccess;
    }

    @Override
    public boolean animateRemove(@NonNull final ViewHolder viewHolder) {
        boolean isSuccess;
        // Disabled removals are reported finished immediately and return false, just as in
        // animateDisappearance.
        if (!mAnimationEnabled) {
            resetAnimation(viewHolder);
            dispatchRemoveFinished(viewHolder);
            isSuccess = false;
        } else {
            isSuccess = super.animateRemove(viewHolder);
        }
        return isSuccess;
    }

    // Changes are finished immediately without animating
    @Override
    public boolean animateChange(
            @NonNull final ViewHolder oldHolder,
            @NonNull final ViewHolder newHolder,
            int fromLeft, int fromTop, int toLeft, int toTop
    ) {
        boolean isSuccess = false;
        // Each view's alpha and translation are reset only when ViewUtils.animate returns null for
        // it.
        if (ViewUtils.animate(oldHolder.itemView) == null) {
            ViewUtils.setAlpha(oldHolder.itemView, 1);
            ViewUtils.setTranslationY(oldHolder.itemView, 0);
        }
        if (ViewUtils.animate(newHolder.itemView) == null) {
            ViewUtils.setAlpha(newHolder.itemView, 1);
            ViewUtils.setTranslationY(newHolder.itemView, 0);
        }
        // Both holders are reported finished at once, the old one with oldItem true, so
        // RecyclerView can let go of it; false means nothing was scheduled.
        dispatchChangeFinished(oldHolder, true);
        dispatchChangeFinished(newHolder, false);
        return isSuccess;
    }

    @Override
    public boolean animatePersistence(@NonNull final ViewHolder viewHolder, @NonNull final ItemHolderInfo preInfo, @NonNull final ItemHolderInfo postInfo) {
        boolean result = false;
        // When disabled, an item that stays in the list is reset to its laid-out position and
        // reported as a finished move.
        if (!mAnimationEnabled) {
            resetAnimation(viewHolder);
            dispatchMoveFinished(viewHolder);
        } else {
            result = super.animatePersistence(viewHolder, preInfo, postInfo);
        }

        return result;
    }

    /**
     * After any animation ends, the view is lowered again if its parent is a RecentsRecyclerView,
     * so a lift from bringUpLayer does not remain. The instanceof check also skips views with no
     * parent.
     */
    @Override
    public void onAnimationFinished(final ViewHolder viewHolder) {
        super.onAnimationFinished(viewHolder);
        final ViewParent parent = viewHolder.itemView.getParent();
        if (parent instanceof RecentsRecyclerView) {
            ((RecentsRecyclerView) parent).bringDownLayer(viewHolder.itemView);
        }
    }

    /**
     * New holders whose become-star change is animated as a default move; onMoveStarting and
     * onMoveFinished lift and lower them while they are in this list.
     */
    private final ArrayList<ViewHolder> mPendingBecomeStarMoveExchangeViewHolders = new ArrayList<>();

    @Override
    public void onMoveStarting(final ViewHolder viewHolder) {
        super.onMoveStarting(viewHolder);
        // Only holders recorded by animateChange are lifted, so ordinary moves keep their normal
        // drawing order.
        if (mPendingBecomeStarMoveExchangeViewHolders.contains(viewHolder)) {
            ((RecentsRecyclerView) viewHolder.itemView.getParent()).bringUpLayer(viewHolder.itemView);
        }
    }

    @Override
    public void onMoveFinished(final ViewHolder viewHolder) {
        super.onMoveFinished(viewHolder);
        if (mPendingBecomeStarMoveExchangeViewHolders.contains(viewHolder)) {
            // The holder is removed before its layer is lowered, so a later ordinary move of the
            // same holder is not treated as a star exchange.
            mPendingBecomeStarMoveExchangeViewHolders.remove(viewHolder);
            ((RecentsRecyclerView) viewHolder.itemView.getParent()).bringDownLayer(viewHolder.itemView);
        }
    }

    @Override
    public ItemHolderInfo recordPreLayoutInformation(@NonNull final RecyclerView.State state, @NonNull final ViewHolder viewHolder, int changeFlags, @NonNull final List<Object> payloads) {
        // Only changed items are checked for a star payload; every other flag combination goes
        // straight to the default info.
        if ((changeFlags & FLAG_CHANGED) > 0) {
            // star/unstar
            for (final Object payload : payloads) {
                if (payload instanceof Bundle) {
                    final Bundle bundle = (Bundle) payload;
                    // The value under "star" is expected to be a Boolean; when it is null, the
                    // scan moves on to the next payload.
                    final Boolean starApp = (Boolean) bundle.get("star");
                    if (starApp != null && starApp) {
                        // The first Bundle with a non-null "star" value decides: true gives
                        // BecomeStarHolderInfo, false gives CancelStarHolderInfo, and later
                        // payloads are not read.
                        return new BecomeStarHolderInfo().setFrom(viewHolder, changeFlags);
                    } else if (starApp != null && !starApp) {
                        return new CancelStarHolderInfo().setFrom(viewHolder, changeFlags);
                    }
                }
            }
        }

        final ItemHolderInfo info = super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads);
        // The flags are stored on the default info too, so animateDisappearance can test the move
        // bit on items with no star payload.
        info.changeFlags = changeFlags;

        return info;
    }

    // For star-icon disappear/appear or move
    @Override
    public boolean animateChange(@NonNull final ViewHolder oldHolder, @NonNull final ViewHolder newHolder,
                                 @NonNull final ItemHolderInfo preInfo, @NonNull final ItemHolderInfo postInfo) {
        // Disabled changes finish both holders at once, with the same dispatch pair as the other
        // animateChange overload.
        if (!mAnimationEnabled) {
            dispatchChangeFinished(oldHolder, true);
            dispatchChangeFinished(newHolder, false);
            return false;
        }

        boolean isSuccess = true;
        if (preInfo instanceof BecomeStarHolderInfo) {
            // A move while becoming starred shows the icon right away and lifts the item above its
            // neighbours. The default move then carries the new holder from the pre-layout
            // position to the post-layout one.
            if (((BecomeStarHolderInfo) preInfo).willMove()) {
                ((AppBrandLauncherRecentsList.RecentsItem) newHolder).starIcon.setVisibility(View.VISIBLE);
                ((AppBrandLauncherRecentsList.RecentsItem) newHolder).starIcon.invalidate();
                ((RecentsRecyclerView) newHolder.itemView.getParent()).bringUpLayer(newHolder.itemView);
                // The holder is recorded so onMoveStarting lifts it again and onMoveFinished
                // lowers it and drops it from the list.
                mPendingBecomeStarMoveExchangeViewHolders.add(newHolder);
                isSuccess = super.animateMove(newHolder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
            } else {
                // Without a move, only the icon pops in; the reset clears any earlier queued entry
                // for this holder first.
                resetAnimation(newHolder);
                mPendingStarPopInViewHolders.add((AppBrandLauncherRecentsList.RecentsItem) newHolder);
                isSuccess = true;
            }
        } else if (preInfo instanceof CancelStarHolderInfo) {
            // Unstarring without a move queues a pop-out; with a move, the icon is hidden at once
            // and the item moves with the default animation.
            if (!((CancelStarHolderInfo) preInfo).willMove()) {
                resetAnimation(newHolder);
                mPendingStarPopOutViewHolders.add((AppBrandLauncherRecentsList.RecentsItem) newHolder);
                isSuccess = true;
            } else {
                ((AppBrandLauncherRecentsList.RecentsItem) newHolder).starIcon.setVisibility(View.GONE);
                isSuccess = super.animateMove(newHolder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
            }
        } else {
            // Changes that carry no star marker use the superclass's change animation.
            isSuccess = super.animateChange(oldHolder, newHolder, preInfo, postInfo);
        }
        return isSuccess;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull final ViewHolder viewHolder, @NonNull final List<Object> payloads) {
        // The superclass is still asked for every holder, but its answer is used only for holders
        // that are not RecentsItem. Returning true means RecyclerView passes the same holder as
        // both old and new to animateChange, so the star effects run on the view already on
        // screen.
        boolean canReuse = super.canReuseUpdatedViewHolder(viewHolder, payloads);
        if (viewHolder instanceof AppBrandLauncherRecentsList.RecentsItem) {
            // recents items are always reused
            return true;
        }
        return canReuse;
    }

    /**
     * Set by onRemoveStarting and cleared by the batch-finished listener; runPendingAnimations
     * reads it to decide whether slide-in adds wait for the remove duration.
     */
    private boolean mHasRunningRemovals = false;
    /**
     * True while mAnimatorFinishedListener is waiting for a batch to finish, so
     * runPendingAnimations does not queue it a second time.
     */
    private boolean mFinishedListenerQueued = false;
    /**
     * Slide-in adds queued by animateAppearance, each already offset by its own height.
     */
    private final ArrayList<AppBrandLauncherRecentsList.RecentsItem> mPendingAddViewHolders = new ArrayList<>();
    /**
     * Adds handed from the pending list to the runnable that starts them, possibly after a delay.
     * endAnimation can still remove items from it.
     */
    private final ArrayList<AppBrandLauncherRecentsList.RecentsItem> mDelayedAddViewHoldersForRemoval = new ArrayList<>();
    /**
     * Adds whose slide back to 0 is under way; isRunning counts them until their end listener
     * removes them.
     */
    private final ArrayList<AppBrandLauncherRecentsList.RecentsItem> mRunningAddViewHolders = new ArrayList<>();

    /**
     * Used only for the become-star slide-up; resetAnimation swaps it back out before a view is
     * reused.
     */
    private final Interpolator mBecomeStarMoveUpInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Run once per batch through isRunning(listener). It notifies every persistent listener, then
     * clears both flags so the next batch starts without a pending removal and can queue this
     * listener again.
     */
    private final ItemAnimatorFinishedListener mAnimatorFinishedListener = new ItemAnimatorFinishedListener() {
        @Override
        public void onAnimationsFinished() {
            for (final ItemAnimatorFinishedListener listener : mPersistentItemAnimatorFinishedListeners) {
                listener.onAnimationsFinished();
            }
            // The flags are cleared after the persistent listeners run, so a listener that starts
            // new work still sees the old flag values until it returns.
            mHasRunningRemovals = false;
            mFinishedListenerQueued = false;
        }
    };

    /**
     * Filled and emptied through the register and remove methods, and read only by the
     * batch-finished listener.
     */
    private final Set<ItemAnimatorFinishedListener> mPersistentItemAnimatorFinishedListeners = new HashSet<>();
}
