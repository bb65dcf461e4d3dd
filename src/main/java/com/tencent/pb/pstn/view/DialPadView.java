/*
 * Builds a phone dial pad inside this layout. Ten digit buttons feed key events into a number
 * field, and that field drives the contact lookup, the name label, the delete button and the
 * registered callback. onTouch maps each digit touch to a key code and a DTMF tone, and sendKey
 * injects the key into the field. The field's text watchers then reformat the number, notify
 * DialPadCallback and call updateContact. updateContact checks the local contact cache and, for
 * numbers that convert to a mobile number, also asks the department service, whose callback may
 * replace the shown name. The touch and lookup paths share the current contact, the mobile number
 * being searched, the set of pressed buttons and the last touch time.
 */
package com.tencent.pb.pstn.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContext;
import unnamed.ContactData;
import unnamed.ContactLoaderManager;
import unnamed.DialPadCallback;
import unnamed.Logger;
import unnamed.NumberFormattingTextWatcher;
import unnamed.PhoneNumberNormalizer;
import unnamed.PhoneUtils;
import unnamed.SoundVibrateManager;
import unnamed.StringUtils;
import unnamed.TaskExecutors;

/**
 * Acts as the touch listener for the digit keys and as the click and long-click listener for the
 * delete and call buttons; setCallBack has to be called before the text first changes, because the
 * watcher calls the callback directly.
 */
public class DialPadView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private ImageButton callButton;

    private DialPadCallback callListener;
    private List<View> keyButtons = null;
    private ImageButton deleteButton;

    private ViewGroup numberLayout = null;

    /**
     * Digit buttons held down by some pointer; the tone is stopped only once an up or cancel event
     * leaves this set empty.
     */
    private HashSet<View> pressedButtons = null;
    private EditText numberEditText;

    private TextView mName = null;

    /**
     * Time in milliseconds of the previous digit press, or 0 while no digit is held; it is used to
     * skip the tone for presses that come within 100 ms of each other.
     */
    private long lastTouchTime = 0L;

    private ImageButton eightButton;
    private ImageButton fiveButton;
    private ImageButton fourButton;
    private ImageButton nineButton;
    private ImageButton oneButton;
    private ImageButton sevenButton;
    private ImageButton sixButton;
    private ImageButton threeButton;
    private ImageButton twoButton;
    private ImageButton zeroButton;

    /**
     * Assigned on a background thread by initToneManager; until then it is null and playTone and
     * stopTone do nothing.
     */
    private SoundVibrateManager toneManager = null;
    /**
     * Contact found by the local lookup for the current text; the department search callback falls
     * back to it when no user matches.
     */
    private ContactData currentContact = null;

    /**
     * Mobile number whose department search was last started; the async callback compares users
     * against whatever value this holds when the result arrives, and clearContact resets it to
     * empty.
     */
    private String mobileNumber = "";

    public DialPadView(Context context) {
        super(context);
        initToneManager();
        initUI();
    }

    public DialPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initToneManager();
        initUI();
    }

    /**
     * Gets the tone manager off the UI thread, so digits pressed before the assignment lands are
     * entered without a sound.
     */
    private void initToneManager() {
        TaskExecutors.backgroundExecutor.execute(new Runnable() {
            public void run() {
                toneManager = SoundVibrateManager.getInstance();
            }
        });
    }

    /**
     * Looks up setShowSoftInputOnFocus by reflection so the call can be made without linking to it
     * directly; any failure is logged and ignored. The catch does not return, so on Honeycomb and
     * later the field is still made selectable after a reflection failure.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setShowSoftInputOnFocusCompat(TextView textView, boolean show) {
        try {
            Class<?> textViewClass = Class.forName("android.widget.TextView");
            if (textViewClass == null) {
                return;
            }
            Method method = textViewClass.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            if (method == null) {
                return;
            }
            method.invoke(textView, new Object[]{Boolean.valueOf(show)});
        } catch (Exception e) {
            Logger.w("simon", e.toString());
        }
        if (AppContext.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            textView.setTextIsSelectable(true);
        }
    }

    /**
     * A long press on delete empties the field and drops the matched contact; returning true
     * consumes the long press, so no click is delivered for the same gesture.
     */
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.delete_bt:
                setEditText("");
                clearContact();
                break;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initUI() {
        setOrientation(LinearLayout.VERTICAL);

        // Attaches the inflated children directly to this view, which every findViewById call
        // below depends on.
        LayoutInflater.from(getContext()).inflate(R.layout.dial_pad_view, this, true);

        this.numberLayout = ((ViewGroup) findViewById(R.id.number_layout));
        this.numberEditText = ((EditText) this.findViewById(R.id.phoneNumber_edit));

        // Typeface.createFromAsset throws a RuntimeException when the asset is missing, which
        // would abort construction of the view.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-regular.ttf");

        if (numberEditText != null) {
            numberEditText.setTypeface(fontFace);
            // Limits typed input to the dialer's characters plus a comma.
            numberEditText.setKeyListener(new CommaKeyListener());
            // Keeps the soft keyboard from opening on focus, because digits arrive from the pad
            // buttons.
            setShowSoftInputOnFocusCompat(this.numberEditText, false);
            // Registered before the listener below, so it runs first for each change and the
            // listener sees the text after formatting.
            this.numberEditText.addTextChangedListener(new NumberFormattingTextWatcher(0));
            this.numberEditText.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                public void afterTextChanged(Editable editable) {
                    int i = DialPadView.this.numberEditText.getText().length();
                    // The cursor shows only when the caret is inside the text, not at its end: for
                    // "123", caret 1 shows it, caret 3 hides it.
                    if ((DialPadView.this.numberEditText.getSelectionStart() < i) && (i != 0)) {
                        DialPadView.this.numberEditText.requestFocus();
                        DialPadView.this.numberEditText.setCursorVisible(true);
                    } else {
                        DialPadView.this.numberEditText.setCursorVisible(false);
                    }
                    String number = editable.toString();
                    // Passes the field text as shown, including any formatting characters, before
                    // the contact lookup runs.
                    DialPadView.this.callListener.onNumberChanged(number);
                    DialPadView.this.updateContact(number);
                    // Empty text hides delete and drops the matched contact.
                    if (i == 0) {
                        DialPadView.this.deleteButton.setVisibility(View.INVISIBLE);
                        DialPadView.this.clearContact();
                    } else {
                        DialPadView.this.deleteButton.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Before Honeycomb, TYPE_NULL keeps the input method away, and a long press copies the
            // whole number instead; with empty text it returns false, so default long-press
            // handling goes on.
            if (AppContext.getSdkVersion() < Build.VERSION_CODES.HONEYCOMB) {
                numberEditText.setInputType(InputType.TYPE_NULL);
                numberEditText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int length = numberEditText.getText().toString().length();
                        if (length == 0){
                            return false;
                        } else {
                            // Uses the older android.text ClipboardManager, which has only a
                            // plain-text setText.
                            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(numberEditText.getText().toString());
                            return true;
                        }
                    }
                });
            }
        }

        this.oneButton = ((ImageButton) findViewById(R.id.one));
        this.twoButton = ((ImageButton) findViewById(R.id.two));
        this.threeButton = ((ImageButton) findViewById(R.id.three));
        this.fourButton = ((ImageButton) findViewById(R.id.four));
        this.fiveButton = ((ImageButton) findViewById(R.id.five));
        this.sixButton = ((ImageButton) findViewById(R.id.six));
        this.sevenButton = ((ImageButton) findViewById(R.id.seven));
        this.eightButton = ((ImageButton) findViewById(R.id.eight));
        this.nineButton = ((ImageButton) findViewById(R.id.nine));
        this.zeroButton = ((ImageButton) findViewById(R.id.zero));

        // Digits use touch rather than click, so the tone and key fire on finger down and
        // secondary pointers can be routed through onTouch.
        this.oneButton.setOnTouchListener(this);
        this.twoButton.setOnTouchListener(this);
        this.threeButton.setOnTouchListener(this);
        this.fiveButton.setOnTouchListener(this);
        this.fourButton.setOnTouchListener(this);
        this.sixButton.setOnTouchListener(this);
        this.sevenButton.setOnTouchListener(this);
        this.eightButton.setOnTouchListener(this);
        this.nineButton.setOnTouchListener(this);
        this.zeroButton.setOnTouchListener(this);

        this.deleteButton = ((ImageButton) findViewById(R.id.delete_bt));
        // Hidden until there is text to delete; the text watcher and updateContact toggle it
        // afterwards.
        this.deleteButton.setVisibility(View.INVISIBLE);
        this.deleteButton.setOnClickListener(this);
        this.deleteButton.setOnLongClickListener(this);

        this.callButton = ((ImageButton) findViewById(R.id.dial_callbutton_single));
        this.callButton.setOnClickListener(this);

        // 在删除键上向左滑动时清空号码
        final GestureDetector flingDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Coordinates are relative to the delete button, because the detector is fed from its
            // touch listener. The fling must move left by at least half the button's height and
            // end at a y inside the button's visible rect (x is checked only at 0). Example: for a
            // 120 px button, a fling from x=200 to x=130 covers 70 ≥ 60 and clears the field.
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float x = e1.getX();
                float toX = e2.getX();
                float toY = e2.getY();
                Rect deleteRect = new Rect();
                deleteButton.getLocalVisibleRect(deleteRect);
                boolean handled = false;
                if (toX < x && x - toX >= (deleteButton.getHeight() / 2) && deleteRect.contains(0, (int) toY)) {
                    setEditText("");
                    handled = true;
                }
                return handled;
            }
        });

        // Returns false so the button's own click and long-click handling still happen after the
        // detector has seen the event.
        deleteButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                flingDetector.onTouchEvent(event);
                return false;
            }
        });

        mName = ((TextView) findViewById(R.id.name));
        // Hidden until a contact or department user matches.
        mName.setVisibility(View.INVISIBLE);

        initKeyButtons();
    }


    /**
     * The null guard makes repeat calls keep the same list. Order is 1–9 then 0, and
     * findTouchedButton hit-tests secondary pointers in that order. pressedButtons is also created
     * here, and onTouch depends on it.
     */
    private void initKeyButtons() {
        if (this.keyButtons == null) {
            this.keyButtons = new ArrayList(10);

            this.keyButtons.add(this.oneButton);
            this.keyButtons.add(this.twoButton);
            this.keyButtons.add(this.threeButton);
            this.keyButtons.add(this.fourButton);
            this.keyButtons.add(this.fiveButton);
            this.keyButtons.add(this.sixButton);
            this.keyButtons.add(this.sevenButton);
            this.keyButtons.add(this.eightButton);
            this.keyButtons.add(this.nineButton);
            this.keyButtons.add(this.zeroButton);

            this.pressedButtons = new HashSet(3);
        }
    }

    /**
     * KEYCODE_PLUS and KEYCODE_COMMA get only a down event. A RuntimeException
     * from the field is swallowed, and that key is dropped.
     */
    private void sendKey(int keyCode) {
        try {
            numberEditText.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            if (keyCode != KeyEvent.KEYCODE_PLUS && keyCode != KeyEvent.KEYCODE_COMMA)
                numberEditText.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            // Runs the lookup on the field's text after the key has been applied, in addition to
            // the run made by the text watcher when the text changed.
            refreshFromEditText();
        } catch (RuntimeException e) {
        }
    }

    private void refreshFromEditText() {
        updateContact(getEditText());
    }

    /**
     * For non-blank input, the number is filtered to phone characters and looked up as-is, then
     * through stripCountryCode with 11, and the first non-null contact is shown. When the number
     * also converts to a mobile number, the label is hidden while the department service searches.
     * Blank or null input hides delete and clears all contact state.
     */
    private void updateContact(String phoneNumber) {
        if (!StringUtils.isBlankOrNull(phoneNumber)) {
            this.deleteButton.setVisibility(View.VISIBLE);
            phoneNumber = PhoneNumberNormalizer.filterPhoneChars(phoneNumber);
            ContactData contact = ContactLoaderManager.getInstance().findContact(phoneNumber);

            if (contact == null) {
                contact = ContactLoaderManager.getInstance().findContact(PhoneNumberNormalizer.stripCountryCode(phoneNumber, 11));
            }
            showContactName(contact);
            currentContact = contact;
            // 处理公司通讯录来电显示
            mobileNumber = PhoneNumberNormalizer.toChineseMobileNumber(phoneNumber);
            // When this returns null, no department search is made and only the local match stays
            // shown.
            if (mobileNumber != null) {
                mName.setVisibility(View.INVISIBLE);
                IGetUserByIdCallback cb = new IGetUserByIdCallback() {

                    @Override
                    public void onResult(int retCode, User[] users) {


                        // retCode 0 with a non-null array counts as success; any other result
                        // falls through to showing currentContact.
                        if (retCode == 0 && users != null) {
                            if (mobileNumber != null) {
                                for (User user : users) {
                                    try {
                                        // Compares against the mobileNumber field as it is now, so
                                        // a newer number typed during the search decides the
                                        // match. An exception from one user's info is swallowed
                                        // and the scan moves on to the next user.
                                        if (mobileNumber.equals(user.getInfo().mobile) && !PhoneUtils.isEmpty(user.getDisplayName())) {
                                            mName.setText(user.getDisplayName());
                                            mName.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }
                        // 搜索不到，还是显示通信录
                        showContactName(currentContact);
                    }
                };

                // Starts the async search with the mobile number and 1; the label stays hidden
                // until cb runs.
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                        .GetDepartmentService().SearchUserByMobileNumber(mobileNumber, 1, cb);
            }
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
            clearContact();
        }
    }

    /**
     * Resets lookup state after the field is cleared; a pending department callback that finds no
     * user then falls back to a null currentContact and keeps the label hidden.
     */
    private void clearContact() {
        currentContact = null;
        mobileNumber = "";
        if (mName != null) {
            mName.setText("");
            mName.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null contact or a blank display name clears and hides the label rather than showing empty
     * text.
     */
    private void showContactName(ContactData contact) {
        if ((contact == null) || (StringUtils.isBlankOrNull(contact.getDisplayName()))) {
            mName.setText("");
            mName.setVisibility(View.INVISIBLE);
        } else {
            mName.setVisibility(View.VISIBLE);
            mName.setText(contact.getDisplayName());
        }
    }

    public void setCallBack(DialPadCallback callListener) {
        this.callListener = callListener;
    }

    /**
     * Puts the caret at the end of the text as it reads after the watchers ran, which can differ
     * from the argument if formatting changed it.
     */
    public void setEditText(String text) {
        numberEditText.setText(text);

        String str = numberEditText.getText().toString();
        numberEditText.setSelection(str.length());
    }

    /**
     * Unlike setEditText, this puts the caret at the start and shows the cursor.
     */
    public void setEditNumber(String number) {
        numberEditText.setText(number);
        numberEditText.setSelection(0);
        numberEditText.setCursorVisible(true);
    }

    public String getEditText() {
        return numberEditText.getText().toString();
    }

    public EditText getEditTextView() {
        return numberEditText;
    }

    /**
     * For delete, the caret position is read before the key is sent. Example: for "123" with the
     * caret at 1, DEL removes "1", leaving "23", and the caret is then set to 0 in front of "2".
     * The call button passes the field's current text to onDial.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_bt:
                int position = numberEditText.getSelectionStart();
                int j = KeyEvent.KEYCODE_DEL;
                sendKey(j);
                if (position == 1) {
                    numberEditText.setSelection(0);
                }
                break;
            case R.id.dial_callbutton_single:
                this.callListener.onDial(numberEditText.getText().toString());
                return;
            default:
                break;
        }
    }

    /**
     * Secondary pointers are resolved to the button under them; views without a digit id leave key
     * and tone at -1. Returning false lets the ImageButton run its own touch handling as well.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int dtmfTone = -1;
        int key = -1;
        View button = findTouchedButton(v, event);

        if (button != null) {
            int viewId = button == null ? -1 : button.getId();
            switch (viewId) {
                default:
                    break;
                case R.id.one:
                    key = KeyEvent.KEYCODE_1;
                    dtmfTone = 1;
                    break;
                case R.id.two:
                    key = KeyEvent.KEYCODE_2;
                    dtmfTone = 2;
                    break;
                case R.id.three:
                    key = KeyEvent.KEYCODE_3;
                    dtmfTone = 3;
                    break;
                case R.id.four:
                    key = KeyEvent.KEYCODE_4;
                    dtmfTone = 4;
                    break;
                case R.id.five:
                    key = KeyEvent.KEYCODE_5;
                    dtmfTone = 5;
                    break;
                case R.id.six:
                    key = KeyEvent.KEYCODE_6;
                    dtmfTone = 6;
                    break;
                case R.id.seven:
                    key = KeyEvent.KEYCODE_7;
                    dtmfTone = 7;
                    break;
                case R.id.eight:
                    key = KeyEvent.KEYCODE_8;
                    dtmfTone = 8;
                    break;
                case R.id.nine:
                    key = KeyEvent.KEYCODE_9;
                    dtmfTone = 9;
                    break;
                case R.id.zero:
                    key = KeyEvent.KEYCODE_0;
                    dtmfTone = 0;
                    break;
            }

            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    long currentTime = System.currentTimeMillis();
                    // The first press after all keys are released has delay 0 and always plays.
                    // Example: presses at t=1000 and t=1050 while the first is held give 50 ms, so
                    // the second gets no tone but still enters its digit; a press at t=1200 gives
                    // 150 ms and plays.
                    lastTouchTime = lastTouchTime == 0 ? currentTime : lastTouchTime;
                    long delayTime = currentTime - lastTouchTime;
                    lastTouchTime = currentTime;
                    if (dtmfTone != -1 && (Math.abs(delayTime) > 100 || delayTime == 0)) {
                        playTone(dtmfTone);
                    }
                    if (key != -1) {
                        sendKey(key);
                        pressedButtons.add(button);
                        button.setPressed(true);
                    }
                    break;
                default:
                    // Only up, pointer-up and cancel reach this branch's body, since MOVE is
                    // excluded. When the released button was not in the set, for example a pointer
                    // lifted over a different key, every pressed button is released and the set is
                    // cleared.
                    if ((action != MotionEvent.ACTION_DOWN) && (action != MotionEvent.ACTION_MOVE) && (action != MotionEvent.ACTION_POINTER_DOWN)) {
                        button.setPressed(false);
                        if (!pressedButtons.remove(button)) {
                            Iterator<View> iterator = pressedButtons.iterator();
                            while (iterator.hasNext()) {
                                View pressedButton = iterator.next();
                                pressedButton.setPressed(false);
                            }
                            pressedButtons.clear();
                        }
                    }

                    // Once no digit is held, the tone stops and the next press counts as a first
                    // press again.
                    if (pressedButtons.isEmpty()) {
                        lastTouchTime = 0L;
                        stopTone();
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        button.cancelLongPress();
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Pointer-down and pointer-up events (action values 5 and 6) carry a second finger. Its local
     * position is shifted by the primary pointer's raw-minus-local offset: with a view at raw x
     * 300, primary local 20 and raw 320, a second pointer at local 150 maps to 450. The first key
     * button whose global visible rect contains the point is returned. Otherwise the view that got
     * the event is returned, or null if either argument is null.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public View findTouchedButton(View currentButton, MotionEvent event) {
        View buttonClicked = null;
        if ((currentButton != null) && (event != null)) {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            // 多点触控时按指针所在位置找出被按下的键
            if ((action == 5) || (action == 6)) {
                int index = event.getActionIndex();
                int x = (int) (event.getX(index) + event.getRawX() - event.getX());
                int y = (int) (event.getY(index) + event.getRawY() - event.getY());

                for (View tempButton : this.keyButtons) {
                    Rect rect = new Rect();
                    tempButton.getGlobalVisibleRect(rect);

                    if (rect.contains(x, y)) {
                        return tempButton;
                    }

                }
            }
            buttonClicked = currentButton;
        }
        return buttonClicked;
    }

    /**
     * Plays the DTMF tone and a haptic vibration together, only once the manager has been loaded.
     */
    public void playTone(int tone) {
        if (this.toneManager != null) {
            this.toneManager.playTone(tone);
            this.toneManager.vibrateHaptic();
        }
    }

    public void stopTone() {
        if (this.toneManager != null)
            this.toneManager.stopTone();
    }

    /**
     * Copies DialerKeyListener's accepted characters and, when a comma is not among them, prepends
     * one. Example: a base array of N characters becomes N+1 with ',' at index 0. If a comma is
     * found, the loop breaks and the base array is kept unchanged.
     */
    class CommaKeyListener extends DialerKeyListener {
        private char[] acceptedChars = null;

        public CommaKeyListener() {
            this.acceptedChars = super.getAcceptedChars();
            boolean flag = false;
            int i = 0;

            while (true) {
                if (i >= this.acceptedChars.length) {
                    if (!flag) {
                        char[] chars = new char[1 + this.acceptedChars.length];
                        chars[0] = ',';
                        System.arraycopy(this.acceptedChars, 0, chars, 1, this.acceptedChars.length);
                        this.acceptedChars = chars;
                        Logger.d(DialPadView.class.getSimpleName(), "NEW_CHARACTERS:" + String.valueOf(this.acceptedChars));
                    }
                    return;
                }
                if (',' == this.acceptedChars[i]) {
                    flag = true;
                    break;
                }
                i++;
            }
        }

        /**
         * Returning the extended array is what makes the key listener accept commas in the field.
         */
        protected char[] getAcceptedChars() {
            return this.acceptedChars;
        }
    }
}
