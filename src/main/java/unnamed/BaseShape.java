/*
 * Base for paint shapes. Each keeps its properties in a ShapeState (data) and its own list of
 * state copies for undo and redo. Subclasses change data while handling touches and call saveState
 * when a change ends. pushState stores the copy after stateIndex and, once the state is created,
 * also records the shape in the global UndoHistory. undo and redo load a copy of a stored state
 * and call update so subclasses rebuild derived geometry.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.pb.paintpad.config.Config;

import java.util.ArrayList;

/**
 * 绘画工具中带状态记录与undo/redo的形状基类
 */
public abstract class BaseShape {
    public static final int ELEMENT_PEN = 1;
    public static final int ELEMENT_ELL = 2;
    public static final int ELEMENT_RECT = 3;
    public static final int ELEMENT_RECT2 = 4;
    public static final int ELEMENT_ARROW = 5;//箭头
    public static final int ELEMENT_TEXT = 6;
    public static final int ELEMENT_LINESEG = 7;
    public static final int ELEMENT_RECTSEG = 8;

    protected static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    break;
                case 4:
                    break;
                case 5:
                    break;
                case 6:
                    break;
            }
        }
    };

    // touchMode 的取值
    protected static final int DRAG = 1;
    protected static final int ZOOM = 2;
    protected static final int DRAG_END = 4;
    protected static final int DRAG_START = 5;

    /**
     * These are aliases: DRAG_MID equals ZOOM (2) and DRAG_NULL equals DRAG (1), so one switch on
     * touchMode cannot list both names of a pair.
     */
    protected static final int DRAG_MID = ZOOM;
    protected static final int DRAG_NULL = DRAG;
    /**
     * 是否处于选中状态
     */
    public boolean isSelected = false;
    /**
     * 手指是否移动过画布
     */
    public boolean touchMoved = false;
    /**
     * 样式
     */
    public int style = CanvasTools.style;
    /**
     * -1 matches no mode, so subclass switches ignore moves that arrive before any press.
     */
    protected int touchMode = -1;
    protected RectF boundsRect = new RectF();
    /**
     * 用于存放记录形状的信息.
     */
    protected ShapeState data = new ShapeState();
    protected float offsetX;
    protected float offsetY;
    public int anchorLeft;
    public int anchorTop;
    public int anchorRight;
    public int anchorBottom;
    /**
     * 最后一次控制点的位置
     */
    protected float mLastX;
    protected float mLastY;
    /**
     * Index of the current state in mDataList; -1 until the first saveState.
     */
    private int stateIndex = -1;
    private ArrayList<ShapeState> mDataList = new ArrayList<>();

    /**
     * 缩放改变
     */
    public void onScaleChanged(int newState) {

    }

    /**
     * 设置状态信息对象
     *
     * @param data 状态信息
     */
    public void setData(ShapeState data) {
        this.data = data;
    }

    /**
     * 获取状态信息对象
     *
     * @return 状态信息
     */
    public ShapeState getData() {
        return this.data;
    }

    /**
     * 获取颜色
     *
     * @return 颜色(ARGB)
     */
    public int getColor() {
        return data.color;
    }

    public int getFillColor() {
        return data.fillColor;
    }

    /**
     * 获取边界宽度
     *
     * @return 边界宽度
     */
    public float getBorderWidth() {
        return data.borderWidth;
    }

    public float getScaledTextSize() {
        return data.textSize * CanvasTools.contentScale;
    }

    public float getScaledBorderWidth() {
        return data.borderWidth * CanvasTools.contentScale;
    }

    public float getScaledGap() {
        return data.gap * CanvasTools.contentScale;
    }

    /**
     * The constant is divided by the view scale. Example: a value of 30 with viewScale 2 gives 15.
     */
    public float getHandleSize() {
        return Config.PAINT_CONTROL_WIDGET_POINT_WIDTH / CanvasTools.viewScale;
    }

    /**
     * 获取命中的宽容度
     *
     * @return 命中宽容度
     */
    public float getHitMargin() {
        return 25.0f * CanvasTools.contentScale;
    }

    /**
     * 获取透明度
     *
     * @return 透明度
     */
    public int getAlpha() {
        return 255;
    }

    /**
     * 获取文字大小
     * 文本需要
     *
     * @return 文字大小
     */
    public float getTextSize() {
        return data.textSize;
    }

    public boolean isVisible() {
        return data.isVisible();
    }

    /**
     * 画
     *
     * @param canvas 画纸
     */
    public void draw(Canvas canvas) {
        if (!data.isVisible()) return;
    }

    public abstract int getType();

    public void setType(int type) {

    }

    /**
     * 点击测试
     *
     * @param x 起点x
     * @param y 终点y
     * @return 是否点击到了图形
     */
    public abstract boolean hitTest(float x, float y);

    public boolean hitAny(float x, float y) {
        if (!data.isVisible()) {
            return false;
        }

        RectF rect = data.rect;
        // Turns the point back by the state's rotation about the rect center, so an unrotated rect
        // can be tested.
        PointF point = GeometryUtils.rotatePoint(x, y, -data.rotation, rect.centerX(), rect.centerY());
        x = point.x;
        y = point.y;

        if (rect.contains(x, y)) {
            return true;
        }
        // Only the two right-hand corners count as handles here, with the handle size plus
        // CanvasTools.getHandleOffset as tolerance.
        if (GeometryUtils.isNear(x, y, rect.right, rect.top, getHandleSize() + CanvasTools.getHandleOffset())) {
            return true;
        }
        if (GeometryUtils.isNear(x, y, rect.right, rect.bottom, getHandleSize() + CanvasTools.getHandleOffset())) {
            return true;
        }
        return false;

    }

    /**
     * 绘制时的手指动作
     *
     * @param event 画笔动作
     * @return 动作是否被处理动作
     */
    public boolean onTouchEvent2(MotionEvent event) {
        // touchMoved is true between the first move and the release or cancel, and always true is
        // returned.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoved = true;
                break;
        }
        return true;
    }

    /**
     * 处理选中后的手势操作
     *
     * @param event 动作
     * @return 动作是否被处理
     */
    public boolean onPointerEvent(MotionEvent event) {
        return false;
    }

    /**
     * 删除图形
     */
    public void delete() {
        // Shapes never created are ignored, and the deleted state is saved only once however often
        // delete is called.
        if (!data.isCreated) return;
        if (!data.isDeleted) {
            data.isDeleted = true;
            saveState();
        }
        isSelected = false;
    }

    /**
     * 是否已经存在
     *
     * @return 是否已经存在
     */
    public boolean isCreated() {
        return getData().isCreated;
    }

    /**
     * 重置
     */
    public void onReset() {
    }

    public void update() {

    }

    /**
     * 应用默认配置参数
     *
     * @param configType 配置类型
     * @return 是否应用了默认的配置
     */
    public boolean applyDefaults(int configType) {
        // Applies only to a selected shape. configType 15 copies color and fill color, and 16
        // copies border width and text size, each only when the current value differs. Any change
        // is saved once.
        boolean ret = false;
        if (isSelected) {
            if (getData().color != CanvasTools.color && configType == 15) {
                getData().color = CanvasTools.color;
                getData().fillColor = CanvasTools.fillColor;
                ret = true;
            }

            if (getData().borderWidth != CanvasTools.borderWidth && configType == 16) {
                getData().borderWidth = CanvasTools.borderWidth;
                getData().textSize = CanvasTools.textSize;
                ret = true;
            }
            if (ret) {
                saveState();
            }
        }
        return ret;
    }

    /**
     * 回退元素
     */
    public void undo() {
        // Index 0 holds the first saved state, so undo never goes below it. A copy is loaded so
        // later edits leave the stored entry unchanged, and update rebuilds the derived geometry.
        if (stateIndex > 0) {
            --stateIndex;
            try {
                setData(mDataList.get(stateIndex).copyState());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            update();
        }
    }

    /**
     * 前进元素
     */
    public void redo() {
        // Steps forward only while a later stored state exists.
        if (stateIndex < mDataList.size() - 1) {
            ++stateIndex;
            try {
                setData(mDataList.get(stateIndex).copyState());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            update();
        }
    }

    protected void pushState(ShapeState state) {
        ++stateIndex;
        // add(index, ...) inserts at the new index and moves any entries after it up by one.
        mDataList.add(stateIndex, state);
        Log.d("Element", "addData" + stateIndex);
        // Only created states reach UndoHistory, so the constructor's save and an undersized drag
        // do not.
        if (state.isCreated) {
            UndoHistory.push(this);
        }
    }

    /**
     * 状态保存
     * 保存当前状态的拷贝到List中, 以获得undo/redo功能
     */
    protected void saveState() {
        try {
            // Stores a copy, so later edits to data cannot change the saved entry.
            pushState(data.copyState());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得图元信息的包围盒
     *
     * @return 包围盒数据
     */
    public abstract RectF getBounds();

    /**
     * 图形的状态属性，一般存贮图形的位置、颜色等各种属性
     */
    public static class ShapeState implements Cloneable {
        public boolean isCreated = false;
        public boolean isDeleted = false;
        /**
         * 图形边框面积
         */
        public RectF rect = new RectF();
        /**
         * 旋转角度
         */
        public float rotation = 0;
        /**
         * 图形边框宽度
         */
        public float borderWidth = CanvasTools.initialBorderWidth;
        /**
         * 图形之间的间隔
         */
        public float gap = CanvasTools.initialGap;
        /**
         * 图形边框颜色
         */
        public int color = CanvasTools.initialColor;
        /**
         * 文字大小
         */
        float textSize = CanvasTools.initialTextSize;
        /**
         * 图形填充的颜色
         */
        int fillColor = CanvasTools.initialFillColor;

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return copyState();
        }

        /**
         * 将引用类型的字段拷贝到另一个状态
         */
        protected void copyFieldsTo(ShapeState anotherState) {
            // Hook for subclass copies; here it only duplicates rect.
            anotherState.rect = new RectF(rect);
        }

        /**
         * 拷贝状态, RectF单独复制
         *
         * @return 状态对象拷贝
         */
        protected ShapeState copyState() throws CloneNotSupportedException {
            // Object.clone copies fields one by one, so rect would be shared without the new RectF
            // below.
            ShapeState state = (ShapeState) super.clone();
            //RectF不是(Cloneable)
            state.rect = new RectF(rect);
            return state;
        }

        /**
         * 是否可见
         *
         * @return 是否可见
         */
        public boolean isVisible() {
            // A shape counts as visible only once created and until deleted.
            return isCreated && !isDeleted;
        }
    }
}
