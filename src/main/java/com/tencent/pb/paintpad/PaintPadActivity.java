/*
 * Hosts an image annotation screen. It decodes a picked or passed-in image off the main thread,
 * scales it to a size cap, rotates it by its EXIF angle and hands it to a PaintPad for drawing. On
 * Done it exports the result and either returns both paths to the caller or offers forward, save
 * and cancel actions. Tool, color and size choices are held in this activity's current* fields and
 * are pushed into the static CanvasTools values and into PaintPad through applyTool, applyColor
 * and applySize. PaintPad reports back through the PaintCallback methods, the EventBus listener
 * and messages to MessageHandler. The popup toolbox, its expandable color and size rows, the edit
 * and delete buttons and the crop overlay are driven by property animations whose end listeners
 * update shared flags such as popupOpening and transitioningToolbar.
 */
package com.tencent.pb.paintpad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pb.paintpad.config.Config;
import com.tencent.pb.paintpad.iconfont.PBFontIcon;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.ReflecterHelper;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseShape;
import unnamed.CanvasTools;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.EventBus;
import unnamed.ImageFileUtil;
import unnamed.ImageUtils;
import unnamed.CustomListDialog;
import unnamed.MenuItem2;
import unnamed.ConversationEngine;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ToolsBoxHelper;
import unnamed.UndoHistory;
import unnamed.LogUtil;

public class PaintPadActivity extends SuperActivity implements PaintPad.PaintCallback
{
    /**
     * Created while the activity is constructed on the main thread, so its messages run there.
     * PaintPad receives it in onCreate, and the Done handler also sends message 2 through it.
     */
    private MessageHandler messageHandler = new MessageHandler();
    private PaintPad paintPad;
    private ToolsBoxHelper toolsBox = null;
    private EditText textEditor = null;
    private TextView loadImageView = null;
    private ProgressBar saveProgress = null;
    private Bitmap compressedBitmap = null;
    private String mSavePath = "";
    private TextView doneButton = null;
    private PBFontIcon homeEntranceIcon;
    /**
     * Set true when the popup opens while a shape is selected, and reset to false once the popup
     * finishes hiding.
     */
    private Boolean hasSelectedElement = false;
    /**
     * True only after the mosaic brush is tapped, and any other brush tap clears it. While it is
     * set, applyColor paints the home icon white instead of the drawing color.
     */
    private Boolean mosaicMode = false;
    /**
     * Guards onMultiTouchStart so that a second multi-touch start does not fade the top controls
     * again before onGestureCancel shows them.
     */
    private Boolean topButtonsHidden = false;
    /**
     * Latched by the toolbox touch listener once it has started hiding the popup. The end listener
     * in hidePopupTools clears it, so a burst of touches during one hide starts only one hide.
     */
    private Boolean popupOpening = false;
    private ImageView deleteButton;
    private ImageView editButton;
    /**
     * Records which top control hideTopButtons faded out: "delete" for the edit/delete pair,
     * "home" for the entrance icon. showTopButtons uses it to fade the same control back in.
     */
    private String pendingAnimation = null;
    /**
     * Read from the intent. When set, onCreate and finish use the translucent theme and the
     * persistent transition animation.
     */
    private Boolean persistentMode = false;
    /**
     * The size preset last picked, or matched from currentBorderWidth by applySize. Its dotRadius
     * also drives the size button and the selected marker in the size row.
     */
    private Config.Size currentSize = Config.SMALL;
    private String doneButtonText = null;
    
    /**
     * Working style values. They reach CanvasTools only through applyColor and applySize, so a
     * color or size tap changes these fields and the buttons before it changes what gets drawn.
     */
    private int currentColor = CanvasTools.color;
    private int currentFillColor = CanvasTools.fillColor;
    private float currentBorderWidth = CanvasTools.borderWidth;
    /**
     * Brush code sent to PaintPad.onToolSelected and used to pick the home icon. The click handler
     * maps circle to 2, rectangle to 3, arrow to 5, text to 6, line to 7 and mosaic to 8. The
     * default 5 matches the arrow button that initToolViews marks selected.
     */
    private int currentTool = 5;
    
    /**
     * Upper bound in pixels for the longer side of the decoded image, used to derive inSampleSize.
     * initData replaces 1500 with the larger screen dimension, but reset sets it back to 1500, and
     * image loading calls reset first.
     */
    private int maxCanvasSize = 1500;
    /**
     * True from showEditButtons until the home icon has faded back in at the end of
     * hideEditButtons. While it is set, showTopButtons returns early and leaves those views to
     * that sequence.
     */
    private boolean transitioningToolbar = false;
    /**
     * At most one of the two rows is expanded, because each expand method collapses the other
     * first. Tool taps read these flags to choose between opening a row and picking from it.
     */
    private boolean colorsExpanded = false;
    private boolean sizesExpanded = false;
    /**
     * Blocks a second Done tap while an export is in progress. MessageHandler clears it on
     * messages 2 and 3.
     */
    private boolean saving = false;
    /**
     * Set by the edit button so that the end of hideEditButtons reopens the popup toolbox for the
     * selected shape; it is cleared there.
     */
    private boolean editRequested = false;  
    
    private ViewGroup testToolBox;
    private ViewGroup brushTypeGroup;
    private ViewGroup colorGroup;
    private ViewGroup sizeGroup;
    private ViewGroup colorSizeGroup;
    private PaintToolItemView sizeToolView;
    private View popupConfirmView;
    private PaintToolItemView redToolView;
    /**
     * Layout left of whichever button an expand method moves aside: the size button when colors
     * open, the red color button when sizes open. The matching collapse moves that button back to
     * it. Both rows share this field, and only one row is open at a time.
     */
    private int savedToolX;
    /**
     * Shape PaintPad last reported as selected, or null. elementRefreshTask reads it when the task
     * runs, not when the task is posted.
     */
    private BaseShape currentElement = null;
    /**
     * One Toast reused for both size error messages, so a new error replaces the text of the one
     * already showing. finish cancels it.
     */
    private Toast canvasTooBigToast = null;
    /**
     * When true, a finished export opens the share dialog instead of returning the paths to the
     * caller.
     */
    private boolean requireMenuWhenSend = false;
    /**
     * Exported image path kept while the contact picker is open. forwardToContacts returns at once
     * while it is empty.
     */
    private String forwardPath = null;
    private boolean openWaterMask = false;
    /**
     * Becomes true once any sendImage call reports success during a forward, including sends made
     * from asynchronous conversation callbacks. It gates the "sent" Toast and finish.
     */
    private boolean forwardSent = false;
    
    /**
     * Registered in onCreate under two keys, PaintPad's class name and CanvasTools's class name,
     * so instanceClssName tells the two sources apart. Only event code 0 is handled from either
     * source.
     */
    private EventBus.EventListener elementListener = new EventBus.EventListener()
    {
        
        @Override
        public Object onEvent(String instanceClssName, int codeId, Object data)
        {
            if (instanceClssName.equals(paintPad.getClass().getName()))
            {
                if (codeId == 0)
                {
                    // A payload that is not a BaseShape, including null, is handled as a
                    // deselection.
                    BaseShape element = (data instanceof BaseShape) ? (BaseShape)data : null;
                    setCurrentElement(element);
                }
            } else if (instanceClssName.equals(CanvasTools.class.getName()))
            {
                if (codeId == 0)
                {
                    // CanvasTools changed its own values, so they are copied back here.
                    // applyTool(false) refreshes the toolbar without sending tool, color and size
                    // back to PaintPad.
                    currentColor = CanvasTools.color;
                    currentBorderWidth = CanvasTools.borderWidth;
                    applyTool(false);
                }
            }
            
            return null;
        }
    };
    
    /**
     * Posted with a short delay by setCurrentElement. With no selection it restores the current
     * tool look and hides the edit and delete buttons; otherwise it shows them.
     */
    Runnable elementRefreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (currentElement == null)
            {
                applyTool(false);
                hideEditButtons();
            } else
            {
                showEditButtons();
            }
        }
    };
    
    /**
     * File the current image was decoded from. loadBitmapFromUri sets it on a background thread,
     * and the Done handler reads it when it builds its result message.
     */
    private File sourceFile = null;
    
    /**
     * Same as the four-argument form with the watermark flag off.
     */
    public static Intent createIntent(Context context, Uri imageUri, String doneBtnText)
    {
        return createIntent(context, imageUri, doneBtnText, false);
    }
    
    /**
     * The image goes in as the intent data, and the Done label and watermark flag go in as extras
     * that onCreate reads back. onCreate also reads a persistent-mode extra and a menu-on-send
     * extra that this method does not set, so callers add those themselves.
     */
    public static Intent createIntent(Context context, Uri imageUri, String doneBtnText, boolean openWaterMask)
    {
        Intent intent = new Intent(context, PaintPadActivity.class);
        intent.setData(imageUri);
        intent.putExtra("INTENT_KEY_DONE_BTN_TEXT", doneBtnText);
        intent.putExtra("extra_key_open_water_mask", openWaterMask);
        return intent;
    }
    
    /**
     * Startup order: read extras, set the layout and views, wire PaintPad, build the toolbox
     * helper, clear undo history, start the image load, add the layout listener, then register for
     * EventBus events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Extras are read before setContentView and initUI because initUI applies doneButtonText
        // to the Done button.
        if (getIntent() != null)
        {
            doneButtonText = getIntent().getStringExtra("INTENT_KEY_DONE_BTN_TEXT");
            persistentMode = getIntent().getBooleanExtra("key_persistent_mode", false);
            requireMenuWhenSend = getIntent().getBooleanExtra("extra_require_menu_when_send", false);
            openWaterMask = getIntent().getBooleanExtra("extra_key_open_water_mask", false);
        }
        
        this.setContentView(R.layout.sdk_paintpad_activity_paint_pad);
        
        // initUI has to run before the static CanvasTools.textEditor is assigned below, since
        // initUI is what finds the EditText.
        this.initUI();
        this.initData();
        
        CanvasTools.textEditor = this.textEditor;
        this.paintPad = (PaintPad)this.findViewById(R.id.sdk_paintpad_paint);
        // PaintPad reports back through this handler (finish, export results, size errors) and
        // through the PaintCallback methods for gesture events.
        this.paintPad.setHandler(this.messageHandler);
        this.paintPad.setCallback(this);
        initToolViews();
        initCropViews();
        
        // Helper bound to the tools box and the brush box. It is given the PaintPad and the
        // delete, undo and redo views so that it can drive them.
        toolsBox = new ToolsBoxHelper(this.findViewById(R.id.sdk_paintpad_tools_box),
                this.findViewById(R.id.sdk_paintpad_brush_box));
        toolsBox.attachPaintPad(this.paintPad);
        toolsBox.setDeleteView(this.findViewById(R.id.sdk_paintpad_delete));
        toolsBox.setUndoRedoViews(this.findViewById(R.id.sdk_paintpad_iv_tool_undo),
                this.findViewById(R.id.sdk_paintpad_iv_tool_redo));
        
        textEditor.setTag(this.paintPad);
        
        editButton = (ImageView)this.findViewById(R.id.sdk_paintpad_edit);
        editButton.setOnClickListener(new ToolClickListener());
        deleteButton = (ImageView)this.findViewById(R.id.sdk_paintpad_delete);
        
        // Cleared at start so that canUndo, which the cancel button consults, reflects only edits
        // made in this screen.
        UndoHistory.reset();
        
        // With no intent data the pad opens with no image. A later pick arrives through
        // onActivityResult.
        if (this.getIntent() != null && this.getIntent().getData() != null)
        {
            this.loadImageFromIntent(this.getIntent());
        }
        
        paintPad.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                Rect r = new Rect();
                // The visible frame shrinks when something covers the bottom of the window, so
                // root height minus visible bottom gives the covered height. For example, a 2000
                // px root with r.bottom at 1200 passes 800. Math.abs keeps the value non-negative.
                PaintPadActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                
                int screenHeight = PaintPadActivity.this.getWindow().getDecorView().getRootView().getHeight();
                int heightDiff = screenHeight - (r.bottom);
                
                paintPad.setMosaicLevel(Math.abs(heightDiff));
            }
        });
        
        EventBus.register(this.elementListener, paintPad.getClass().getName());
        EventBus.register(this.elementListener, CanvasTools.class.getName());
        
        // Theme and transition are swapped only for persistent mode; finish repeats the same
        // transition when closing.
        if (persistentMode)
        {
            setTheme(R.style.AppTheme_Translucent);
            overridePendingTransition(R.anim.persistent, R.anim.persistent);
        }
    }
    
    @Override
    public boolean isFullScreen()
    {
        return true;
    }
    
    /**
     * Looks up the popup toolbox groups and wires one shared ToolClickListener to the brush, color
     * and size buttons. The arrow starts selected to match the default currentTool of 5.
     */
    private void initToolViews()
    {
        ToolClickListener toolClickListener = new ToolClickListener();
        testToolBox = (ViewGroup)findViewById(R.id.sdk_paintpad_test_tool_box);
        brushTypeGroup = (ViewGroup)testToolBox.findViewById(R.id.sdk_paintpad_tool_brush_type);
        colorSizeGroup = (ViewGroup)testToolBox.findViewById(R.id.test_tool_color_size);
        colorGroup = (ViewGroup)testToolBox.findViewById(R.id.sdk_paintpad_colors);
        sizeGroup = (ViewGroup)testToolBox.findViewById(R.id.sdk_paintpad_sizes);
        sizeToolView = (PaintToolItemView)testToolBox.findViewById(R.id.sdk_paintpad_tool_jumbo);
        popupConfirmView = testToolBox.findViewById(R.id.sdk_paintpad_tool_popup_confirm);
        redToolView = (PaintToolItemView)testToolBox.findViewById(R.id.sdk_paintpad_tool_red);
        arrowView = brushTypeGroup.findViewById(R.id.sdk_paintpad_iv_tool_arrow);
        cropToolView = brushTypeGroup.findViewById(R.id.sdk_paintpad_tool_crop);
        arrowView.setSelected(true);
        
        // Touches on the toolbox background close the popup. With no shape selected, the pending
        // tool is pushed to PaintPad first. The touch is consumed only while a shape is selected.
        testToolBox.setOnTouchListener(new View.OnTouchListener()
        {
            
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (paintPad.getCurrentSelectedElement() == null)
                {
                    applyTool(true);
                }
                
                boolean shouldConsumeEvent = paintPad.getCurrentSelectedElement() != null;
                
                // popupOpening stays set until the hide animation ends, so the down, move and up
                // events of one touch start a single hide.
                if (!popupOpening)
                {
                    hidePopupTools();
                    popupOpening = true;
                }
                return shouldConsumeEvent;
            }
        });
        
        homeEntranceIcon = (PBFontIcon)this.findViewById(R.id.sdk_paintpad_home_entrance);
        homeEntranceIcon.setOnClickListener(toolClickListener);
        popupConfirmView.setOnClickListener(toolClickListener);
        brushTypeGroup.findViewById(R.id.sdk_paintpad_iv_tool_mosaic).setOnClickListener(toolClickListener);
        brushTypeGroup.findViewById(R.id.sdk_paintpad_iv_tool_text).setOnClickListener(toolClickListener);
        brushTypeGroup.findViewById(R.id.sdk_paintpad_tool_line).setOnClickListener(toolClickListener);
        brushTypeGroup.findViewById(R.id.sdk_paintpad_tool_rect).setOnClickListener(toolClickListener);
        brushTypeGroup.findViewById(R.id.sdk_paintpad_iv_tool_circle).setOnClickListener(toolClickListener);
        brushTypeGroup.findViewById(R.id.sdk_paintpad_iv_tool_arrow).setOnClickListener(toolClickListener);
        brushTypeGroup.findViewById(R.id.sdk_paintpad_tool_crop).setOnClickListener(toolClickListener);
        
        colorGroup.findViewById(R.id.sdk_paintpad_tool_red).setOnClickListener(toolClickListener);
        colorGroup.findViewById(R.id.sdk_paintpad_tool_yellow).setOnClickListener(toolClickListener);
        colorGroup.findViewById(R.id.sdk_paintpad_tool_blue).setOnClickListener(toolClickListener);
        colorGroup.findViewById(R.id.sdk_paintpad_tool_black).setOnClickListener(toolClickListener);
        colorGroup.findViewById(R.id.sdk_paintpad_tool_white).setOnClickListener(toolClickListener);
        
        sizeGroup.findViewById(R.id.sdk_paintpad_tool_jumbo).setOnClickListener(toolClickListener);
        sizeGroup.findViewById(R.id.sdk_paintpad_tool_big).setOnClickListener(toolClickListener);
        sizeGroup.findViewById(R.id.sdk_paintpad_tool_mid).setOnClickListener(toolClickListener);
        sizeGroup.findViewById(R.id.sdk_paintpad_tool_small).setOnClickListener(toolClickListener);
        sizeGroup.findViewById(R.id.sdk_paintpad_tool_tiny).setOnClickListener(toolClickListener);
    }
    
    /**
     * Resets the working state, then raises the canvas cap to the larger screen dimension; a 1080
     * x 2340 screen gives 2340.
     */
    private void initData()
    {
        reset();
        
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        this.maxCanvasSize = Math.max(metrics.widthPixels, metrics.heightPixels);
    }
    
    /**
     * Restores the CanvasTools defaults and copies them into the working fields. Arrow (5) and
     * SMALL become current, and the canvas cap returns to 1500.
     */
    private void reset()
    {
        CanvasTools.resetDefaults();
        currentSize = Config.SMALL;
        currentColor = CanvasTools.color;
        currentFillColor = CanvasTools.fillColor;
        currentBorderWidth = CanvasTools.borderWidth;
        currentTool = 5;
        this.maxCanvasSize = 1500;
    }
    
    /**
     * The error Toast is created once here and reused by MessageHandler. The load-image button is
     * wired to the picker but starts hidden.
     */
    private void initUI()
    {
        canvasTooBigToast = Toast.makeText(PaintPadActivity.this, R.string.sdk_paintpad_error_canvas_too_big,
                Toast.LENGTH_SHORT);
        
        this.textEditor = (EditText)this.findViewById(R.id.sdk_paintpad_text);
        this.loadImageView = (TextView)this.findViewById(R.id.sdk_paintpad_tv_load_image);
        ToolClickListener toolBoxClickListener = new ToolClickListener();
        this.loadImageView.setOnClickListener(toolBoxClickListener);
        this.loadImageView.setVisibility(View.GONE);
        
        this.doneButton = (TextView)this.findViewById(R.id.sdk_paintpad_iv_done);
        
        // doneButtonText comes from the intent that onCreate already read; null keeps the label
        // from the layout.
        if (doneButtonText != null)
        {
            doneButton.setText(doneButtonText);
        }
        
        this.doneButton.setOnClickListener(toolBoxClickListener);
        this.findViewById(R.id.sdk_paintpad_iv_cancel).setOnClickListener(toolBoxClickListener);
        this.saveProgress = (ProgressBar)this.findViewById(R.id.sdk_paintpad_save_waiting);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // Reapplied on every start so that the window is fullscreen again after returning from
        // another activity.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    /**
     * Brings the working style fields in line with a newly selected shape, or with PaintPad's tool
     * after a deselection, then schedules elementRefreshTask. Calling removeCallbacks before each
     * post means a burst of selection changes ends in a single refresh. A deselection waits 100 ms
     * and a selection waits 150 ms.
     */
    private void setCurrentElement(BaseShape element)
    {
        this.currentElement = element;
        
        if (element == null)
        {
            currentTool = paintPad.getCurrentElementTool();
            paintPad.removeCallbacks(elementRefreshTask);
            paintPad.postDelayed(elementRefreshTask, 100);
        } else
        {
            float borderW = element.getBorderWidth();
            int color = element.getColor();
            
            // A width equal to the current CanvasTools value is not copied, so the working field
            // keeps whatever it already held.
            if (borderW != CanvasTools.borderWidth)
            {
                this.currentBorderWidth = borderW;
            }
            
            // The fill color is copied only when the stroke color differs, and together with it.
            if (color != CanvasTools.color)
            {
                this.currentColor = color;
                this.currentFillColor = element.getFillColor();
            }
            
            currentTool = element.getType();
            paintPad.removeCallbacks(elementRefreshTask);
            paintPad.postDelayed(elementRefreshTask, 150);
            // false shows the shape's style on the toolbar without sending it to PaintPad.
            applyTool(false);
        }
    }
    
    /**
     * PaintPad calls this when a multi-finger gesture starts. It fades the top controls out, and
     * onGestureCancel fades them back in.
     */
    @Override
    public void onMultiTouchStart()
    {
        if (topButtonsHidden == false)
        {
            hideTopButtons();
        }
    }
    
    /**
     * PaintPad's gesture-cancel callback. It restores the top controls through showTopButtons.
     */
    @Override
    public void onGestureCancel()
    {
        Log.i("PaintPadActivity:kross", "onTwoPointerControlCanvasUp");
        showTopButtons();
    }
    
    @Override
    public void onAnimationFinished()
    {
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.release();
    }
    
    /**
     * Cancels any error Toast still showing and clears the static editor reference, so CanvasTools
     * no longer holds this activity's EditText after it closes.
     */
    @Override
    public void finish()
    {
        super.finish();
        this.canvasTooBigToast.cancel();
        CanvasTools.textEditor = null;
        
        if (persistentMode)
        {
            overridePendingTransition(R.anim.persistent, R.anim.persistent);
        }
    }
    
    /**
     * Request code 100 is the forward picker opened by startForwardSelect. Every other code, such
     * as 0 from pickImage, is handled as an image pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 100:
                forwardToContacts(data);
                break;
            
            default:
                if (resultCode == RESULT_OK)
                {
                    this.loadImageFromIntent(data);
                } else
                {
                    // pickImage faded the home icon out, so a cancelled pick fades it back in.
                    ObjectAnimator.ofFloat(homeEntranceIcon, "alpha", new float[] {
                        0.0F, 1.0F
                    }).start();
                }
                
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        
    }
    
    /**
     * Decoding runs on a background thread, and only setSourceBitmap is posted back to the main
     * thread. The try covers only the scheduling step; decode errors are caught inside
     * loadBitmapFromUri.
     */
    private void loadImageFromIntent(final Intent data)
    {
        // 加载图片
        try
        {
            ThreadUtil.runInBackground(new Runnable()
            {
                @Override
                public void run()
                {
                    // reset also sets maxCanvasSize back to 1500, so the decode below uses that
                    // cap rather than the screen-based value from initData.
                    reset();
                    Uri uri = data.getData();
                    boolean bitmapLoaded = loadBitmapFromUri(uri);
                    
                    if (bitmapLoaded)
                    {
                        Log.i("PaintPadActivity:kross", "compressed bitmap: " + compressedBitmap.getWidth() + " * "
                                + compressedBitmap.getHeight());
                        
                        ThreadUtil.runOnMainThread(new Runnable()
                        {
                            
                            @Override
                            public void run()
                            {
                                if (paintPad != null)
                                {
                                    paintPad.setSourceBitmap(compressedBitmap);
                                }
                            }
                        });
                    }
                }
            });
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns false when the file type is unsupported (after finishing the activity) or when any
     * step throws. On success compressedBitmap holds the scaled, upright image.
     */
    private boolean loadBitmapFromUri(Uri uri)
    {
        boolean result = true;
        
        try
        {
            sourceFile = null;
            // A URI with no scheme is taken as a plain file path; otherwise ImageFileUtil resolves
            // it to one.
            if (TextUtils.isEmpty(uri.getScheme()))
            {
                sourceFile = new File(uri.toString());
            } else
            {
                String path = ImageFileUtil.getPath(this, uri);
                sourceFile = new File(path);
            }
            
            // An unsupported file ends the screen at once with an error Toast instead of opening
            // an empty pad.
            if (!ImageFileUtil.isSupportedImage(sourceFile))
            {
                Toast.makeText(this, getString(R.string.sdk_paintpad_error_load_image_gif_file), Toast.LENGTH_SHORT)
                        .show();
                finish();
                return false;
            } else
            {
                int degree = ImageUtils.getExifRotation(sourceFile.getAbsolutePath());
                
                Log.i("PaintPadActivity:kross", "pic degree: " + degree);
                
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first decode only reads the bounds: it fills outWidth and outHeight without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
                
                Log.i("PaintPadActivity:kross", "raw bitmap: " + options.outWidth + " * " + options.outHeight);
                
                // The sample factor is the longer side divided by the cap, rounded up. A 4000 x
                // 3000 image with the 1500 cap gives ceil(2.67) = 3; an image already within the
                // cap gives 1.
                options.inSampleSize = (int)Math.ceil((float)(Math.max(options.outWidth, options.outHeight))
                        / (float)maxCanvasSize);
                options.inJustDecodeBounds = false;
                
                Log.i("PaintPadActivity:kross", "inSampleSize: " + options.inSampleSize);
                
                // The previous image is recycled before its replacement is decoded.
                if (compressedBitmap != null)
                {
                    compressedBitmap.recycle();
                }
                
                compressedBitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
                Log.i("PaintPadActivity:kross", "raw bitmap: " + compressedBitmap.getWidth() + " * "
                        + compressedBitmap.getHeight());
                
                // The EXIF angle read earlier is applied to the pixels, so a 90-degree tag swaps
                // the width and height of the result.
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0, compressedBitmap.getWidth(),
                        compressedBitmap.getHeight(), matrix, true);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        
        return result;
    }
    
    /**
     * Fades the home icon out and opens the system picker for any image type with request code 0.
     * onActivityResult either loads the picked image or fades the icon back in.
     */
    private void pickImage()
    {
        ObjectAnimator.ofFloat(homeEntranceIcon, "alpha", new float[] {
            1.0F, 0.0F
        }).start();
        
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 0);
    }
    
    /**
     * Brings a group up from 300 px below with small overshoots (1.01 horizontal scale, -10 px
     * vertical) while fading it in over 300 ms.
     */
    private void showGroup(ViewGroup group)
    {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(group, "alpha", new float[] {
            0.0F, 1.0F
        });
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(group, "scaleX", new float[] {
            0.0F, 1.01F, 1.0F
        });
        ObjectAnimator translateY = ObjectAnimator.ofFloat(group, "translationY", new float[] {
            300.0F, -10.0F, 0.0F
        });
        
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new AccelerateInterpolator());
        set.playTogether(new Animator[] {
                alpha, scaleX, translateY
        });
        set.start();
    }
    
    /**
     * Reverse of showGroup without the overshoot. The group ends transparent, at zero width and
     * 300 px down, but its visibility is not changed.
     */
    private void hideGroup(ViewGroup group)
    {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(group, "alpha", new float[] {
            1, 0.0F
        });
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(group, "scaleX", new float[] {
            1.0F, 0.0F
        });
        ObjectAnimator translateY = ObjectAnimator.ofFloat(group, "translationY", new float[] {
            0.0F, 300.0F
        });
        
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(new Animator[] {
                alpha, scaleX, translateY
        });
        set.start();
    }
    
    /**
     * The home icon grows to 1.22x over 160 ms, and the toolbox appears only when that animation
     * finishes. With a shape selected, the brush-type row and the delete view are hidden, leaving
     * color and size for that shape.
     */
    private void showPopupTools()
    {
        ObjectAnimator hideAnimX = ObjectAnimator.ofFloat(homeEntranceIcon, "scaleX", new float[] {
            1.0F, 1.22F
        });
        ObjectAnimator hideAnimY = ObjectAnimator.ofFloat(homeEntranceIcon, "scaleY", new float[] {
            1.0F, 1.22F
        });
        
        AnimatorSet hideAnim = new AnimatorSet();
        hideAnim.playTogether(hideAnimX, hideAnimY);
        hideAnim.setDuration(160);
        hideAnim.start();
        
        hideAnim.addListener(new AnimatorListenerAdapter()
        {
            
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                testToolBox.setVisibility(View.VISIBLE);
                testToolBox.setAlpha(1.0F);
                
                if (paintPad.getCurrentSelectedElement() != null)
                {
                    brushTypeGroup.setVisibility(View.GONE);
                    findViewById(R.id.sdk_paintpad_delete).setVisibility(View.GONE);
                    PaintPadActivity.this.hasSelectedElement = true;
                } else
                {
                    brushTypeGroup.setVisibility(View.VISIBLE);
                }
                
                showGroup(brushTypeGroup);
                showGroup(colorSizeGroup);
                
                // The popup arrow plays its expanded state over 300 ms, the same length as the
                // showGroup animations.
                PaintArrowAnimationView arrow = (PaintArrowAnimationView)findViewById(R.id.sdk_paintpad_tool_popup_arrow);
                arrow.setExpanded(true);
                arrow.playAnimation(300);
            }
        });
        
    }
    
    /**
     * Clears PaintPad's selection first, then runs overlapping animations. The groups slide away
     * over 300 ms, the toolbox and confirm view fade out between 150 and 250 ms, and the home icon
     * shrinks back from 1.22x between 100 and 220 ms.
     */
    private void hidePopupTools()
    {
        paintPad.clearSelection();
        
        PaintArrowAnimationView arrow = (PaintArrowAnimationView)findViewById(R.id.sdk_paintpad_tool_popup_arrow);
        arrow.setExpanded(false);
        arrow.playAnimation(300);
        
        hideGroup(brushTypeGroup);
        hideGroup(colorSizeGroup);
        hideGroup(colorSizeGroup);
        
        AnimatorSet hideGroupAnim = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(testToolBox, "alpha", new float[] {
            1.0F, 0.0F
        });
        ObjectAnimator confirmAlphaAnim = ObjectAnimator.ofFloat(popupConfirmView, "alpha", new float[] {
                1.0F, 0.8F, 0.0F
        });
        // Once the toolbox is gone, the confirm view's alpha is restored for the next open, any
        // expanded row is collapsed, and popupOpening is released so that a later touch can close
        // the popup again.
        hideGroupAnim.addListener(new AnimatorListenerAdapter()
        {
            
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                testToolBox.setVisibility(View.GONE);
                popupConfirmView.setAlpha(1.0F);
                
                if (hasSelectedElement)
                {
                    hasSelectedElement = false;
                }
                
                if (sizesExpanded == true)
                {
                    collapseSizeTools();
                }
                
                if (colorsExpanded == true)
                {
                    collapseColorTools();
                }
                
                popupOpening = false;
            }
            
        });
        hideGroupAnim.playTogether(new Animator[] {
                alphaAnim, confirmAlphaAnim
        });
        hideGroupAnim.setStartDelay(150);
        hideGroupAnim.setDuration(100);
        hideGroupAnim.start();
        
        AnimatorSet showAnim = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(homeEntranceIcon, "scaleX", new float[] {
            1.22F, 1.0F
        });
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(homeEntranceIcon, "scaleY", new float[] {
            1.22F, 1.0F
        });
        showAnim.playTogether(new Animator[] {
                scaleX, scaleY
        });
        showAnim.setStartDelay(100);
        showAnim.setDuration(120);
        showAnim.start();
    }
    
    /**
     * Writes the working colors into CanvasTools and tints the home icon and the collapsed color
     * button to match. In mosaic mode the icon is white, and the black drawing color is shown on
     * the icon with a separate color resource. With true, code 15 is sent to PaintPad.
     */
    private void applyColor(boolean updateDetailToolBox)
    {
        CanvasTools.color = currentColor;
        CanvasTools.fillColor = currentFillColor;
        
        if (mosaicMode)
        {
            homeEntranceIcon.setTextColor(this.getResources().getColor(R.color.sdk_paintpad_tool_white));
        } else
        {
            if (currentColor == this.getResources().getColor(R.color.sdk_paintpad_tool_black))
            {
                homeEntranceIcon.setTextColor(this.getResources().getColor(R.color.sdk_paintpad_home_icon_black));
            } else
            {
                homeEntranceIcon.setTextColor(currentColor);
            }
        }
        
        redToolView.color = currentColor;
        redToolView.invalidate();
        
        if (updateDetailToolBox)
        {
            paintPad.onToolSelected(15);
        }
    }
    
    /**
     * Maps currentBorderWidth to a size preset by exact float comparison. Each later match
     * overrides an earlier one, and if nothing matches, currentSize keeps its previous value. The
     * chosen preset's width, dot radius and text size go into CanvasTools, its dot radius goes to
     * the size button, and the icon text runs from 14 dp for TINY up to 28 dp for JUMBO. With
     * true, code 16 is sent.
     */
    private void applySize(boolean updateDetailToolBox)
    {
        if (currentBorderWidth == Config.JUMBO.borderWidth)
        {
            this.homeEntranceIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0F);
            currentSize = Config.JUMBO;
        }
        if (currentBorderWidth == Config.BIG.borderWidth)
        {
            this.homeEntranceIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0F);
            currentSize = Config.BIG;
        }
        if (currentBorderWidth == Config.NORMAL.borderWidth)
        {
            this.homeEntranceIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
            currentSize = Config.NORMAL;
        }
        if (currentBorderWidth == Config.SMALL.borderWidth)
        {
            this.homeEntranceIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            currentSize = Config.SMALL;
        }
        if (currentBorderWidth == Config.TINY.borderWidth)
        {
            this.homeEntranceIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            currentSize = Config.TINY;
        }
        
        CanvasTools.borderWidth = currentSize.borderWidth;
        CanvasTools.dotRadius = currentSize.dotRadius;
        CanvasTools.textSize = currentSize.textSize;
        sizeToolView.dotRadius = currentSize.dotRadius;
        sizeToolView.invalidate();
        
        if (updateDetailToolBox)
        {
            paintPad.onToolSelected(16);
        }
    }
    
    /**
     * With true, the tool code goes to PaintPad before applyColor and applySize send 15 and 16, so
     * PaintPad receives tool, color and size in that order. A code with no case below leaves the
     * icon unchanged.
     */
    private void applyTool(boolean updateDetailToolBox)
    {
        if (updateDetailToolBox == true)
        {
            paintPad.onToolSelected(currentTool);
        }
        
        switch (currentTool)
        {
            case 2:
                homeEntranceIcon.setIcon("icon-yuan");
                break;
            
            case 3:
                homeEntranceIcon.setIcon("icon-fang");
                break;
            
            case 5:
                homeEntranceIcon.setIcon("icon-jiantou");
                break;
            case 6:
                homeEntranceIcon.setIcon("icon-wenzi");
                break;
            case 7:
                homeEntranceIcon.setIcon("icon-zhixian");
                break;
            case 8:
                homeEntranceIcon.setIcon("icon-masaike");
                break;
        }
        
        applyColor(updateDetailToolBox);
        applySize(updateDetailToolBox);
    }
    
    /**
     * Layout anchors for the row animations: the left edges of the arrow button and of the crop
     * button mark the two ends of the brush row.
     */
    private View arrowView;
    private View cropToolView;
    
    /**
     * Collapses the size row first, then fans the color swatches out along the row. The red button
     * shows plain red while the row is open, because it becomes one of the choices.
     */
    private void expandColorTools()
    {
        if (sizesExpanded == true)
        {
            collapseSizeTools();
        }
        redToolView.color = this.getResources().getColor(R.color.sdk_paintpad_tool_red);
        redToolView.invalidate();
        
        // Child 0 stays in place as the red swatch, and every other child gets its own 400 ms set.
        // The last child slides left onto the arrow's position and stays opaque. The others fade
        // in and slide right to leftMargin*(i-1) + arrowLeft + width*i; with margin 10, arrowLeft
        // 20 and width 60, i=2 gives 10 + 20 + 120 = 150 px.
        for (int i = 1; i < colorGroup.getChildCount(); i++)
        {
            AnimatorSet expandAnim = new AnimatorSet();
            final PaintToolItemView colorTool = (PaintToolItemView)colorGroup.getChildAt(i);
            
            // The swatch matching currentColor is marked selected. The others keep the unselected
            // state that collapseColorTools left them in.
            if (colorTool.color == currentColor)
            {
                colorTool.setSelected(true);
            }
            
            Animator animator1;
            Animator animator2;
            
            if (i == colorGroup.getChildCount() - 1)
            {
                animator2 = ObjectAnimator.ofFloat(colorTool, "alpha", new float[] {
                    1.0F, 1.0F
                });
                animator1 = ObjectAnimator.ofFloat(colorTool, "translationX", new float[] {
                    0.0F, -(colorTool.getLeft() - arrowView.getLeft())
                });
            } else
            {
                colorTool.setVisibility(View.VISIBLE);
                animator2 = ObjectAnimator.ofFloat(colorTool, "alpha", new float[] {
                    0.0F, 1.0F
                });
                
                animator1 = ObjectAnimator.ofFloat(colorTool, "translationX", new float[] {
                    0.0F, ((ViewGroup.MarginLayoutParams)colorTool.getLayoutParams()).leftMargin * (i - 1)
                            + (arrowView.getLeft() + colorTool.getWidth() * i)
                });
            }
            
            // The size button's layout left is saved, and the button is moved to the crop button's
            // position, out of the open row. The same move is added to every child's set.
            savedToolX = sizeToolView.getLeft();
            
            final ObjectAnimator translateXAnim = ObjectAnimator.ofFloat(sizeToolView, "X", new float[] {
                cropToolView.getLeft()
            });
            
            animator2.setStartDelay(100);
            expandAnim.setDuration(400);
            expandAnim.setInterpolator(new DecelerateInterpolator());
            expandAnim.playTogether(new Animator[] {
                    animator1, animator2, translateXAnim
            });
            expandAnim.start();
        }
        
        colorsExpanded = true;
    }
    
    /**
     * Each set plays the expand offsets in reverse. The last child goes from the arrow position
     * back to 0; the others go from their expanded offset to 1.2x their width while fading out.
     * The size button returns to savedToolX. colorsExpanded drops at once, while the views are
     * hidden only when each set ends.
     */
    private void collapseColorTools()
    {
        // In the collapsed row the red button stands for the current color.
        redToolView.color = currentColor;
        
        for (int i = 0; i < colorGroup.getChildCount(); i++)
        {
            colorGroup.getChildAt(i).setSelected(false);
            colorGroup.getChildAt(i).invalidate();
        }
        
        for (int i = 1; i < colorGroup.getChildCount(); i++)
        {
            AnimatorSet collapseAnim = new AnimatorSet();
            
            final View colorTool = colorGroup.getChildAt(i);
            colorTool.setSelected(false);
            ObjectAnimator alphaAnim;
            ObjectAnimator translateXAnim;
            
            if (i == colorGroup.getChildCount() - 1)
            {
                alphaAnim = ObjectAnimator.ofFloat(colorTool, "alpha", new float[] {
                    1.0F
                });
                translateXAnim = ObjectAnimator.ofFloat(colorTool, "translationX", new float[] {
                        -(colorTool.getLeft() - arrowView.getLeft()), 0.0F
                });
            } else
            {
                alphaAnim = ObjectAnimator.ofFloat(colorTool, "alpha", new float[] {
                        1.0F, 0.2F, 0.0F
                });
                translateXAnim = ObjectAnimator.ofFloat(colorTool,
                        "translationX",
                        new float[] {
                                ((ViewGroup.MarginLayoutParams)colorTool.getLayoutParams()).leftMargin * (i - 1)
                                        + (arrowView.getLeft() + colorTool.getWidth() * i), colorTool.getWidth() * 1.2F
                        });
            }
            
            final ObjectAnimator xAnim = ObjectAnimator.ofFloat(sizeToolView, "X", new float[] {
                savedToolX
            });
            
            collapseAnim.setDuration(400);
            collapseAnim.setInterpolator(new DecelerateInterpolator());
            collapseAnim.playTogether(new Animator[] {
                    translateXAnim, alphaAnim, xAnim
            });
            collapseAnim.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    
                    for (int i = 1; i < colorGroup.getChildCount(); i++)
                    {
                        colorTool.setVisibility(View.GONE);
                    }
                    
                    redToolView.setVisibility(View.VISIBLE);
                }
            });
            collapseAnim.start();
        }
        colorsExpanded = false;
    }
    
    /**
     * Collapses the color row first. While the size row is open, the size button shows the JUMBO
     * dot, looked up by field name through ReflecterHelper. Each child after the first is made
     * visible and marked selected when its dot radius equals the current preset's.
     */
    private void expandSizeTools()
    {
        if (colorsExpanded == true)
        {
            collapseColorTools();
        }
        Config.Size maxSize = (Config.Size)ReflecterHelper.getStaticProperty(Config.class.getName(), "JUMBO");
        
        sizeToolView.dotRadius = maxSize.dotRadius;
        sizeToolView.invalidate();
        
        for (int i = 1; i < sizeGroup.getChildCount(); i++)
        {
            AnimatorSet expandAnim = new AnimatorSet();
            
            PaintToolItemView sizeTool = (PaintToolItemView)sizeGroup.getChildAt(i);
            sizeTool.setVisibility(View.VISIBLE);
            
            if (sizeTool.dotRadius == currentSize.dotRadius)
            {
                sizeTool.setSelected(true);
            } else
            {
                sizeTool.setSelected(false);
            }
            
            ObjectAnimator alphaAnim;
            ObjectAnimator translateXAnim;
            
            // The last child slides right to the crop button's left edge and stays opaque.
            if (i == sizeGroup.getChildCount() - 1)
            {
                alphaAnim = ObjectAnimator.ofFloat(sizeTool, "alpha", new float[] {
                    1.0F, 1.0F
                });
                translateXAnim = ObjectAnimator.ofFloat(sizeTool, "translationX", new float[] {
                        0.0F, cropToolView.getLeft() - sizeTool.getLeft()
                });
            } else
            {
                alphaAnim = ObjectAnimator.ofFloat(sizeTool, "alpha", new float[] {
                        0.0F, 1.0F
                });
                // offX is rightMargin minus 1, and the target is -(cropLeft - width*i -
                // offX*(i+1)). With cropLeft 500, width 60 and rightMargin 11, i=1 gives -(500 -
                // 60 - 20) = -420 px.
                int offX = ((ViewGroup.MarginLayoutParams)sizeTool.getLayoutParams()).rightMargin - 1;
                translateXAnim = ObjectAnimator.ofFloat(sizeTool, "translationX", new float[] {
                        0.0F, -(cropToolView.getLeft() - sizeTool.getWidth() * i - offX * (i + 1))
                });
            }
            
            // The red color button is moved onto the arrow's position. savedToolX takes its
            // getLeft value, which translation does not change, so it is always the layout
            // position.
            savedToolX = redToolView.getLeft();
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(redToolView, "X", new float[] {
                arrowView.getLeft()
            });
            
            alphaAnim.setStartDelay(100);
            expandAnim.setDuration(400);
            expandAnim.setInterpolator(new DecelerateInterpolator());
            expandAnim.playTogether(new Animator[] {
                    translateXAnim, alphaAnim, xAnim
            });
            expandAnim.start();
        }
        sizesExpanded = true;
    }
    
    /**
     * Puts the current preset's dot back on the size button, then reverses each child's slide. The
     * last child returns from the crop position to 0, and the others slide out to minus twice
     * their width while fading. The red button is animated back to its layout left. sizesExpanded
     * drops at once.
     */
    private void collapseSizeTools()
    {
        sizeToolView.dotRadius = currentSize.dotRadius;
        
        for (int i = 1; i < sizeGroup.getChildCount(); i++)
        {
            AnimatorSet collapseAnim = new AnimatorSet();
            final View sizeTool = sizeGroup.getChildAt(i);
            sizeTool.setSelected(false);
            
            ObjectAnimator alphaAnim;
            ObjectAnimator translateXAnim;
            
            if (i == sizeGroup.getChildCount() - 1)
            {
                alphaAnim = ObjectAnimator.ofFloat(sizeTool, "alpha", new float[] {
                    1.0F
                });
                translateXAnim = ObjectAnimator.ofFloat(sizeTool, "translationX", new float[] {
                        cropToolView.getLeft() - sizeTool.getLeft(), 0.0F
                });
            } else
            {
                alphaAnim = ObjectAnimator.ofFloat(sizeTool, "alpha", new float[] {
                        1.0F, 0.0F
                });
                int offX = ((ViewGroup.MarginLayoutParams)sizeTool.getLayoutParams()).rightMargin - 1;
                translateXAnim = ObjectAnimator.ofFloat(sizeTool,
                        "translationX",
                        new float[] {
                                -(cropToolView.getLeft() - sizeTool.getWidth() * i - offX * (i + 1)),
                                -sizeTool.getWidth() * 2
                        });
            }
            
            savedToolX = redToolView.getLeft();
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(redToolView, "X", new float[] {
                savedToolX
            });
            
            collapseAnim.setDuration(400);
            collapseAnim.setInterpolator(new DecelerateInterpolator());
            collapseAnim.playTogether(new Animator[] {
                    translateXAnim, alphaAnim, xAnim
            });
            collapseAnim.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    
                    for (int i = 1; i < sizeGroup.getChildCount(); i++)
                    {
                        sizeTool.setVisibility(View.GONE);
                    }
                    
                    // The size button is made visible again when a set ends.
                    sizeToolView.setVisibility(View.VISIBLE);
                }
            });
            collapseAnim.start();
        }
        
        sizesExpanded = false;
    }
    
    /**
     * Runs only when the edit button is not yet visible. The home icon is hidden at once, and the
     * delete and edit buttons fade in while sliding 50 dp apart, to the left and to the right. The
     * 50 dp is converted with the system density, so at density 3 it is 150 px.
     * transitioningToolbar stays set until hideEditButtons finishes.
     */
    public void showEditButtons()
    {
        if (editButton.getVisibility() != View.VISIBLE)
        {
            transitioningToolbar = true;
            homeEntranceIcon.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            ObjectAnimator fadeOutLogo = ObjectAnimator.ofFloat(homeEntranceIcon, "alpha", 1.0f, 0.0f);
            fadeOutLogo.setDuration(100);
            fadeOutLogo.start();
            
            fadeOutLogo.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    homeEntranceIcon.setVisibility(View.GONE);
                }
            });
            
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem()
                    .getDisplayMetrics());
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(deleteButton, "alpha", new float[] {
                    0.0F, 1.0F
            });
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(editButton, "alpha", new float[] {
                    0.0F, 1.0F
            });
            ObjectAnimator translateX1 = ObjectAnimator.ofFloat(deleteButton, "translationX", new float[] {
                    0.0F, -size
            });
            ObjectAnimator translateX2 = ObjectAnimator.ofFloat(editButton, "translationX", new float[] {
                    0.0F, size
            });
            
            AnimatorSet set = new AnimatorSet();
            set.setDuration(300);
            set.playTogether(new Animator[] {
                    alpha1, alpha2, translateX1, translateX2
            });
            set.start();
            
        }
    }
    
    /**
     * Slides the two buttons back to the center while fading them, then marks them GONE. The home
     * icon fades in after 180 ms. When that fade ends, the tool look is reapplied, and if the edit
     * button started this, the popup opens.
     */
    public void hideEditButtons()
    {
        if (editButton.getVisibility() != View.GONE)
        {
            final float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem()
                    .getDisplayMetrics());
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(deleteButton, "alpha", new float[] {
                1.0F, 0.0F
            });
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(editButton, "alpha", new float[] {
                1.0F, 0.0F
            });
            
            ObjectAnimator translateX1 = ObjectAnimator.ofFloat(deleteButton, "translationX", new float[] {
                    -size, 0.0F
            });
            ObjectAnimator translateX2 = ObjectAnimator.ofFloat(editButton, "translationX", new float[] {
                    size, 0.0F
            });
            
            AnimatorSet set1 = new AnimatorSet();
            set1.setDuration(300);
            set1.playTogether(new Animator[] {
                    alpha1, alpha2, translateX1, translateX2
            });
            set1.start();
            set1.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    deleteButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                    
                    // The buttons are left GONE but fully opaque.
                    ObjectAnimator alpha1 = ObjectAnimator.ofFloat(deleteButton, "alpha", new float[] {
                        1.0F
                    });
                    ObjectAnimator alpha2 = ObjectAnimator.ofFloat(editButton, "alpha", new float[] {
                        1.0F
                    });
                    alpha1.start();
                    alpha2.start();
                }
            });
            
            homeEntranceIcon.setVisibility(View.VISIBLE);
            ObjectAnimator fadeOutLogo = ObjectAnimator.ofFloat(homeEntranceIcon, "alpha", 0.0F, 0.7F, 1F);
            fadeOutLogo.setStartDelay(180);
            fadeOutLogo.setDuration(200);
            fadeOutLogo.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    
                    applyTool(false);
                    if (editRequested)
                    {
                        testToolBox.setVisibility(View.VISIBLE);
                        showPopupTools();
                        editRequested = false;
                    }
                    
                    transitioningToolbar = false;
                }
            });
            fadeOutLogo.start();
        }
    }
    
    /**
     * Fades the control that hideTopButtons hid back in. topButtonsHidden is cleared even on the
     * early return, so the next multi-touch fades again. During an edit-button transition this
     * method leaves those views to that sequence.
     */
    private void showTopButtons()
    {
        topButtonsHidden = false;
        
        if (transitioningToolbar)
        {
            return;
        }
        
        if (pendingAnimation == "delete")
        {
            deleteButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            
            ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(deleteButton, "alpha", new float[] {
                    0.0F, 1.0F
            });
            ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(editButton, "alpha", new float[] {
                    0.0F, 1.0F
            });
            
            set.setInterpolator(new AccelerateInterpolator());
            set.setDuration(300);
            set.playTogether(new Animator[] {
                    alphaAnim1, alphaAnim2
            });
            set.start();
        }
        
        if (pendingAnimation == "home")
        {
            ObjectAnimator alphaAnim3 = ObjectAnimator.ofFloat(homeEntranceIcon, "alpha", new float[] {
                    0.0F, 1.0F
            });
            alphaAnim3.setInterpolator(new AccelerateInterpolator());
            alphaAnim3.setDuration(300);
            alphaAnim3.start();
        }
        
    }
    
    /**
     * Fades out whichever top control is showing: the edit/delete pair when the edit button is
     * visible, otherwise the home icon. It records which one in pendingAnimation. Only alpha
     * changes; visibility stays as it was.
     */
    private void hideTopButtons()
    {
        if (editButton.getVisibility() == View.VISIBLE)
        {
            pendingAnimation = "delete";
            AnimatorSet set = new AnimatorSet();
            
            ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(deleteButton, "alpha", new float[] {
                    1.0F, 0.0F
            });
            ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(editButton, "alpha", new float[] {
                    1.0F, 0.0F
            });
            
            set.setInterpolator(new AccelerateInterpolator());
            set.setDuration(300);
            set.playTogether(new Animator[] {
                    alphaAnim1, alphaAnim2
            });
            set.start();
        } else
        {
            pendingAnimation = "home";
            ObjectAnimator alphaAnim3 = ObjectAnimator.ofFloat(homeEntranceIcon, "alpha", new float[] {
                    1.0F, 0.0F
            });
            alphaAnim3.setInterpolator(new AccelerateInterpolator());
            alphaAnim3.setDuration(300);
            alphaAnim3.start();
        }
        
        topButtonsHidden = true;
    }
    
    /**
     * Adds a single clear-all entry, which onOptionsItemSelected recognises by its title.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        menu.add(getString(R.string.sdk_paintpad_clear_all));
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Items are matched by title text. Clear-all sends code 12 to PaintPad; any other item
        // goes to the superclass.
        if (item.getTitle().equals(getString(R.string.sdk_paintpad_clear_all)))
        {
            paintPad.onToolSelected(12);
        } else
        {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
    
    /**
     * Back closes at once, without the give-up prompt that the cancel button shows when undo is
     * possible.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }
    
    /**
     * Two-item menu in which only the give-up item finishes. Continue, and a dismissal reported as
     * a null item, keep the editor open.
     */
    private void showGiveUpDialog()
    {
        List<MenuItem2> list = new ArrayList<MenuItem2>();
        list.add(new MenuItem2(AppUtils.getString(R.string.menu_give_up_mark), R.string.menu_give_up_mark));
        list.add(new MenuItem2(AppUtils.getString(R.string.menu_continue_mark), R.string.menu_continue_mark));
        
        DialogUtil.showMenuDialog(this, null, list, new CustomListDialog.ItemSelectionListener()
        {
            @Override
            public void onItemSelected(MenuItem2 item)
            {
                if (item == null)
                {
                    return;
                }
                
                switch (item.itemId)
                {
                    case R.string.menu_give_up_mark:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
    
    /**
     * The watermark follows the extra that createIntent can set.
     */
    @Override
    protected boolean shouldShowWaterMask()
    {
        return openWaterMask;
    }
    
    /**
     * Shared click handler for the top bar, the popup toolbox and the brush, color and size
     * buttons. Several instances are created, and all of them act on the activity's fields.
     */
    class ToolClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            
            switch (v.getId())
            {
                // Asks before discarding only when there is something to undo.
                case R.id.sdk_paintpad_iv_cancel:
                    if (UndoHistory.canUndo())
                    {
                        showGiveUpDialog();
                    } else
                    {
                        finish();
                    }
                    
                    break;
                
                // Because editRequested is set, hiding the edit buttons ends, after the icon fade,
                // in showPopupTools.
                case R.id.sdk_paintpad_edit:
                    editRequested = true;
                    hideEditButtons();
                    break;
                case R.id.sdk_paintpad_home_entrance:
                    showPopupTools();
                    break;
                case R.id.sdk_paintpad_tool_popup_confirm:
                case R.id.sdk_paintpad_test_tool_box:
                    applyTool(true);
                    hidePopupTools();
                    break;
                // saving blocks repeated taps. Any shape still being edited is committed before
                // export. If the export throws, mSavePath stays null and no result message is
                // sent.
                case R.id.sdk_paintpad_iv_done:
                    if (saving == false)
                    {
                        saving = true;
                        PaintPadActivity.this.saveProgress.setVisibility(View.VISIBLE);
                        PaintPadActivity.this.paintPad.finishActiveElement();
                        
                        long startT = SystemClock.uptimeMillis();
                        mSavePath = null;
                        try
                        {
                            mSavePath = PaintPadActivity.this.paintPad.exportImagePath();
                        } catch (Throwable e)
                        {
                            e.printStackTrace();
                        }
                        
                        if (!TextUtils.isEmpty(PaintPadActivity.this.mSavePath))
                        {
                            ImageFileUtil.notifyImageSaved(PaintPadActivity.this, PaintPadActivity.this.mSavePath);
                            
                            Log.i("PaintPadActivity:kross", "save cast: " + (SystemClock.uptimeMillis() - startT));
                            
                            // The result goes out as message 2, so MessageHandler handles it on a
                            // later pass of the main loop. sourceFile comes from the last image
                            // load.
                            Message msg = messageHandler.obtainMessage(2);
                            Bundle data = new Bundle();
                            data.putString("KEY_SRC_IMAGE_PATH", sourceFile.getAbsolutePath());
                            data.putString("KEY_RESULT_IMAGE_PATH", mSavePath);
                            msg.setData(data);
                            msg.sendToTarget();
                        }
                    }
                    break;
                case R.id.sdk_paintpad_iv_tool_mosaic:
                case R.id.sdk_paintpad_iv_tool_text:
                case R.id.sdk_paintpad_tool_line:
                case R.id.sdk_paintpad_tool_rect:
                case R.id.sdk_paintpad_iv_tool_arrow:
                case R.id.sdk_paintpad_iv_tool_circle:
                    // mosaicMode is cleared for every brush and set again only for mosaic. A tap
                    // changes currentTool and the selected marker only. The new tool reaches
                    // PaintPad when the confirm view or the toolbox background applies it.
                    mosaicMode = false;
                    switch (v.getId())
                    {
                        case R.id.sdk_paintpad_iv_tool_mosaic:
                            currentTool = 8;
                            mosaicMode = true;
                            break;
                        case R.id.sdk_paintpad_iv_tool_text:
                            currentTool = 6;
                            break;
                        case R.id.sdk_paintpad_tool_line:
                            currentTool = 7;
                            break;
                        case R.id.sdk_paintpad_iv_tool_circle:
                            currentTool = 2;
                            break;
                        case R.id.sdk_paintpad_tool_rect:
                            currentTool = 3;
                            break;
                        case R.id.sdk_paintpad_iv_tool_arrow:
                            currentTool = 5;
                            break;
                        default:
                            break;
                    }
                    
                    // Every brush-row child, including crop, is unmarked before the tapped one is
                    // marked.
                    for (int i = 0; i < brushTypeGroup.getChildCount(); i++)
                    {
                        brushTypeGroup.getChildAt(i).setSelected(false);
                    }
                    
                    v.setSelected(true);
                    break;
                
                case R.id.sdk_paintpad_tv_load_image:
                    pickImage();
                    break;
                
                case R.id.sdk_paintpad_tool_blue:
                case R.id.sdk_paintpad_tool_red:
                case R.id.sdk_paintpad_tool_yellow:
                case R.id.sdk_paintpad_tool_black:
                case R.id.sdk_paintpad_tool_white:
                    // The first tap on any swatch only opens the row; a tap while the row is open
                    // picks that swatch. The pick goes straight to PaintPad only when a shape is
                    // selected; otherwise it waits until the tool is applied.
                    if (colorsExpanded == false)
                    {
                        expandColorTools();
                    } else
                    {
                        PaintToolItemView colorTool = (PaintToolItemView)v;
                        redToolView.color = colorTool.color;
                        currentColor = colorTool.color;
                        currentFillColor = colorTool.fillColor;
                        redToolView.invalidate();
                        
                        if (paintPad.getCurrentSelectedElement() != null)
                        {
                            applyColor(true);
                        }
                        
                        collapseColorTools();
                    }
                    break;
                case R.id.sdk_paintpad_tool_jumbo:
                case R.id.sdk_paintpad_tool_big:
                case R.id.sdk_paintpad_tool_mid:
                case R.id.sdk_paintpad_tool_small:
                case R.id.sdk_paintpad_tool_tiny:
                    // Works like the color row: the first tap opens the row, the next tap picks.
                    // Presets come from Config by field name, and the mid button maps to NORMAL.
                    // currentBorderWidth follows the preset, so a later applySize matches it back
                    // to the same preset.
                    if (sizesExpanded == false)
                    {
                        expandSizeTools();
                    } else
                    {
                        switch (v.getId())
                        {
                            case R.id.sdk_paintpad_tool_big:
                                currentSize = ((Config.Size)ReflecterHelper.getStaticProperty(Config.class.getName(), "BIG"));
                                currentBorderWidth = PaintPadActivity.this.currentSize.borderWidth;
                                break;
                            
                            case R.id.sdk_paintpad_tool_jumbo:
                                currentSize = ((Config.Size)ReflecterHelper.getStaticProperty(Config.class.getName(),
                                        "JUMBO"));
                                
                                currentBorderWidth = currentSize.borderWidth;
                                break;
                            
                            case R.id.sdk_paintpad_tool_mid:
                                
                                currentSize = ((Config.Size)ReflecterHelper.getStaticProperty(Config.class.getName(),
                                        "NORMAL"));
                                
                                currentBorderWidth = currentSize.borderWidth;
                                break;
                            case R.id.sdk_paintpad_tool_small:
                                
                                currentSize = ((Config.Size)ReflecterHelper.getStaticProperty(Config.class.getName(),
                                        "SMALL"));
                                
                                currentBorderWidth = currentSize.borderWidth;
                                break;
                            case R.id.sdk_paintpad_tool_tiny:
                                currentSize = ((Config.Size)ReflecterHelper.getStaticProperty(Config.class.getName(), "TINY"));
                                
                                currentBorderWidth = currentSize.borderWidth;
                                break;
                            
                            default:
                                break;
                        }
                        
                        sizeToolView.dotRadius = currentSize.dotRadius;
                        sizeToolView.invalidate();
                        
                        // All size buttons are unmarked here; expandSizeTools marks the current
                        // one again the next time the row opens.
                        for (int i = 0; i < sizeGroup.getChildCount(); i++)
                        {
                            sizeGroup.getChildAt(i).setSelected(false);
                            sizeGroup.getChildAt(i).invalidate();
                        }
                        
                        if (paintPad.getCurrentSelectedElement() != null)
                        {
                            applySize(true);
                        }
                        
                        collapseSizeTools();
                    }
                    break;
                case R.id.sdk_paintpad_tool_crop:
                    startCrop();
                    break;
            }
        }
    }
    
    protected CropTool cropTool;
    protected View cropBar;
    protected TextView cropResetView;
    
    /**
     * The reset label starts dimmed at 0.6 alpha. onCropChanged brightens and enables it once the
     * crop matrix differs from where it started.
     */
    private void initCropViews()
    {
        cropTool = (CropTool)this.findViewById(R.id.sdk_paintpad_crop);
        cropBar = this.findViewById(R.id.sdk_paintpad_crop_bar);
        cropResetView = (TextView)this.findViewById(R.id.sdk_paintpad_cp_reset);
        cropResetView.setAlpha(0.6f);
        this.findViewById(R.id.sdk_paintpad_cp_rotate).setOnClickListener(cropClickListener);
        this.findViewById(R.id.sdk_paintpad_cp_close).setOnClickListener(cropClickListener);
        this.findViewById(R.id.sdk_paintpad_cp_reset).setOnClickListener(cropClickListener);
        this.findViewById(R.id.sdk_paintpad_cp_save).setOnClickListener(cropClickListener);
    }
    
    /**
     * Closes the popup, renders the current drawing to a bitmap and hands it to CropTool, then
     * swaps the pad for the crop view and its bar. A null render leaves everything as it was. A
     * saved crop replaces PaintPad's source bitmap through onCropped.
     */
    private void startCrop()
    {
        hidePopupTools();
        Bitmap bmp = paintPad.renderExportBitmap();
        
        if (bmp != null)
        {
            cropTool.setImage(bmp, new CropTool.CropCallback()
            {
                @Override
                public void onCropped(Bitmap bitmap)
                {
                    paintPad.setSourceBitmap(bitmap);
                }
                
                @Override
                public void onCropChanged()
                {
                    cropResetView.setAlpha(cropTool.hasMatrixChanged() ? 1f : 0.6f);
                    cropResetView.setEnabled(cropTool.hasMatrixChanged());
                }
            });
            paintPad.setVisibility(View.INVISIBLE);
            cropTool.setVisibility(View.VISIBLE);
            cropBar.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * After cancel or crop, the swap back to the pad is posted on messageHandler to run 200 ms
     * later. Each id is tested in its own if, and a click carries one id, so one branch runs.
     */
    View.OnClickListener cropClickListener = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            final int id = v.getId();
            
            if (id == R.id.sdk_paintpad_cp_rotate)
            {
                cropTool.rotate90();
            }
            
            if (id == R.id.sdk_paintpad_cp_close)
            {
                cropTool.cancel();
                messageHandler.postDelayed(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        paintPad.setVisibility(View.VISIBLE);
                        cropTool.setVisibility(View.INVISIBLE);
                        cropBar.setVisibility(View.GONE);
                    }
                }, 200);
            }
            
            if (id == R.id.sdk_paintpad_cp_save)
            {
                cropTool.crop();
                
                messageHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        paintPad.setVisibility(View.VISIBLE);
                        cropTool.setVisibility(View.INVISIBLE);
                        cropBar.setVisibility(View.GONE);
                    }
                }, 200);
            }
            
            if (id == R.id.sdk_paintpad_cp_reset)
            {
                cropTool.reset();
            }
        }
    };
    
    /**
     * Message codes: 1 finishes; 2 is a finished export carrying both paths; 3 reports an export
     * that was too big; 4 reports a canvas that is too big. Only 2 and 3 clear saving and hide the
     * progress bar.
     */
    public class MessageHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    PaintPadActivity.this.finish();
                    break;
                case 2:
                    saving = false;
                    PaintPadActivity.this.saveProgress.setVisibility(View.GONE);
                    
                    String resultPath = msg.getData().getString("KEY_RESULT_IMAGE_PATH");
                    String srcPath = msg.getData().getString("KEY_SRC_IMAGE_PATH");
                    // With the menu flag set, the source path is not used; the share dialog works
                    // only on the exported file.
                    if (requireMenuWhenSend)
                    {
                        showShareDialog(resultPath);
                    } else
                    {
                        Intent data = new Intent();
                        data.putExtra("KEY_SRC_IMAGE_PATH", srcPath);
                        data.putExtra("KEY_RESULT_IMAGE_PATH", resultPath);
                        
                        PaintPadActivity.this.setResult(RESULT_OK, data);
                        PaintPadActivity.this.finish();
                    }
                    break;
                case 3:
                    saving = false;
                    PaintPadActivity.this.saveProgress.setVisibility(View.GONE);
                    canvasTooBigToast.setText(R.string.sdk_paintpad_error_save_image_too_big);
                    canvasTooBigToast.show();
                    break;
                case 4:
                    canvasTooBigToast.setText(R.string.sdk_paintpad_error_canvas_too_big);
                    canvasTooBigToast.show();
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Actions are added in display order, so the clicked index maps to its Runnable: forward, then
     * save when EnterpriseManager allows it, then cancel. Because save can be absent, cancel is at
     * index 1 or 2. Cancel deletes the exported file, and neither forward nor cancel finishes the
     * activity here.
     */
    private void showShareDialog(final String path)
    {
        final DialogUtil.ActionList actionList = new DialogUtil.ActionList();
        actionList.add(AppUtils.getString(R.string.forward), new Runnable()
        {
            @Override
            public void run()
            {
                forwardPath = path;
                startForwardSelect();
            }
        });
        
        if (EnterpriseManager.isSaveAllowed())
        {
            actionList.add(AppUtils.getString(R.string.common_save_picture), new Runnable()
            {
                @Override
                public void run()
                {
                    saveImageToAlbum(path);
                }
            });
        }
        
        actionList.add(AppUtils.getString(R.string.common_cancel), new Runnable()
        {
            @Override
            public void run()
            {
                deleteImageFile(path);
            }
        });
        
        DialogUtil.showList(this, null, actionList.getKeys(), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                actionList.runAction(which);
            }
        });
    }
    
    /**
     * Opens the forward picker with request code 100, which onActivityResult routes to
     * forwardToContacts. The limit of 1, the masks and the empty title are passed as they are,
     * with the image summary string as the item description.
     */
    private void startForwardSelect()
    {
        String title = "";
        long mask = 0L;
        long excludeMask = 1L;
        int maxLimited = 1;
        SelectFactory.startMsgForwardSelect(this,
                100,
                maxLimited,
                mask,
                excludeMask,
                null,
                title,
                AppUtils.getString(R.string.conversation_summary_image),
                null);
    }
    
    /**
     * On success the activity returns RESULT_OK with no data and closes. On failure it stays open
     * and shows a failure Toast.
     */
    private void saveImageToAlbum(String path)
    {
        if (ImageUtils.copyToAlbum(path))
        {
            ToastUtil.show(AppUtils.getString(R.string.image_save_to_album), Toast.LENGTH_LONG);
            setResult(RESULT_OK);
            finish();
        } else
        {
            ToastUtil.show(AppUtils.getString(com.tencent.R.string.fail_save_to_album), Toast.LENGTH_LONG);
        }
    }
    
    private void deleteImageFile(String path)
    {
        FileUtil.deleteFile(path);
    }
    
    /**
     * Sends the exported image to the picked contacts. Items of type 1 are users collected for
     * conversation creation, type 3 items are sent to at once by item id, and other types are
     * skipped. The activity finishes only after at least one send succeeds.
     */
    public void forwardToContacts(final Intent data)
    {
        if (data == null || TextUtils.isEmpty(forwardPath))
        {
            return;
        }
        final ContactItem[] items = SelectFactory.getSelectedContactItems(data);
        final int opType = SelectFactory.getForwardOpType(data);
        
        if (items == null || items.length < 1)
        {
            LogUtil.warn("PaintPadActivity", "doForward null or empty items");
            return;
        }
        
        forwardSent = false;
        final List<User> userList = new ArrayList<>();
        for (int i = 0; i < items.length; i++)
        {
            switch (items[i].mType)
            {
                case 1:
                    userList.add(items[i].mUser);
                    break;
                case 3:
                    boolean userSent = MessageManager.getInstance().sendImage(items[i].getItemId(), forwardPath);
                    forwardSent = (forwardSent || userSent);
                    break;
                default:
                    break;
            }
        }
        
        // With no users, only the direct sends count. If none of them succeeded, nothing more
        // happens and the screen stays open.
        if (AppUtils.isEmpty(userList))
        {
            if (forwardSent)
            {
                ToastUtil.showRes(R.string.has_sent, Toast.LENGTH_LONG);
                setResult(RESULT_OK);
                finish();
            }
            return;
        }
        
        // opType 0 or -1 creates one conversation holding all the users. Any other value creates a
        // separate conversation for each user.
        if (opType == 0 || opType == -1)
        {
            User[] users = userList.toArray(new User[userList.size()]);
            ConversationEngine.getInstance().createConversation(users, new ICommonConversationOperateCallback()
            {
                @Override
                public void onResult(int errorCode, Conversation conversation, String errorMsg)
                {
                    // Error codes 0 and 6 both go on to send into the returned conversation; any
                    // other code shows the network Toast.
                    if (errorCode == 0 || errorCode == 6)
                    {
                        if (conversation != null)
                        {
                            boolean userSent = MessageManager.getInstance()
                                    .sendImage(ConversationItem.getConversationId(conversation), forwardPath);
                            forwardSent = (forwardSent || userSent);
                        }
                    } else
                    {
                        ToastUtil.showRes(R.string.toast_no_network, Toast.LENGTH_LONG);
                    }
                    
                    if (forwardSent)
                    {
                        ToastUtil.showRes(R.string.has_sent, Toast.LENGTH_LONG);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        } else
        {
            // doneCount is a one-element array so that the anonymous callbacks can increment a
            // shared counter. With three users, the third callback to arrive is the one that
            // checks forwardSent.
            final int[] doneCount = new int[1];
            for (int i = 0; i < userList.size(); i++)
            {
                User[] users = new User[1];
                users[0] = userList.get(i);
                ConversationEngine.getInstance().createConversation(users, new ICommonConversationOperateCallback()
                {
                    @Override
                    public void onResult(int errorCode, Conversation conversation, String errorMsg)
                    {
                        if (errorCode == 0 || errorCode == 6)
                        {
                            if (conversation != null)
                            {
                                boolean userSent = MessageManager.getInstance().sendImage(
                                        ConversationItem.getConversationId(conversation), forwardPath);
                                forwardSent = (forwardSent || userSent);
                            }
                        } else
                        {
                            ToastUtil.showRes(R.string.toast_no_network, Toast.LENGTH_LONG);
                        }
                        
                        // Only the callback that arrives last may finish the activity, and
                        // only if some send succeeded.
                        if (++doneCount[0] == userList.size() && forwardSent)
                        {
                            ToastUtil.showRes(R.string.has_sent, Toast.LENGTH_LONG);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }
        }
    }
}
