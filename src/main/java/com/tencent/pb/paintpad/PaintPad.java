/*
 * Draws an editable picture: a source bitmap, a list of shape elements and a mosaic layer are
 * composited under one canvas matrix into an offscreen frame bitmap, which is then blitted to the
 * view. Each touch is copied and mapped through the inverse matrix, so shapes get content
 * coordinates while canvas pan and zoom use raw view coordinates. The first meaningful move
 * decides between drawing, moving an element, or moving and zooming the canvas. After a gesture,
 * recomputeBounds derives reference rectangles and visibleScale, and animateCanvas drives
 * ObjectAnimators that call setScale or setTranslate to snap the canvas back. The canvas matrix,
 * element list, scale and rotation live in CanvasRoot's state and are mirrored into static
 * CanvasTools fields that the shapes read.
 */
package com.tencent.pb.paintpad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseShape;
import unnamed.CanvasTools;
import unnamed.EventBus;
import unnamed.GeometryUtils;
import unnamed.ImageFileUtil;
import unnamed.LogUtil;
import unnamed.MosaicProcessor;
import unnamed.ShapeFactory;
import unnamed.ToolsBoxHelper;
import unnamed.UndoHistory;

/**
 * Listens to its own ObjectAnimators so that touches are ignored while an animation runs, and
 * receives toolbox commands through onToolSelected.
 */
public class PaintPad extends View implements Animator.AnimatorListener, ToolsBoxHelper.ElementListener
{

	private ShapeFactory elementFactory = new ShapeFactory();
	/**
	 * Element that the active tool draws into; while the text editor is visible with a shape tag,
	 * that shape replaces it.
	 */
	private BaseShape mCurrentElement = null;
	/**
	 * Element hit by the current ACTION_DOWN; it receives the gesture's pointer events and is
	 * drawn again on top of everything else.
	 */
	private BaseShape mPressedElement = null;
	/**
	 * Selection that outlives a gesture; it is set only by updateSelection, from mPressedElement.
	 */
	private BaseShape selectedElement = null;

	private Canvas drawCanvas = null; // 在临时位图上绘制的canvas
	private Bitmap frameBitmap = null; // 临时位图，用于绘帧
	private Bitmap sourceBitmap = null; // 源图
    /**
     * Filled on a background thread by initMosaic and handed to CanvasTools.
     */
    private Bitmap mosaicBitmap = null;
	/**
	 * Owned by this view: each export recycles the previous one before allocating a new bitmap.
	 */
	private Bitmap exportBitmap = null;
	/**
	 * In content coordinates: the source bitmap bounds (or the view size when there is no bitmap),
	 * grown to cover visible shapes.
	 */
	private RectF contentRect = new RectF();
	/**
	 * contentRect mapped through the canvas matrix into view coordinates and clamped, i.e. where
	 * the content currently sits on screen.
	 */
	private RectF visibleRect = new RectF();
	/**
	 * contentRect fitted to the view at 0.6 of the fitting scale and centered.
	 */
	private RectF minRect = new RectF();
	/**
	 * contentRect fitted exactly to the view and centered.
	 */
	private RectF matchRect = new RectF();

	/**
	 * Scratch matrix shared by onTouchEvent (inverse canvas matrix) and recomputeBounds (fitting
	 * scale); its contents are meaningless between calls.
	 */
	private Matrix tmpMatrix = new Matrix();

	/**
	 * Receives what = 3 when an export is refused for size, and what = 4 when a gesture ends with
	 * content over the size limit.
	 */
	private Handler mHandler;

	public void setHandler(Handler mHandler)
	{
		this.mHandler = mHandler;
	}

	public void setCallback(PaintCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Raw position of the last ACTION_DOWN, used to tell whether a single pointer has moved beyond
	 * the touch slop.
	 */
	private float mLastX, mLastY;
	/**
	 * Raw positions of pointers 0 and 1 at the last ACTION_POINTER_DOWN or canvas step;
	 * isNearPoint and isPinchConsistent compare against them.
	 */
	private PointF firstPointer = new PointF();
	private PointF secondPointer = new PointF();

	private PaintCallback callback = null;

	/**
	 * onMultiTouchStart fires on every two-finger canvas move, not once per gesture;
	 * onGestureCancel fires when a canvas gesture ends; onAnimationFinished fires only when an
	 * animation ends normally.
	 */
	public interface PaintCallback {
		public void onAnimationFinished();
		public void onGestureCancel();
        public void onMultiTouchStart();
	}

	/**
	 * End time of the last drawing stroke; a new press within 500 ms with tool 1 continues the
	 * same element.
	 */
	private long lastTouchTime = 0;

	public void setCurrentToolElement(int tool)
	{
		this.currentTool = tool;
		if (currentTool == 8) { // 马赛克工具
			clearSelection();
		}
	}

	private int currentTool = 5;
	/**
	 * Reset to -1 on every ACTION_DOWN, settled by ACTION_MOVE, and used by ACTION_UP to pick how
	 * the gesture ends.
	 */
	private int status = 1; // -1: 未确定, 1: 绘制, 2: 操作元素, 3: 缩放/移动画布

	/**
	 * Midpoint of the two pointers at the previous pan step; setTranslate shifts it by the same
	 * steps it applies to the matrix.
	 */
	private float lastMidX;
	private float lastMidY;
	private float[] minCenterPoints = new float[2]; // 图片缩放减小时的中心点
	private float[] matchCenterPoints = new float[2]; // 缩放刚好与边框一致时的中心
	/**
	 * Chosen by animateCanvas before a scale animation; setScale does nothing while it is null.
	 */
	private float[] activeCenterPoints = null;
	/**
	 * Pointer distance at the previous zoom step; each step zooms by the ratio of the new distance
	 * to this one.
	 */
	private float pointerDistance = -1;

	/**
	 * Size of visibleRect relative to the view along the limiting axis; 1 means the content
	 * exactly fills the view on that axis.
	 */
	private float visibleScale = 1;
	/**
	 * Last value passed to setScale, so that each animation frame applies only the change since
	 * the previous frame.
	 */
	private float currentScale;
	private float initScale = 1;
	/**
	 * Angle between the two pointers at ACTION_POINTER_DOWN; a later change of 3 degrees or more
	 * turns the gesture into element manipulation.
	 */
	private float initPointerAngleDistance = 0;
	/**
	 * Forces one recomputeBounds on the first frame, when the view size is known.
	 */
	private boolean needsInitialFit = true;

	public PaintPad(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public PaintPad(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public PaintPad(Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
	}

    /**
     * Replaced wholesale by reset(); it is not in the element list, so it is never drawn or
     * hit-tested.
     */
    private CanvasRoot rootElement = new CanvasRoot();

	/**
	 * Renders in a fixed order: black background, the content fill, the source bitmap, the mosaic
	 * shapes clipped to the bitmap, the other shapes in list order (later ones on top), then the
	 * pressed or selected element once more on top.
	 */
	public void drawFrame() {
		if (getWidth() == 0) {
			return;
		}

        // The frame bitmap is allocated lazily at the view size; if allocation fails, nothing is
        // drawn and the next frame tries again.
        if (frameBitmap == null) {
			try {
				frameBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
			} catch (Throwable e) {
				LogUtil.w("PaintPad", "drawFrame: ", e);
			}
            if (frameBitmap == null) {
                return;
            }
            drawCanvas = new Canvas(frameBitmap);
        }

        drawCanvas.drawColor(0xFF000000);

        if (needsInitialFit) {
			recomputeBounds();
			needsInitialFit = false;
		}

		// Saved before concat so that restore returns to view coordinates.
		drawCanvas.save();
        drawCanvas.concat(rootElement.getState().mMatrix);

		// Filling contentRect paints the area behind shapes that extend past the bitmap, setting
		// it apart from the black surround.
		drawCanvas.drawRect(contentRect, CanvasTools.getFillPaint());

		if (sourceBitmap != null) {
			drawCanvas.drawBitmap(sourceBitmap, 0, 0, CanvasTools.getBitmapPaint());

			// Separate save so that the bitmap-sized clip limits only type 8 (mosaic) shapes, not
			// the shapes drawn afterwards.
			drawCanvas.save();
			for (BaseShape element : rootElement.getState().elements) {
				if (element.getType() == 8) {
					drawCanvas.clipRect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
					Log.i("PaintPad", "clip for mosaic");
					element.draw(drawCanvas);
				}
			}
			drawCanvas.restore();
		}
		for (BaseShape element : rootElement.getState().elements) {
			if (element.getType() != 8) {
				element.draw(drawCanvas);
			}
		}

        // mPressedElement takes precedence, so during a drag the dragged element is redrawn above
        // the others rather than the old selection.
        if (mPressedElement != null) {
            mPressedElement.draw(drawCanvas);
        } else if (selectedElement != null) {
            selectedElement.draw(drawCanvas);
        }
        drawCanvas.restore();
    }

	@Override
	protected void onDraw(Canvas canvas)
	{
        // Rebuilds the offscreen frame on every draw, then copies it to the view canvas.
        drawFrame();
		if (frameBitmap != null) {
			canvas.drawBitmap(frameBitmap, 0, 0, CanvasTools.getFillPaint());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches are consumed and dropped while animating, so the animator and the gesture never
		// change the matrix at the same time.
		if (animating) {
			Log.i("PaintPad", "onTouchEvent, animation running, skip");
			return true;
		}
		// The copy is mapped by the inverse canvas matrix, which puts it in content coordinates
		// while event keeps view coordinates; the copy is recycled in the finally block.
		MotionEvent transformEvent = MotionEvent.obtain(event);
		tmpMatrix.reset();
        rootElement.getState().mMatrix.invert(tmpMatrix);
		transformEvent.transform(tmpMatrix);
		try {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					// touchDown makes up, move and pointer events that arrive without a preceding
					// down get consumed without any effect.
					touchDown = true;
					EventBus.post(getClass().getName(), 1, null);
					return handleTouch(transformEvent, event);
				}
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					if (!touchDown) {
						return true;
					}
					touchDown = false;
					return handleTouch(transformEvent, event);
				}
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_POINTER_UP: {
					if (!touchDown) {
						return true;
					}
					return handleTouch(transformEvent, event);
				}
				default: {
					return true;
				}
			}
		} finally {
			transformEvent.recycle();
		}
	}

	/**
	 * Takes the content-space event for shapes and the raw event for canvas gestures and slop
	 * checks, updates status, the pressed, selected and current elements, and always returns true.
	 */
	private boolean handleTouch(MotionEvent transformEvent, MotionEvent rawEvent)
	{
		invalidate();
        // While the text editor shows a shape, that shape becomes the current element and the tool
        // is forced to 6.
        if (CanvasTools.textEditor != null && CanvasTools.textEditor.getVisibility() == View.VISIBLE) {
            Object tag = CanvasTools.textEditor.getTag();
            if (tag instanceof BaseShape) {
                mCurrentElement = (BaseShape) tag;
                currentTool = 6;
            }
        }
        // Label lets the hit-test loop leave the whole switch once an element is pressed.
        actionSwitch:
        switch (transformEvent.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				mLastX = rawEvent.getX();
				mLastY = rawEvent.getY();
				status = -1;
				mPressedElement = null;
				// The selected element is tested first with hitAny; otherwise elements are scanned
				// from last to first, so the topmost drawn shape wins.
				if (selectedElement != null && selectedElement.hitAny(transformEvent.getX(), transformEvent.getY())) {
					mPressedElement = selectedElement;
					selectedElement.onPointerEvent(transformEvent);
					break;
				} else {
					for (int i = rootElement.getState().elements.size() - 1; i >= 0; i--) {
						BaseShape element = rootElement.getState().elements.get(i);
						if (element.hitTest(transformEvent.getX(), transformEvent.getY())) {
							if (mCurrentElement != null && mCurrentElement != element) {
								mCurrentElement.onReset();
							}
							mPressedElement = element;
							mPressedElement.onPointerEvent(transformEvent);
							break actionSwitch;
						}
					}
				}
				// Reached only when nothing was hit. With the text editor visible and tool 6,
				// drawing continues on the existing current element without creating a new one.
				if (isMosaicToolActive()) {
					status = 1;
					clearSelection();
				} else {
					// The existing element is reused only if all hold: at most 500 ms since the
					// last stroke, tool 1, and a created current element of the same type.
					// Example: a tool 1 stroke ending at t=1000 with a press at t=1300 reuses it;
					// a press at t=1600 creates a new shape.
					if ((SystemClock.uptimeMillis() - lastTouchTime) > 500
							|| currentTool != 1
							|| mCurrentElement == null
							|| !mCurrentElement.isCreated() || mCurrentElement.getType() != currentTool) {
						mCurrentElement = elementFactory.createShape(currentTool);
						mCurrentElement.anchorTop = getLeft();
						mCurrentElement.anchorLeft = getTop();
						mCurrentElement.anchorRight = getRight();
						mCurrentElement.anchorBottom = getBottom();
						// Appending makes the new shape drawn last and counted by recomputeBounds
						// from now on.
						rootElement.getState().elements.add(mCurrentElement);
					}
					if (selectedElement != null) {
						selectedElement.onPointerEvent(transformEvent);
					}
				}
				// The current element gets the down event in content coordinates; this runs only
				// when no element was hit.
				mCurrentElement.onTouchEvent2(transformEvent);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
                // 具体功能分析：
                // 1. 根据移动判断当前要执行的操作： 画文本，拖动，编辑文本，缩放或移动画布
                if (status == -1) {
                    // Two fingers with nothing pressed or selected means a canvas gesture at once.
                    // Otherwise status stays -1 while every pointer is within slop. Once one
                    // leaves, two fingers choose by angle change and one finger chooses drag or
                    // draw.
                    if (rawEvent.getPointerCount() > 1 && mPressedElement == null && selectedElement == null) {
                        status = 3;
                    } else if (rawEvent.getPointerCount() <= 1
                            || !isNearPoint(rawEvent.getX(0), rawEvent.getY(0),
                                    firstPointer.x, firstPointer.y)
                            || !isNearPoint(rawEvent.getX(1), rawEvent.getY(1),
                                    secondPointer.x, secondPointer.y)) {
                        if (rawEvent.getPointerCount() > 1) {
                            float angle = GeometryUtils.angle(
                                    rawEvent.getX(1) - rawEvent.getX(0),
                                    rawEvent.getY(1) - rawEvent.getY(0));
                            // Example: a turn of 0.06 rad is above π/60 (about 0.052) and gives
                            // status 2.
                            if (Math.abs(angle - initPointerAngleDistance) >= Math.PI/60) { // 3度阈值
                                status = 2;
                            } else {
                                status = 3;
                            }
                        } else if (!isNearPoint(rawEvent.getX(), rawEvent.getY(), mLastX, mLastY)) {
                            if (mPressedElement != null) { // 如果在移动前即选中了编辑中的元素,做drag操作
                                if (selectedElement != null) {
                                    selectedElement.isSelected = false;
                                }
                                mPressedElement.isSelected = true;
                                status = 2;
                            } else { // 在画布上绘图
                                // 取消其他编辑状态
                                status = 1;
                                clearSelection();
                            }
                        }
                    }
                }

                // 2. 执行当前动作
                switch (status) {
                    case 3: {
                        // 画布缩放/拖动
                        if (rawEvent.getPointerCount() >= 2) {
                            if (callback != null) {
                                callback.onMultiTouchStart();
                            }
                            float xy = GeometryUtils.pointDistance(rawEvent.getX(0), rawEvent.getY(0),
                                    rawEvent.getX(1), rawEvent.getY(1));

                            // If both fingers moved the same way on each axis, the step pans;
                            // otherwise it zooms.
                            if (isPinchConsistent(rawEvent)) {
                                float midX = (rawEvent.getX(0) + rawEvent.getX(1)) / 2;
                                float midY = (rawEvent.getY(0) + rawEvent.getY(1)) / 2;
                                float dx = midX - lastMidX;
                                float dy = midY - lastMidY;
                                // Outside the 1 to 2 visibleScale range, pans are damped to a
                                // quarter, e.g. a 40 px finger move shifts the canvas 10 px.
                                if (visibleScale < 1 || visibleScale > 2) {
                                    dx = dx / 4;
                                    dy = dy / 4;
                                }
                                // postTranslate works in view coordinates because dx and dy come
                                // from the raw event.
                                rootElement.getState().mMatrix.postTranslate(dx, dy);
                                CanvasTools.applyTransform(rootElement.getState().mMatrix, rootElement.getState().scale);

                                lastMidX = (rawEvent.getX(0) + rawEvent.getX(1)) / 2;
                                lastMidY = (rawEvent.getY(0) + rawEvent.getY(1)) / 2;
                                Log.i("PaintPad", "canvas move " + dx + ", " + dy);
                            } else {
                                // Example: a pointer distance going from 200 to 220 gives ds =
                                // 1.1, which scales the matrix about the current midpoint and
                                // multiplies the stored scale.
                                float ds = xy / pointerDistance;
                                pointerDistance = xy;

                                rootElement.getState().scale *= ds;
                                rootElement.getState().mMatrix.postScale(ds, ds,
                                        (rawEvent.getX(0) + rawEvent.getX(1)) / 2,
                                        (rawEvent.getY(0) + rawEvent.getY(1)) / 2);
                                // Mirrors the matrix and scale into CanvasTools directly instead
                                // of calling applyTransform as the pan branch does.
                                CanvasTools.toolMatrix.reset();
                                CanvasTools.toolMatrix.postConcat(rootElement.getState().mMatrix);
                                CanvasTools.toolScale = rootElement.getState().scale;
                                Log.i("PaintPad", "canvas scale: " + rootElement.getState().scale);
                            }
                            // Refreshes the pointer snapshot so that the next isPinchConsistent
                            // check compares against this step.
                            firstPointer.x = rawEvent.getX(0);
                            firstPointer.y = rawEvent.getY(0);
                            secondPointer.x = rawEvent.getX(1);
                            secondPointer.y = rawEvent.getY(1);
                            // Recomputed on each step so that the next step's damping uses the
                            // current visibleScale.
                            recomputeBounds();
                        }
                        break;
                    }
                    case 1: {
                        mCurrentElement.onTouchEvent2(transformEvent);
                        break;
                    }

                    case 2: {
                        if (mPressedElement != null) {
                            // If only a selection exists, it becomes the pressed element and takes
                            // the drag.
                            mPressedElement.onPointerEvent(transformEvent);
                        } else if (selectedElement != null) {
                            mPressedElement = selectedElement;
                            selectedElement.onPointerEvent(transformEvent);
                        }
                        break;
                    }

                    default: {
                        // do nothing
                    }
                }
                break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				// Sets the baselines for zoom ratio, pan midpoint and angle. Only pointers 0 and 1
				// are read, so further fingers do not count.
				pointerDistance = GeometryUtils.pointDistance(rawEvent.getX(0), rawEvent.getY(0),
						rawEvent.getX(1), rawEvent.getY(1));
				firstPointer.x = rawEvent.getX(0);
				firstPointer.y = rawEvent.getY(0);
				secondPointer.x = rawEvent.getX(1);
				secondPointer.y = rawEvent.getY(1);
				lastMidX = (rawEvent.getX(0) + rawEvent.getX(1)) / 2;
				lastMidY = (rawEvent.getY(0) + rawEvent.getY(1)) / 2;
				Log.i("PaintPad", "init two pointer down distance: " + pointerDistance);
				if (mPressedElement != null) {
					mPressedElement.onPointerEvent(transformEvent);
				} else if (selectedElement != null) {
					selectedElement.onPointerEvent(transformEvent);
				}

                initPointerAngleDistance = GeometryUtils.angle(rawEvent.getX(1) - rawEvent.getX(0),
                        rawEvent.getY(1) - rawEvent.getY(0));
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				if (mPressedElement != null) {
					mPressedElement.onPointerEvent(transformEvent);
				} else if (selectedElement != null) {
					selectedElement.onPointerEvent(transformEvent);
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				switch (status) {
				// A tap without movement. If the tapped element is the current selection and not
				// type 6, mPressedElement is nulled, so updateSelection clears the selection;
				// tapping a selected element toggles it off. Otherwise the tapped element gets the
				// up event and becomes selected.
				case -1: {
					if (selectedElement == null && mPressedElement == null && mCurrentElement != null && mCurrentElement.getType() == 6) {
						// 如果没有选中状态，启动编辑中状态
						mCurrentElement.onTouchEvent2(transformEvent);
					}
					if (mPressedElement == selectedElement
							&& (selectedElement == null || selectedElement.getType() != 6)) {
						mPressedElement = null;
					}

					if (mPressedElement != null) {
						mPressedElement.onPointerEvent(transformEvent);
					}

					updateSelection();
					break;
				}
				case 1: {
					clearSelection();
					// An element that is not created after its up event is removed from the list,
					// unless it is the shape the text editor is tagged with. A created type 6
					// element is selected right away.
					mCurrentElement.onTouchEvent2(transformEvent);
					if (mCurrentElement != null && mCurrentElement.isCreated()) {
						if (mCurrentElement.getType() == 6) {
							mPressedElement = mCurrentElement;
							updateSelection();
						}
					} else if (mCurrentElement == null || CanvasTools.textEditor.getTag() != mCurrentElement) {
						rootElement.getState().elements.remove(mCurrentElement);
					}
					lastTouchTime = SystemClock.uptimeMillis();
					// The canvas re-fits only when the content size changed.
					if (recomputeBounds()) {
						animateCanvas(true);
					}
					break;
				}
				case 2: {
					if (mPressedElement != null) {
						mPressedElement.onPointerEvent(transformEvent);
					} else if (selectedElement != null) {
						selectedElement.onPointerEvent(transformEvent);
					}
					updateSelection();

					if (recomputeBounds()) {
						animateCanvas(true);
					}
                    break;
                }

                case 3: {
                    // A canvas gesture always ends in a snap animation, the min, move, edge or max
                    // choice in animateCanvas.
                    if (callback != null) {
                        callback.onGestureCancel();
                    }
                    recomputeBounds();
                    animateCanvas(false);
                    break;
                }

                default: {
                    clearSelection();
                }
                }
                // The limit is 16,000,000 px of content area, checked after every up or cancel.
                if (isContentTooLarge()) {
                    mHandler.obtainMessage(4).sendToTarget();
                }
                break;
            }
        }
        return true;
	}

	/**
	 * With onTouchEvent true (content changed), it zooms back to visibleScale 1 about
	 * matchCenterPoints, or at exactly 1 recenters. With false (after a canvas gesture), below 0.6
	 * it zooms to the min fit, from 0.6 to 1 it recenters, from 1 to 2 it pulls the content center
	 * back into the view, and above 2 it zooms to 2.
	 */
	private void animateCanvas(boolean onTouchEvent) {
		float toScale = 1;
		int action = ANI_NONE;

		Log.i("PaintPad", "handleCanvasResume - visibleScale - " + visibleScale);

		if (onTouchEvent) {
			if (visibleScale > 1) {
				action = ANI_MATCH_BIG;
				activeCenterPoints = matchCenterPoints;
			} else if (visibleScale < 1) {
				action = ANI_MATCH_SMALL;
				activeCenterPoints = matchCenterPoints;
			} else {
				// Offset that centers visibleRect in the view. Example: view width 1080, visible
				// width 800 with left 100 gives 140 - 100 = 40.
				targetTranslateX = (getWidth() - visibleRect.width())/2 - visibleRect.left;
				targetTranslateY = (getHeight() - visibleRect.height())/2 - visibleRect.top;
				prevTranslateX = 0;
				prevTranslateY = 0;

				if (targetTranslateX != 0 || targetTranslateY != 0) {
					action = ANI_MOVE_CENTER;
				}
			}
		} else {
			activeCenterPoints = minCenterPoints;
			if (visibleScale < 0.6f) {
				// Example: visibleScale 0.4, visible width 432 and minRect width 648 give 648 /
				// 432 * 0.4 = 0.6.
				toScale = minRect.width() / visibleRect.width() * visibleScale;
				action = ANI_MIN_SCALE;
			} else {
				if (visibleScale <= 1 && visibleScale >= 0.6f) {
					targetTranslateX = (getWidth() - visibleRect.width())/2 - visibleRect.left;
					targetTranslateY = (getHeight() - visibleRect.height())/2 - visibleRect.top;
					prevTranslateX = 0;
					prevTranslateY = 0;
					action = ANI_MOVE;
				} else if (visibleScale > 1 && visibleScale <= 2) {
					// Only the content center is kept inside the view, so content can still extend
					// past the edges.
					if (visibleRect.centerX() < 0) {
						targetTranslateX = -visibleRect.centerX();
					} else if (visibleRect.centerX() > getWidth()) {
						targetTranslateX = getWidth() - visibleRect.centerX();
					} else {
						targetTranslateX = 0;
					}
					if (visibleRect.centerY() < 0) {
						targetTranslateY = -visibleRect.centerY();
					} else if (visibleRect.centerY() > getHeight()) {
						targetTranslateY = getHeight() - visibleRect.centerY();
					} else {
						targetTranslateY = 0;
					}
					prevTranslateX = 0;
					prevTranslateY = 0;
					if (targetTranslateX != 0 || targetTranslateY != 0) {
						action = ANI_MOVE_EDGE;
					}
				} else if (visibleScale > 2) {
					toScale = 2;
					action = ANI_MAX_SCALE;
				}
			}
		}
		// ObjectAnimator resolves "scale" and "translate" to setScale and setTranslate on this
		// view by reflection, so those setter names must not change. With ANI_NONE no animator
		// starts.
		switch (action) {
			case ANI_MATCH_BIG:
			case ANI_MATCH_SMALL:
			case ANI_MIN_SCALE:
			case ANI_MAX_SCALE: {
				currentScale = visibleScale;

				ObjectAnimator anim = new ObjectAnimator();
				anim.setPropertyName("scale");
				// Scale runs from the current visibleScale to the target. Example: 2.5 to 2
				// shrinks the matrix by 0.8 overall.
				anim.setFloatValues(visibleScale, toScale);
				anim.setTarget(this);
				anim.setDuration(250);

				anim.addListener(PaintPad.this);
				anim.start();
				break;
			}
			case ANI_MOVE_EDGE:
			case ANI_MOVE:
			case ANI_MOVE_CENTER: {
				ObjectAnimator anim = new ObjectAnimator();
				anim.setPropertyName("translate");
				// Translate runs 0 to 100 as a percentage of targetTranslateX and
				// targetTranslateY.
				anim.setFloatValues(0, 100);
				anim.setTarget(this);
				anim.setDuration(250);

				anim.addListener(PaintPad.this);
				anim.start();
				break;
			}
		}
		invalidate();
	}

    /**
     * Each frame applies only the ratio to the previous frame's value. Example: currentScale 2.5
     * and an animated value of 2.25 give ds = 0.9, applied about activeCenterPoints.
     */
    public void setScale(float scale) {
        float ds = scale / currentScale;
        Log.i("PaintPad", "setScale: " + currentScale);
        if (activeCenterPoints != null) {
            rootElement.getState().mMatrix.postScale(ds, ds,
                        activeCenterPoints[0], activeCenterPoints[1]);
            Log.i("PaintPad", "center: " + Arrays.toString(activeCenterPoints) + " ds: " + ds + " matrix: " + rootElement.getState().mMatrix);
            rootElement.getState().scale *= ds;
            currentScale = scale;

            CanvasTools.applyTransform(rootElement.getState().mMatrix, rootElement.getState().scale);

            invalidate();
        }
    }

    /**
     * Total offset the move animation must apply, and the part of it already applied.
     */
    private float targetTranslateX;
    private float targetTranslateY;
    private float prevTranslateY;
    private float prevTranslateX;

	/**
	 * Posts only the increment since the last frame. Example: target 40 at translate 50 gives dx
	 * 20; with 10 already applied, 10 is posted and prev becomes 20.
	 */
	public void setTranslate(float translate) {
        float dx = translate / 100 * targetTranslateX;
        float dy = translate / 100 * targetTranslateY;
        lastMidX += dx - prevTranslateX;
        lastMidY += dy - prevTranslateY;
        rootElement.getState().mMatrix.postTranslate(dx - prevTranslateX, dy - prevTranslateY);
        prevTranslateX = dx;
        prevTranslateY = dy;

        CanvasTools.applyTransform(rootElement.getState().mMatrix, rootElement.getState().scale);
        invalidate();
	}

    /**
     * Example: 5000 x 3000 = 15,000,000 passes, 5000 x 3300 = 16,500,000 is too large.
     */
    private boolean isContentTooLarge() {
        return contentRect.width() * contentRect.height() > 4000 * 4000;
    }

    /**
     * Reads raw coordinates despite the parameter name. Each product is non-negative when both
     * pointers moved the same way on that axis, or one did not move: e.g. x moves of +10 and +8
     * give 80 (pan), +10 and -8 give -80 (zoom).
     */
    private boolean isPinchConsistent(MotionEvent transformEvent) {
        return (transformEvent.getX(0) - firstPointer.x) * (transformEvent.getX(1) - secondPointer.x) >= 0
                && (transformEvent.getY(0) - firstPointer.y) * (transformEvent.getY(1) - secondPointer.y) >= 0;
    }

	/**
	 * The slop radius is 50 px when the current element is type 5 and 20 px otherwise; it reads
	 * mCurrentElement, which must be non-null here.
	 */
	private boolean isNearPoint(float x1, float y1, float x2, float y2) {
		if (mCurrentElement.getType() == 5) {
			return GeometryUtils.isWithin(x1, y1, x2, y2, 50);
		}
		return GeometryUtils.isWithin(x1, y1, x2, y2, 20);
	}

	/**
	 * True only when the text editor is visible and tool 6 is current.
	 */
	private boolean isMosaicToolActive() {
		return CanvasTools.textEditor.getVisibility() == VISIBLE && currentTool == 6;
	}

	/**
	 * Moves the selection to the pressed element and posts event 0 with it; a null pressed element
	 * clears everything instead.
	 */
	private void updateSelection() {
		if (mPressedElement == null) {
			clearSelection();
		} else {
			if (selectedElement != null) {
				selectedElement.isSelected = false;
			}
			mPressedElement.isSelected = true;
			selectedElement = mPressedElement;

			EventBus.post(getClass().getName(), 0, mPressedElement);
		}
	}

	/**
	 * Posts event 0 with null only if something was cleared, but CanvasTools.restore runs on every
	 * call.
	 */
	public void clearSelection() {
		boolean hasClear = false;
		if (selectedElement != null) {
			selectedElement.isSelected = false;
			selectedElement = null;
			hasClear = true;
		}
		if (mPressedElement != null) {
			mPressedElement.isSelected = false;
			mPressedElement = null;
			hasClear = true;
		}
		if (hasClear) {
			EventBus.post(getClass().getName(), 0, null);
		}

		CanvasTools.restore();
	}

	// 重新计算内容区域及缩放、居中所用的参考区域，返回内容尺寸是否变化
	private boolean recomputeBounds()
	{
		// Without a size the fit cannot be computed, so the bounds stay as they are and the call
		// reports no change.
		if (getWidth() == 0 || getHeight() == 0) {
			return false;
		}

		float oldWidth = contentRect.width();
		float oldHeight = contentRect.height();

		float newWidth = 0;
		float newHeight = 0;

		if (sourceBitmap != null) {
			newWidth = sourceBitmap.getWidth();
			newHeight = sourceBitmap.getHeight();
		} else {
			newWidth = getWidth();
			newHeight = getHeight();
		}
		contentRect.top = 0;
		contentRect.left = 0;
		contentRect.right = newWidth;
		contentRect.bottom = newHeight;
		for (BaseShape element : rootElement.getState().elements) {
			// Type 8 shapes, hidden shapes and shapes flagged touchMoved do not grow the content
			// area. Each other shape adds half its scaled border width on every side.
			if (element.getType() == 8 || !element.isVisible() || element.touchMoved) {
				continue;
			}
			RectF bounds = element.getBounds();
			contentRect.left = Math.min(contentRect.left, bounds.left - element.getScaledBorderWidth() / 2);
			contentRect.right = Math.max(contentRect.right, bounds.right + element.getScaledBorderWidth() / 2);
			contentRect.top = Math.min(contentRect.top, bounds.top - element.getScaledBorderWidth() / 2);
			contentRect.bottom = Math.max(contentRect.bottom, bounds.bottom + element.getScaledBorderWidth() / 2);
		}
		// Only size changes count: content that moves without changing width or height returns
		// false.
		boolean result = contentRect.width() != oldWidth || contentRect.height() != oldHeight;
		// Content wider than the view's aspect is fitted by width, otherwise by height. Example:
		// view 1080 x 1920 (0.5625) and content 2000 x 1000 (2.0) give ds = 0.54, a matchRect of
		// 1080 x 540 and a minRect of 648 x 324.
		float ah = 1.0f * getWidth() / getHeight();
		float rh = contentRect.width() / contentRect.height();
		float ds;
		if (rh >= ah) {
			ds = getWidth() / contentRect.width();
		} else {
			ds = getHeight() / contentRect.height();
		}
		tmpMatrix.reset();
		tmpMatrix.postScale(0.6f * ds, 0.6f * ds);
		tmpMatrix.mapRect(minRect, contentRect);

		// Translation that centers the scaled rectangle in the view.
		float tx = (getWidth() - minRect.width())/2 - minRect.left;
		float ty = (getHeight() - minRect.height())/2 - minRect.top;

		minRect.left = minRect.left + tx;
		minRect.right = minRect.right + tx;
		minRect.top = minRect.top + ty;
		minRect.bottom = minRect.bottom + ty;

		tmpMatrix.reset();
		tmpMatrix.postScale(ds, ds);
		tmpMatrix.mapRect(matchRect, contentRect);

		tx = (getWidth() - matchRect.width())/2 - matchRect.left;
		ty = (getHeight() - matchRect.height())/2 - matchRect.top;

		matchRect.left = matchRect.left + tx;
		matchRect.right = matchRect.right + tx;
		matchRect.top = matchRect.top + ty;
		matchRect.bottom = matchRect.bottom + ty;

		GeometryUtils.clampRect(matchRect);

		// The current on-screen placement, compared with the min and match targets to find the
		// animation centers.
		rootElement.getState().mMatrix.mapRect(visibleRect, contentRect);
		GeometryUtils.clampRect(visibleRect);

		Log.i("PaintPad", "compute visible rect:" + visibleRect + " matrix: " + rootElement.getState().mMatrix);

		// Lines through matching corners of the on-screen and target rectangles meet at the one
		// point that scaling keeps fixed, so zooming about it carries visibleRect onto the target.
		// The second corner pair is used when the first gives no point.
		minCenterPoints = GeometryUtils.intersectLines(
				visibleRect.left, visibleRect.top,
				minRect.left, minRect.top,
				visibleRect.left, visibleRect.bottom,
				minRect.left, minRect.bottom);
		if (minCenterPoints == null) {
			minCenterPoints = GeometryUtils.intersectLines(
					visibleRect.left, visibleRect.top,
					minRect.left, minRect.top,
					visibleRect.right, visibleRect.bottom,
					minRect.right, minRect.bottom);
		}

		matchCenterPoints = GeometryUtils.intersectLines(
				visibleRect.left, visibleRect.top,
				matchRect.left, matchRect.top,
				visibleRect.right, visibleRect.bottom,
				matchRect.right, matchRect.bottom);
		if (matchCenterPoints == null) {
			matchCenterPoints = GeometryUtils.intersectLines(
					visibleRect.left, visibleRect.top,
					matchRect.left, matchRect.top,
					visibleRect.right, visibleRect.top,
					matchRect.right, matchRect.top);
		}

		Log.i("PaintPad", "figure out two center points: for min: " +
                Arrays.toString(minCenterPoints) + " for match: " + Arrays.toString(matchCenterPoints));

		// Measured along the limiting axis. Example: a visible width of 540 in a 1080-wide view,
		// width-limited, gives 0.5.
		if (visibleRect.width() / visibleRect.height() >= ah) {
			visibleScale = visibleRect.width() / getWidth();
		} else {
			visibleScale = visibleRect.height() / getHeight();
		}

		return result;
	}

	/**
	 * 如果元素已经编辑完成，可以不再接受任何输入了
	 */
	public void finishActiveElement() {
		if (mCurrentElement != null && mCurrentElement.getType() == 6) {
			mCurrentElement.onReset();

			recomputeBounds();
			invalidate();
		}
	}

	/**
	 * Returns null when renderExportBitmap refuses; otherwise saves the shared export bitmap
	 * through ImageFileUtil.
	 */
	public String exportImagePath()
	{
		if (renderExportBitmap() == null) {
			return null;
		}
		return ImageFileUtil.saveImage(getContext(), exportBitmap);
	}

	/**
	 * Renders contentRect at content scale, turned by the accumulated rotation, onto white. The
	 * result is the view-owned exportBitmap, which the next export recycles.
	 */
	public Bitmap renderExportBitmap()
	{
		Bitmap result = null;

		finishActiveElement();
		recomputeBounds();

		if (contentRect.width() * contentRect.height() > 4000 * 4000) {
			if (mHandler != null) {
				mHandler.obtainMessage(3).sendToTarget();
			}
			return null;
		}

		// The cast applies before %, and rotation only moves in -90 steps here, so angle is 0,
		// -90, -180 or -270.
		int angle = (int) rootElement.getState().rotation % 360;
		Log.i("PaintPad", "angle % 360: " + angle);
		int imgWidth, imgHeight;

		// Quarter turns swap width and height. Example: content 1000 x 600 at -90 gives a 600 x
		// 1000 bitmap.
		if (angle % 180 == 0) {
			imgWidth = (int) contentRect.width();
			imgHeight = (int) contentRect.height();
		} else {
			imgWidth = (int) contentRect.height();
			imgHeight = (int) contentRect.width();
		}
		if (exportBitmap != null) {
			exportBitmap.recycle();
		}
		exportBitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(exportBitmap);
		canvas.rotate(rootElement.getState().rotation, 0, 0);

		switch (angle) {
		case 0:
			canvas.translate(-contentRect.left, -contentRect.top);
			break;
		// Example for -90 with contentRect 0,0,1000,600: translate(-1000, 0) then the rotation
		// sends (x, y) to (y, 1000 - x), so (1000, 0) lands at (0, 0) and (0, 600) at (600, 1000).
		case -90:
			canvas.translate(-contentRect.width() - contentRect.left, -contentRect.top);
			break;
		case -180:
			canvas.translate(-contentRect.width() - contentRect.left, -contentRect.height() - contentRect.top);
			break;
		case -270:
			canvas.translate(-contentRect.left, -contentRect.height() - contentRect.top);
			break;
		}

		canvas.drawColor(0xFFFFFFFF);

		if (sourceBitmap != null) {
			canvas.drawBitmap(sourceBitmap, 0, 0, CanvasTools.getBitmapPaint());

			canvas.save();
			canvas.clipRect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
			for (BaseShape element : rootElement.getState().elements) {
				if (element.getType() == 8) {
					element.draw(canvas);
				}
			}
            canvas.restore();
		}

        for (BaseShape element : rootElement.getState().elements) {
            if (element.getType() != 8) {
                // Shapes are drawn unselected; the flags stay cleared after the export although
                // selectedElement is kept.
                element.isSelected = false;
                element.draw(canvas);
            }
		}
		result = exportBitmap;
		return result;
	}


	public BaseShape getCurrentSelectedElement()
	{
		return selectedElement;
	}

	@Override
	public void onToolSelected(int command)
	{
		if (mCurrentElement != null && mCurrentElement.getType() == 6) {
			mCurrentElement.onReset();

			recomputeBounds();
			invalidate();
		}

		if (selectedElement != null && selectedElement.getType() == 6) {
			selectedElement.onReset();

			recomputeBounds();
			invalidate();
		}

		if (command >= 1 && command <= 8) {
			setCurrentToolElement(command);
		}
		if (command == 9) { // 旋转
			// Rotation accumulates in -90 steps about the view center; after four turns it is
			// -360, which exports as angle 0. fitToImage(true) refits without resetting the canvas
			// or rebuilding the mosaic.
			rootElement.getState().mMatrix.postRotate(-90, getWidth() / 2, getHeight() / 2);
			rootElement.getState().rotation += -90;

			CanvasTools.toolRotation = rootElement.getState().rotation;

			fitToImage(true);
			invalidate();
			rootElement.onRootChanged();
		}
		if (command == 14) { // 撤销
			UndoHistory.undo();
			// After undo or redo the selected element may no longer be created, so the selection
			// is dropped.
			if (selectedElement != null && !selectedElement.isCreated()) {
				clearSelection();
			}
			if (recomputeBounds()) {
				animateCanvas(true);
			}
			invalidate();
		}
		if (command == 10) { // 重做
			UndoHistory.redo();
			if (selectedElement != null && !selectedElement.isCreated()) {
				clearSelection();
			}
			if (recomputeBounds()) {
				animateCanvas(true);
			}
			invalidate();
		}
		if (command == 11) { // 删除
			if (mPressedElement != null) {
				mPressedElement.delete();
				clearSelection();
				EventBus.post(getClass().getName(), 0, null);

				invalidate();
			} else if (selectedElement != null) {
				selectedElement.delete();
				clearSelection();
				EventBus.post(getClass().getName(), 0, null);

				invalidate();
			}
			if (recomputeBounds()) {
				animateCanvas(true);
			}
		}

		if (command == 12) { // 清空
			if (rootElement.getState().elements.size() > 0) {
				// CanvasState copies share the element list object, so assigning a new list leaves
				// the list of any earlier copy intact, where clear() would empty it as well.
				rootElement.getState().elements = new ArrayList<BaseShape>();
				rootElement.onRootChanged();
				mPressedElement = null;
				updateSelection();
				CanvasTools.textEditor.setText("");
				CanvasTools.textEditor.setVisibility(GONE);
				// The keyboard is hidden 50 ms later, after the editor has gone.
				CanvasTools.textEditor.postDelayed(new Runnable() {
					@Override
					public void run() {
						InputMethodManager imm = (InputMethodManager) (CanvasTools.textEditor).getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(CanvasTools.textEditor.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}, 50);

				invalidate();
			}
		}

		if (command == 15 || command == 16) {
			if (selectedElement != null) {
				selectedElement.applyDefaults(command);
				invalidate();
			}

			CanvasTools.setToolOption(command);
		}

		if (command == 13) {
			invalidate();
		} else {
			recomputeBounds();
		}
	}

	/**
	 * Forwards the level to onScaleChanged on the type 6 current and selected elements; if both
	 * are the same element, it gets the call twice.
	 */
	public void setMosaicLevel(int level)
	{
		if (mCurrentElement != null && mCurrentElement.getType() == 6) {
			mCurrentElement.onScaleChanged(level);
		}
		if (selectedElement != null && selectedElement.getType() == 6) {
			selectedElement.onScaleChanged(level);
		}
	}

	/**
	 * Becomes true once fitToImage finds positive view-to-bitmap scales; until then each layout
	 * tries again.
	 */
	private boolean fitReady = false;

	@Override
	public int getCurrentElementTool()
	{
		return currentTool;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Each retry calls fitToImage(false), which resets the canvas and restarts the mosaic
		// build.
		if (!fitReady) {
			fitToImage(false);
			if (fitReady) {
				recomputeBounds();
			}
			invalidate();
		}
	}

	/**
	 * The view takes ownership of the bitmap: a different previous bitmap is recycled. The canvas
	 * and undo history are reset and the image is refitted.
	 */
	public void setSourceBitmap(Bitmap sourceBitmap) {
		fitReady = false;

		reset();

		if (this.sourceBitmap != null && this.sourceBitmap != sourceBitmap) {
			this.sourceBitmap.recycle();
		}

		this.sourceBitmap = sourceBitmap;
		fitToImage(false);
		recomputeBounds();
		invalidate();
    }

    /**
     * Stops any running mosaic job and waits until it is no longer running, then builds the mosaic
     * from sourceBitmap on a new thread and hands it to CanvasTools with an identity matrix. A
     * Throwable is caught inside the thread.
     */
    private void initMosaic() {
        CanvasTools.clearMosaicCache();

        MosaicProcessor.stop();
        while (MosaicProcessor.isRunning()) {
        }

        Log.w("HttpDownloadHelper", "initMosaic new thread");
        new Thread() {
            @Override
            public void run() {
                try {
                    long st = SystemClock.uptimeMillis();
					mosaicBitmap = MosaicProcessor.process(sourceBitmap);
                    Log.i("PaintPad", "mosaic cast: " + (SystemClock.uptimeMillis() - st));
                    CanvasTools.setMosaicBitmap(mosaicBitmap, new Matrix());
                } catch (Throwable e) {
				}
			}
    }.start();
    }

	/**
	 * With no bitmap, it only syncs toolMatrix and updates the shapes. Otherwise the bitmap is
	 * measured through the current matrix (which includes rotation), scaled by the smaller view
	 * ratio and centered. Example: 3000 x 2000 in a 1080 x 1920 view gives ratios 0.36 and 0.96,
	 * so 0.36 makes it 1080 x 720.
	 */
	private void fitToImage(boolean initState) {
		if (sourceBitmap == null) {
			CanvasTools.toolMatrix.reset();
			CanvasTools.toolMatrix.postConcat(rootElement.getState().mMatrix);
			update();
			return;
		}
        if (!initState) {
            reset();
            initMosaic();
        }

        RectF sourceRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        rootElement.getState().mMatrix.mapRect(sourceRect);
		float scaleX = 1.0f * getWidth() / sourceRect.width();
		float scaleY = 1.0f * getHeight() / sourceRect.height();

		// A zero-sized view gives zero ratios and leaves fitReady false.
		fitReady = (scaleX > 0 && scaleY > 0);
		float newScale = Math.min(scaleX, scaleY);

		rootElement.getState().scale *= newScale;
		initScale = rootElement.getState().scale;

        rootElement.getState().mMatrix.postScale(newScale, newScale);

        // move center
        RectF sourceRect2 = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        rootElement.getState().mMatrix.mapRect(sourceRect2);

        rootElement.getState().mMatrix.postTranslate(getWidth() / 2 - sourceRect2.centerX(), getHeight()/2-sourceRect2.centerY());

        CanvasTools.applyTransform(rootElement.getState().mMatrix, rootElement.getState().scale);

        if (!initState) {
		// The inverse scale is refreshed only on a fresh fit, not when refitting after a rotation.
		CanvasTools.toolInverseScale = 1.0f / rootElement.getState().scale;
	}
        update();
    }

    /**
     * Lets every shape re-sync with the current CanvasTools state after the canvas transform
     * changes.
     */
    private void update() {
        // 更新数据
        if (rootElement != null) {
            for (BaseShape element : rootElement.getState().elements) {
                element.update();
			}
        }
    }

    /**
     * The new CanvasRoot's constructor already pushes its identity matrix into CanvasTools. The
     * selection is cleared through updateSelection with a null pressed element, and the text
     * editor is emptied and hidden.
     */
    private void reset() {
        UndoHistory.reset();

		rootElement = new CanvasRoot();

		CanvasTools.applyTransform(rootElement.getState().mMatrix, rootElement.getState().scale);
		CanvasTools.toolInverseScale = 1.0f / rootElement.getState().scale;

		CanvasTools.resetTools();

		mPressedElement = null;
		updateSelection();
		CanvasTools.textEditor.setText("");
		CanvasTools.textEditor.setVisibility(GONE);
		CanvasTools.textEditor.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) (CanvasTools.textEditor).getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(CanvasTools.textEditor.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 50);
	}

	// anim status definition
	private static final int ANI_NONE = 1000;
	private static final int ANI_MIN_SCALE = 1001;
	private static final int ANI_MOVE = 1002;
	private static final int ANI_MOVE_EDGE = 1003;
	private static final int ANI_MAX_SCALE = 1004;
	private static final int ANI_MATCH_BIG = 1005;
	private static final int ANI_MATCH_SMALL = 1006;
	private static final int ANI_MOVE_CENTER = 1007;

	/**
	 * True from onAnimationStart until the animation ends or is cancelled; onTouchEvent drops
	 * input meanwhile.
	 */
	private boolean animating = false;

	/**
	 * Set by ACTION_DOWN and cleared by up or cancel; later events in the gesture are handled only
	 * while it is set.
	 */
	private boolean touchDown = false;

	@Override
	public void onAnimationStart(Animator animation)
	{
		Log.i("PaintPad", "onAnimationStart");
		animating = true;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		if (callback != null) {
			callback.onAnimationFinished();
		}
		animating = false;
		// Recomputes so that visibleScale and the center points reflect the final matrix before
		// the next gesture.
		recomputeBounds();
		invalidate();
		Log.i("PaintPad", "onAnimationEnd end scale:" + rootElement.getState().scale);
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		// Unlike onAnimationEnd, cancelling does not notify the callback.
		animating = false;
		recomputeBounds();
		Log.i("PaintPad", "onAnimationCancel");
		invalidate();
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
		Log.i("PaintPad", "onAnimationRepeat");
	}

	/**
	 * 画布存储类，记录画布上元素和画布坐标等
	 */
	class CanvasRoot extends BaseShape
	{

		/**
		 * The root is never hit.
		 */
		@Override
		public boolean hitTest(float x, float y) {
			return false;
		}

        @Override
		public ShapeState getData () {
            return getState();
        }

        /**
         * When PaintPad's field initializer runs this, rootElement is still null, so the update()
         * reached from setData finds nothing to update.
         */
        public CanvasRoot()
        {
            setData(new CanvasState());
            getState().isCreated = true;
        }

		public void onRootChanged() {

        }

        /**
		 * State of this canvas: its matrix, elements and scale.
         */
        class CanvasState extends ShapeState {
            /**
             * The current transformation matrix applied to this canvas.
             */
            private Matrix mMatrix = new Matrix();

            /**
             * Current elements
             */
            private ArrayList<BaseShape> elements = new ArrayList<BaseShape>();

            /**
             * Cumulative zoom, multiplied by each zoom step; it is not read back from the matrix.
             */
            private float scale = 1;

            /**
             * Both copy paths give a new matrix but share the same element list.
             */
            @Override
            protected ShapeState copyState() throws CloneNotSupportedException {
                return copyState2();
            }

            @Override
            protected Object clone() throws CloneNotSupportedException {
                return copyState2();
			}

            /**
             * Only the matrix is duplicated; the elements field points to the same list object as
             * the source.
             */
            protected void copyInto(CanvasState canvasState) {
                super.copyFieldsTo(canvasState);
                canvasState.mMatrix = new Matrix(mMatrix);
                canvasState.elements = elements;
            }

            /**
             * Relies on super.copyState returning a CanvasState instance, which the cast requires.
             */
            protected CanvasState copyState2() throws CloneNotSupportedException {
                CanvasState copy = (CanvasState) super.copyState();
                copyInto(copy);
                return copy;
            }
        }

        @Override
        public void setData(ShapeState state) {
            super.setData(state);
            CanvasTools.toolMatrix.reset();
            CanvasTools.toolMatrix.postConcat(getState().mMatrix);
            CanvasTools.toolRotation = getState().rotation;
            CanvasTools.toolScale = getState().scale;
            PaintPad.this.update();
        }

        protected CanvasState getState() {
            return (CanvasState) data;
        }

        /**
         * -1 sets the root apart from every tool type used for shapes.
         */
        @Override
        public int getType() {
            return -1;
        }

        /**
         * recomputeBounds iterates only the element list, which does not contain the root, so this
         * null is never read there.
         */
        @Override
		public RectF getBounds()
		{
			return null;
		}
	}
}
