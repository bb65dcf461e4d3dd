/*
 * A full-screen overlay for picking a view in the host app by touch, paired with a separate
 * floating button that can be dragged. attach adds both to the window manager as separate windows.
 * A tap on the overlay searches a window's view tree for visible views under the finger,
 * highlights the smallest one and lists every hit. The selection button wraps the chosen view in a
 * ViewCaptureAction and dispatches it through the shared ViewInjector. The selection button, the
 * floating button's click handler and releasing the floating button each notify the mode listener;
 * the release also detaches both windows.
 */
package com.tencent.moai.capturelib.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.moai.capturelib.R;
import com.tencent.moai.capturelib.inject.ViewInjector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CandidateViewAdapter;
import unnamed.ViewCaptureAction;
import unnamed.ViewIdUtil;
import unnamed.ViewSelector;

public class AssertLayout extends AssertView implements ViewSelector {

    private final View selectedButton;
    /**
     * Not a child of this layout: it is inflated with no parent and added to the window manager as
     * a window of its own in attach.
     */
    private final RelativeLayout floatingButton;
    private final Context context;
    private final ListView listView;

    private final Rect mRect = new Rect();

    private float touchX = 0;
    private float touchY = 0;
    /**
     * A drag must pass this distance, in pixels, before the floating button starts to follow the
     * finger.
     */
    private float mTouchSlop;

    public AssertLayout(Context context) {
        super(context);
        this.context = context;

        // attachToRoot is true, so the content is inflated into this layout itself and the
        // findViewById calls below resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.assert_layout, this, true);
        selectedButton = findViewById(R.id.assert_btn_view_selected);

        floatingButton = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.assert_button, null);

        highLightView = (HighLightView) findViewById(R.id.assert_highlight);
        listView = (ListView) findViewById(R.id.list_view);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        floatingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modeChangedListener != null) {
                    modeChangedListener.onModeChanged();
                }
            }
        });


        selectedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is cleared and the listener is called even when nothing was
                // picked.
                if (selectedView != null){
                    ViewCaptureAction selection = new ViewCaptureAction(selectedView);
                    ViewInjector.getInstance().dispatch(selection);
                }

                selectedView = null;
                if (modeChangedListener != null) {
                    modeChangedListener.onModeChanged();
                }
            }
        });


        // Uses raw screen coordinates because the button moves under the finger, which would make
        // view-relative coordinates drift.
        floatingButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                final int action = motionEvent.getActionMasked();

                if (action == MotionEvent.ACTION_DOWN) {

                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();

                } else if (action == MotionEvent.ACTION_MOVE) {

                    // A move that stays within the touch slop on both axes is ignored, so a tap
                    // does not nudge the button.
                    if (Math.abs(downX - motionEvent.getRawX()) < mTouchSlop
                            && Math.abs(downY - motionEvent.getRawY()) < mTouchSlop) {

                    } else {

                        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);


                        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
                        //  注意WindowManager.LayoutParams.TYPE_SYSTEM_ALERT与WindowManager.LayoutParams.TYPE_PHONE
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            param.type = WindowManager.LayoutParams.TYPE_PHONE;
                        } else {
                            param.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        }

                        param.flags = param.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                        param.gravity = Gravity.LEFT | Gravity.TOP;
                        int mask_btn_margin = (int) getContext().getResources().getDimension(R.dimen.mask_btn_margin);

                        param.format = PixelFormat.TRANSLUCENT;
                        param.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        param.height = WindowManager.LayoutParams.WRAP_CONTENT;


                        // Centres the button on the finger, with y shifted up by the status bar.
                        // Example: a raw touch at (500, 800) with a 100x60 button and a 50 px
                        // status bar gives x = 500 - 50 = 450 and y = 800 - 50 - 30 = 720.
                        param.x = (int) (motionEvent.getRawX() - floatingButton.getWidth() / 2);
                        param.y = (int) (motionEvent.getRawY() - mStatusBarHeight - floatingButton.getHeight() / 2);

                        // view is floatingButton itself, since this listener is only set on it.
                        wm.updateViewLayout(view, param);
                    }


                } else if (action == MotionEvent.ACTION_UP) {

                    // Any release ends the session, whether it was a drag or not.
                    detach();
                    if (modeChangedListener != null) {
                        modeChangedListener.onModeChanged();
                    }
                }
                // Returning true for ACTION_DOWN is what keeps the rest of the gesture's MOVE and
                // UP events coming to this listener.
                return true;
            }
        });


    }

    /**
     * Adds two windows: first this layout covering the whole screen, then the floating button
     * offset by the margin from the top left. Both use TYPE_PHONE before API 26 and
     * TYPE_APPLICATION_OVERLAY from 26 on. Must not be called while already attached, because the
     * window manager rejects a view that has already been added.
     */
    public void attach() {
        final WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        //  注意WindowManager.LayoutParams.TYPE_SYSTEM_ALERT与WindowManager.LayoutParams.TYPE_PHONE
        WindowManager.LayoutParams params;
        if (getLayoutParams() == null) {
            params = new WindowManager.LayoutParams();
        } else {
            // Reuses the params from an earlier attach, so the flags pile up by OR rather than
            // being reset.
            params = (WindowManager.LayoutParams) getLayoutParams();
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        // FLAG_NOT_TOUCH_MODAL sends touches outside the window's bounds to the windows behind it.
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;

        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        manager.addView(this, params);

        //  注意WindowManager.LayoutParams.TYPE_SYSTEM_ALERT与WindowManager.LayoutParams.TYPE_PHONE
        WindowManager.LayoutParams param;
        if (floatingButton.getLayoutParams() == null) {
            param = new WindowManager.LayoutParams();
        } else {
            param = (WindowManager.LayoutParams) floatingButton.getLayoutParams();
        }


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            param.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            param.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        param.flags = param.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        param.gravity = Gravity.LEFT | Gravity.TOP;
        int mask_btn_margin = (int) getContext().getResources().getDimension(R.dimen.mask_btn_margin);
        // The same margin is used on both axes, so the button starts at a diagonal offset from the
        // corner.
        param.x = mask_btn_margin;
        param.y = mask_btn_margin;

        param.format = PixelFormat.TRANSLUCENT;
        param.width = WindowManager.LayoutParams.WRAP_CONTENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;

        manager.addView(floatingButton, param);
    }

    /**
     * Consumes every touch on the overlay, so the app beneath gets none. Only a release runs the
     * hit test, and it uses raw coordinates to match the screen positions that isPointInside
     * compares against.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("AssertLayout", "onTouchEvent" + " x:" + event.getX() + ",y:" + event.getY());
        touchX = event.getX();
        touchY = event.getX();

        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlightAt((int) event.getRawX(), (int) event.getRawY());
        }
        return true;
    }

    private void highlightAt(int x, int y) {
        View[] views = ViewInjector.getDecorViews();
        List<View> candidates = new ArrayList<View>();
        // attach adds this overlay and then the floating button last, so the root third from the
        // end of the list is a window added before them. getDecorViews must return at least three
        // roots here.
        View target = findTopView(views[views.length - 3], x, y, candidates);
        if (target == null) {
            Log.e("AssertLayout", "target view is null");
        } else {
            Log.i("AssertLayout", "highLightElement id:" + ViewIdUtil.getViewId(target) + ",name:" + target.getClass().getName());
            // target is the smallest view hit; candidates holds every hit, largest area first.
            showCandidates(target, candidates);
        }
    }


    /**
     * Orders area entries from largest to smallest by computing e2 minus e1. Collections.sort is
     * stable, so equal areas keep the HashMap's iteration order.
     */
    static class ViewAreaComparator implements Comparator {

        private ViewAreaComparator() {
        }

        public int compareEntries(Map.Entry<View, Integer> e1, Map.Entry<View, Integer> e2) {
            return (e2.getValue() - e1.getValue());

        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareEntries((Map.Entry<View, Integer>) obj1, (Map.Entry<View, Integer>) obj2);

        }

    }

    /**
     * Walks the whole tree from targetView breadth first. A leaf counts as a hit when it is
     * VISIBLE, has non-zero width and height and contains the point. A group counts only when it
     * is itself such a hit and none of its direct children is VISIBLE, non-zero in height and
     * containing the point. Each hit maps to its area in pixels. Only each view's own visibility
     * flag is checked, so a VISIBLE child of a GONE group is still walked and can count.
     */
    private HashMap<View, Integer> collectVisibleViews(View targetView, int px, int py) {
        HashMap<View, Integer> visibleViews = new HashMap<View, Integer>();
        List<View> candidateViews = new ArrayList<View>();
        candidateViews.add(targetView);


        while (!candidateViews.isEmpty()) {
            // remove(0) makes the list a FIFO queue, which gives the breadth-first order.
            View v = candidateViews.remove(0);
            if (v instanceof ViewGroup) {
                // 检查子视图是否都是不可见的，如果都是不可见的，把父视图添加为侯选。再遍历子视图树

                boolean allChildInvisible = true;
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View cv = ((ViewGroup) v).getChildAt(i);

                    if (cv.getVisibility() == View.VISIBLE && isPointInside(cv, px, py) && cv.getHeight() > 0) {
                        allChildInvisible = false;
                    }
                }
                if (allChildInvisible && v.getVisibility() == View.VISIBLE && isPointInside(v, px, py) && v.getHeight() > 0) {
                    // 把该组件加入侯选
                    visibleViews.put(v, v.getWidth() * v.getHeight());
                }

                // Every child is queued, visible or not, so hits deeper down are still found.
                int vc = ((ViewGroup) v).getChildCount();
                for (int i = 0; i < vc; i++) {
                    View childView = ((ViewGroup) v).getChildAt(i);
                    candidateViews.add(childView);
                }
            } else {
                if (v.getVisibility() == View.VISIBLE && isPointInside(v, px, py) && v.getHeight() > 0 && v.getWidth() > 0) {
                    visibleViews.put(v, v.getWidth() * v.getHeight());
                }

            }
        }
        return visibleViews;
    }

    /**
     * Appends each hit to candidateView, largest area first, and returns the last one appended:
     * the smallest hit, or null when nothing contains the point. Example: areas 1000, 200 and 50
     * give candidates [1000, 200, 50] and return the view of area 50.
     */
    private View findTopView(View parentView, int px, int py, List<View> candidateView) {

        HashMap<View, Integer> visibleViews = collectVisibleViews(parentView, px, py);
        List<Map.Entry<View, Integer>> views = new ArrayList();
        views.addAll(visibleViews.entrySet());
        Collections.sort(views, new ViewAreaComparator());

        View selectedView = null;

        for (Map.Entry<View, Integer> view : views) {
            selectedView = view.getKey();
            candidateView.add(selectedView);
        }
        return selectedView;
    }

    /**
     * Compares with screen coordinates from getLocationOnScreen. The left, right and bottom edges
     * are inclusive but the top edge is exclusive: a 50x40 view at (100, 200) contains x from 100
     * to 150 and y from 201 to 240.
     */
    private boolean isPointInside(View v, int x, int y) {


        int[] location = new int[2];

        v.getLocationOnScreen(location);
        if (x >= location[0] && x <= location[0] + v.getWidth() &&
                y > location[1] && y <= location[1] + v.getHeight()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes both windows, guarded by the attach flag that onAttachedToWindow sets. The button is
     * removed whenever the overlay is, without a check of its own.
     */
    @Override
    public void detach(){
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (mIsAttachedToWindow) {
            manager.removeView(this);
            manager.removeView(floatingButton);
        }

    }


    /**
     * Shows the selection button and selects v. Its on-screen bounds go to the highlight as x,
     * x+width, y, y+height, with both y values shifted up by mStatusBarHeight.
     */
    public void showCandidates(View v, List<View> candidates) {
        selectedButton.setVisibility(VISIBLE);
        selectedView = v;

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        highLightView.setRect(location[0], location[0] + v.getWidth(), location[1] - mStatusBarHeight, location[1] + v.getHeight() - mStatusBarHeight);

        CandidateViewAdapter adapter = new CandidateViewAdapter(candidates, context, v);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The clicked position indexes candidates directly, so the adapter's rows must
                // keep the list's order. The adapter is rebuilt with the new view as its third
                // argument.
                View v = candidates.get(i);
                selectedView = v;


                int[] location = new int[2];
                v.getLocationOnScreen(location);
                highLightView.setRect(location[0], location[0] + v.getWidth(), location[1] - mStatusBarHeight, location[1] + v.getHeight() - mStatusBarHeight);
                Log.d("AssertLayout", "onItemClick: " + i + ", id:" + l);

                CandidateViewAdapter adapter = new CandidateViewAdapter(candidates, context, v);
                listView.setAdapter(adapter);

            }

        });
    }


    /**
     * Raw screen position of the last ACTION_DOWN on the floating button, used as the origin for
     * the touch-slop test.
     */
    private float downX;
    private float downY;
    private final HighLightView highLightView;
    /**
     * Set by showCandidates or by a list tap; cleared once the selection button has run.
     */
    private View selectedView;
}
