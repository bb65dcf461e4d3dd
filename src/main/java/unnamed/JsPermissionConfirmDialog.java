/*
 * Confirmation dialog asking whether an app may be given a permission scope. create sets the
 * layout, the accept and reject buttons, the title and the AuthInfo. When the content is inflated,
 * the app's details are requested by appId through the open-API service, and the asynchronous
 * reply is parsed into an AppInfo and bound to the name, icon and scope views.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.zhengwu.wuhan.R;

public class JsPermissionConfirmDialog extends CustomConfirmDialog {

    /**
     * 传入需要访问的应用
     *
     * @param context       上下文
     * @param jsPermissionInfo  适用于需要传入scope的格式
     * @param doOnClicked
     * @return
     */
    public static JsPermissionConfirmDialog create(
            Context context, AuthInfo jsPermissionInfo, DialogInterface.OnClickListener doOnClicked) {

        JsPermissionConfirmDialog dialog = new JsPermissionConfirmDialog(context);

        dialog.setContentLayoutId(R.layout.dialog_js_permission_confirm);

        // Both buttons share doOnClicked, so the listener tells accept from reject by the which
        // argument of DialogInterface.OnClickListener.
        dialog.setPositiveButton(context.getString(com.tencent.R.string.login_accept_button), doOnClicked);
        dialog.setNegativeButton(context.getString(com.tencent.R.string.login_reject_button), doOnClicked);

        dialog.setCanceledOnTouchOutside(true);

        // The title is app_name followed directly by auth_title, with no separator.
        String title = context.getString(moai.ocr.R.string.app_name) + context.getString(R.string.auth_title);

        dialog.setTitle(title);

        // AuthInfo must be set before inflateContent runs, since that reads appId from it.
        dialog.setAuthInfo(jsPermissionInfo);

        return dialog;
    }
    /**
     * 传入授权信息
     */
    private AuthInfo authInfo;
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public JsPermissionConfirmDialog(Context context) {
        super(context);
    }

    private TextView appNameView;
    private TextView scopeView;
    private ImageView mAppIcon;

    private AppInfo appItem;

    /**
     * appId picks the app whose details are loaded; scope picks the request text in bindAppInfo.
     */
    public static class AuthInfo {
        public long appId;      // 授权的appId
        public int scope;      // 授权的范围
    }

    @Override
    public void inflateContent() {
        mAppIcon = (ImageView) findViewById(R.id.dialog_authorized_app_icon);

        appNameView = (TextView) findViewById(R.id.dialog_authorized_app_name_info);
        scopeView = (TextView) findViewById(R.id.dialog_authorized_apply_authorized_name);

        // Without AuthInfo no request is sent and the views keep their layout defaults.
        if(null == authInfo) {
            LogUtil.log(Log.ERROR, JsPermissionConfirmDialog.class.getSimpleName(), "authInfo is null. ");
            return;
        }

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService()
                .GetNewOneCorpAppDetailByAppId(authInfo.appId, new ICommonDataCallback() {
            @Override
            public void onResult(byte[] data) {
                try {

                    // A null or empty reply leaves appItem unset and the views unchanged.
                    if(null == data || data.length <= 0) {
                        LogUtil.log(Log.ERROR, JsPermissionConfirmDialog.class.getSimpleName(), "getCorpAppDetail failed. ");
                        return;
                    }

                    WwOpenapi.WSNewCorpAppDetail appDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(data);

                    // 设置当前展示的信息
                    appItem = OpenApiEngine.buildAppItem(appDetail);

                    bindAppInfo();

                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 绑定应用信息
     */
    private void bindAppInfo() {
        // Guards against binding before any detail has arrived.
        if(null == appItem) {
            LogUtil.log(Log.ERROR, JsPermissionConfirmDialog.class.getSimpleName(), "appItem is null. ");
            return;
        }

        String applyAuthRequestTips = String.format(
                mContext.getString(com.tencent.R.string.login_auth_request_tips), appItem.appName);
        appNameView.setText(applyAuthRequestTips);

        String logoUrl = appItem.iconUrl;

        ImageEngineHolder.getEngine().loadWithCache(AppUtils.appContext, logoUrl, -1, false, mAppIcon, null);

        // 设置提示内容
        String text = "";
        // Scopes 0, 1 and 2 each pick a fixed string; any other value leaves text empty, which
        // clears scopeView.
        switch (authInfo.scope) {
            case 0 :
                text = mContext.getString(R.string.login_auth_step);
                break;
            case 1 :
                text = mContext.getString(R.string.login_auth_contacts);
                break;
            case 2:
                text = mContext.getString(R.string.login_auth_calender);
                break;

            default:
                break;
        }

        scopeView.setText(text);
    }



}
