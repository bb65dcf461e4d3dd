/*
 * Lays out two video cells as one full-size cell plus a small floating window. createLayoutParams
 * sizes and places the window, and together with swapActiveFirst and pickLayout it puts the
 * shared-document member, read from VoipManager's current call, in the full-size cell. An id of 0
 * means no shared document, and then order alone decides.
 */
package unnamed;

import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class VoipWindowLayout extends LayoutStrategy {
    private VideoCell.CellFactory stateHolder = VoipCellFactory.getInstance();
    private long lastActiveId = 0;

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getDefaultIndex() {
        return -1;
    }

    @Override
    public int getSelectedIndex() {
        return -1;
    }

    @Override
    public RelativeLayout.LayoutParams[] createLayoutParams(ViewGroup parent, int size, long[] currentOrder) {
        RelativeLayout.LayoutParams fltParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams windowParam = new RelativeLayout.LayoutParams(AppUtils.dip2px(80), AppUtils.dip2px(120));
        int width = windowParam.width;
        int height = windowParam.height;

        // Height keeps the parent's aspect ratio at the 80 dp width: a 240 px width in a 1080 x
        // 1920 parent gives 1920 * 240 / 1080 = 426 px with integer division. With no measured
        // parent the screen size is used, and if that is unknown too the 120 dp height stays.
        if (parent == null || parent.getWidth() == 0) {
            if (AppUtils.getScreenWidth() != 0 && AppUtils.getScreenHeight() != 0) {
                height = AppUtils.getScreenHeight() * width / AppUtils.getScreenWidth();
            }
        } else {
            height = parent.getHeight() * width / parent.getWidth();
        }

        windowParam.height = height;
        windowParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        windowParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        Point previewPoint = VoipManager.getCurrentCall().getPreviewPoint();
        if (previewPoint != null) {
            windowParam.leftMargin = previewPoint.x;
            windowParam.topMargin = previewPoint.y;
        } else {
            // Without a saved preview point the window sits 8 dp from the screen's right edge and
            // 54 dp from the top.
            windowParam.leftMargin = AppUtils.getScreenWidth() - windowParam.width - AppUtils.dip2px(8);
            windowParam.topMargin = AppUtils.dip2px(54);
        }

        long id = VoipManager.getCurrentCall().getSharedDocId();
        if (0 == id) {
            return new RelativeLayout.LayoutParams[]{fltParam, windowParam};
        } else {
            // When the document member is first in currentOrder, slot 0 gets the full-size params;
            // otherwise slot 0 gets the window.
            if (id == currentOrder[0]) {
                return new RelativeLayout.LayoutParams[]{fltParam, windowParam};
            } else {
                return new RelativeLayout.LayoutParams[]{windowParam, fltParam};
            }
        }
    }

    @Override
    public void setSize(int size) {

    }

    @Override
    public int getLayoutType(int size) {
        return 2;
    }

    @Override
    public VideoCell.CellFactory getSnapshotHolder() {
        return stateHolder;
    }

    @Override
    public boolean isFixedOrder() {
        return true;
    }

    @Override
    public RelativeLayout pickLayout(long uid, int idx, RelativeLayout... params) {
        long id = VoipManager.getCurrentCall().getSharedDocId();
        if (0 == id) {
            return idx == 0? params[0] : params[params.length - 1];
        } else {
            return id == uid? params[0] : params[params.length - 1];
        }
    }

    @Override
    public boolean swapActiveFirst(long[] order) {
        if (order.length != 2) {
            return false;
        }

        long activeId = VoipManager.getCurrentCall().getSharedDocId();
        // lastActiveId is updated before the search, so each document id is tried once, even when
        // it isn't in order. Example: order [7, 42] with id 42 becomes [42, 7] and returns true;
        // the next call with 42 returns false.
        if (activeId == 0 || activeId == lastActiveId) {
            return false;
        }

        lastActiveId = activeId;

        for (int a = 0; a < order.length; a++) {
            if (activeId == order[a]) {
                long t = order[0];
                order[0] = order[a];
                order[a] = t;
                return true;
            }
        }

        return false;
    }
}
