/*
 * Runs the verification step of a password sign-in. onCreate picks one of two modes from the
 * intent. If a URL is given, the page becomes a single button that opens the link in a browser.
 * Otherwise it shows the picture code with an input box, a submit button that checks the typed
 * code, and a refresh button that asks for a new picture. onResume registers mListener on the
 * helper held by WtLoginMainActivity. Each callback either keeps the page open with a new picture
 * or ends it through finishWithResult with the service's result.
 */
package com.tencent.wework.accounts.wtlogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

/**
 * The verification-code page of the password login. It shows the picture code (CODE, with its
 * PROMPT) or the verification link (URL) that the sign-in service asked for, sends the typed
 * code back to the service, and returns the service's answer to WtLoginMainActivity: the result
 * code, with ACCOUNT, ERRMSG and USERSIG.
 */
public class WtLoginCodePage extends SuperActivity {
    private String userAccount;
    private ImageView codeImage;
    private EditText codeInput;

    /**
     * Receives the service's answers to the check and refresh calls made from the buttons below;
     * it only hears them while registered in onResume.
     */
    private final WtloginListener mListener = new WtloginListener() {
        @Override
        public void OnCheckPictureAndGetSt(String account, byte[] userInput, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
            util.LOGI("OnCheckPictureAndGetSt ret: " + ret);
            // 2 asks for another code: the new picture replaces the old one and the page stays.
            if (ret == 2) {
                showPicture(WtLoginMainActivity.wtloginHelper.GetPictureData(account));
                codeInput.setText("");
                return;
            }
            // Any other result, success or failure, closes the page and passes ret on as the
            // activity's result code.
            finishWithResult(ret, errMsg, userSigInfo);
        }

        @Override
        public void OnRefreshPictureData(String account, WUserSigInfo userSigInfo, byte[] pictureData, int ret, ErrMsg errMsg) {
            util.LOGI("OnRefreshPictureData ret: " + ret);
            // Only a successful refresh changes the picture; a failed refresh ends the page the
            // same way a failed check does.
            if (ret == 0) {
                showPicture(pictureData);
            } else {
                finishWithResult(ret, errMsg, userSigInfo);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wt_login_code_page_layout);

        Intent intent = getIntent();
        // Kept for every later call to the service and returned in the result bundle.
        userAccount = intent.getStringExtra("ACCOUNT");
        TextView promptView = (TextView) findViewById(R.id.code_prompt);
        codeImage = (ImageView) findViewById(R.id.code_image);
        codeInput = (EditText) findViewById(R.id.code_input);
        Button submitButton = (Button) findViewById(R.id.code_submit);
        Button refreshButton = (Button) findViewById(R.id.code_refresh);

        final String codeUrl = intent.getStringExtra("URL");
        // A non-empty URL wins over a picture code; the early return leaves the input, refresh and
        // submit-code handlers unset.
        if (!TextUtils.isEmpty(codeUrl)) {
            // A link code is passed in a browser; the page only offers to open it.
            promptView.setText(codeUrl);
            codeImage.setVisibility(View.GONE);
            codeInput.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
            submitButton.setText(R.string.wt_login_code_open_link);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(codeUrl)));
                }
            });
            return;
        }

        String prompt = intent.getStringExtra("PROMPT");
        if (!TextUtils.isEmpty(prompt)) {
            promptView.setText(prompt);
        }
        // A missing or undecodable CODE leaves the image view as the layout drew it.
        showPicture(intent.getByteArrayExtra("CODE"));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                // Input that is empty, or only spaces, is refused here and never reaches the
                // service.
                if (code.length() == 0) {
                    codeInput.setError(getString(R.string.wt_login_code_empty));
                    return;
                }
                // The answer arrives later in mListener's OnCheckPictureAndGetSt; nothing is
                // returned from this call.
                WtLoginMainActivity.wtloginHelper.CheckPictureAndGetSt(userAccount, code.getBytes(), new WUserSigInfo());
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WtLoginMainActivity.wtloginHelper.RefreshPictureData(userAccount, new WUserSigInfo());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is shared through WtLoginMainActivity, so the listener is set again on each
        // resume so that this page gets the callbacks rather than whichever screen set one last.
        WtLoginMainActivity.wtloginHelper.SetListener(mListener);
    }

    /**
     * Ignores null or undecodable bytes, so the picture already shown stays when new data cannot
     * be drawn.
     */
    private void showPicture(byte[] picture) {
        if (picture == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (bitmap != null) {
            codeImage.setImageBitmap(bitmap);
        }
    }

    private void finishWithResult(int ret, ErrMsg errMsg, WUserSigInfo userSigInfo) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("ACCOUNT", userAccount);
        bundle.putParcelable("ERRMSG", errMsg);
        bundle.putParcelable("USERSIG", userSigInfo);
        data.putExtras(bundle);
        // setResult comes before finish so the caller receives ret as the result code together
        // with this data.
        setResult(ret, data);
        finish();
    }
}
