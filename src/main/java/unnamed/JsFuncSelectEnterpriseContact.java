/*
 * Backs the page-facing selectEnterpriseContact call and a static entry point with the same
 * purpose: both convert the caller's preselected user and department ids into local ids, choose a
 * department to open the contact picker at, run the picker, and convert the picked items back into
 * id/name lists. In the instance path, invoke validates the bundle, and then sendSelectedContacts
 * opens the picker and replies through callbackSuccess, with fillUserJsonArray building the user
 * entries. The static path, selectEnterpriseContact, carries its progress in a SelectState through
 * nested asynchronous callbacks and hands it to openSelectPicker, which reports to a
 * SelectCallback. Each step starts only when the previous service callback fires, so the chain of
 * callbacks fixes the order of work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.primitives.Longs;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance serves repeated calls. agentId is a field so that the reverse transfer in
 * sendSelectedContacts, which runs later in a callback, uses the id read at the start of the
 * latest invoke.
 */
public class JsFuncSelectEnterpriseContact extends JsApiBase {
    /**
     * Starts at 0 and is overwritten only when agentProvider is non-null. With no provider, every
     * call keeps the last value, which is 0 at first and so fails the agent check below whenever
     * needsAgentConfig() is true.
     */
    private int         agentId;
    /**
     * Cast to Activity when the picker is started, so it must be an Activity for
     * sendSelectedContacts to work.
     */
    private Context     mContext;
    /**
     * May be null; invoke then keeps the previous agentId.
     */
    private AgentConfig agentProvider;

    /**
     * Registers this handler under the name selectEnterpriseContact with the base class, and keeps
     * the context and agent config for later calls.
     */
    public JsFuncSelectEnterpriseContact(JsApiHandler2 jsApiHandler2, Context context, AgentConfig agentProvider) {
        super(jsApiHandler2, "selectEnterpriseContact");
        mContext = context;
        this.agentProvider = agentProvider;
    }

    /**
     * Validates the bundle in a fixed order: agent id, type, fromDepartmentId, mode, then the
     * preselection count in single mode. The first failure sends one error code and returns. Only
     * after all checks pass does it start the asynchronous chain that maps ids and opens the
     * picker. The outer catch turns synchronous failures into sendException, while exceptions
     * inside the later callbacks are handled where they occur.
     */
    @Override
    public void invoke(final JsApiHandler2 jsApiHandler2, final String callbackId, final Bundle bundle) {
        try {
            if (agentProvider != null) {
                agentId = agentProvider.getAgentId();
            }

            LogUtil.info("JSFuncSelectEnterpriseContact", "agent id ", agentId);

            // needsAgentConfig comes from the base class; when it holds, a zero agent id stops the
            // call before any parsing.
            if (needsAgentConfig() && agentId == 0) {
                sendError(callbackId, "need_agent_config");
                return;
            }

            // A page's JSON arrays reach the bundle as string arrays; the lists are read below as
            // JSON text, so an array is written back as its text.
            for (final String key : new String[]{"type", "selectedUserIds", "selectedDepartmentIds"}) {
                // Only String[] values are rewritten. A value already stored as a string is passed
                // to JSON.parseArray unchanged.
                if (bundle.get(key) instanceof String[]) {
                    bundle.putString(key, JSON.toJSONString(bundle.getStringArray(key)));
                }
            }
            final String type = bundle.getString("type");
            try {
                // type must be a JSON array such as ["user","department"]. A missing or
                // unparseable value ends in parameter_type_error, through either the null check or
                // the catch.
                JSONArray typeArray = JSON.parseArray(type);
                if (typeArray == null || (!typeArray.contains("user") && !typeArray.contains("department"))) {
                    sendError(callbackId, "parameter_type_error");
                    return;
                }
                // List.remove drops one occurrence per call, so anything left over is either a
                // foreign entry or a duplicate. For example, ["user","tag"] leaves ["tag"] and
                // ["user","user"] leaves ["user"], and both are rejected.
                typeArray.remove("user");
                typeArray.remove("department");
                if (typeArray.size() > 0) {
                    sendError(callbackId, "parameter_type_error");
                    return;
                }
            } catch (Throwable e) {
                sendError(callbackId, "parameter_type_error");
                return;
            }
            final String fromDepartmentId = bundle.getString("fromDepartmentId");
            // Only the exact strings "-1" and "0" pass; null or any other id is rejected here.
            // Later, "-1" means start at the user's own department and "0" means no start
            // department.
            if (!TextUtils.equals("-1", fromDepartmentId) && !TextUtils.equals("0", fromDepartmentId)) {
                sendError(callbackId, "parameter_fromDepartmentId_error");
                return;
            }
            final String mode = bundle.getString("mode");
            // Exact match only. Any other value, including null, sends parameter_mode_error.
            if (!TextUtils.equals("single", mode) && !TextUtils.equals("multi", mode)) {
                sendError(callbackId, "parameter_mode_error");
                return;
            }
            String[] selectedUserIds;
            // contains works on the raw JSON text of type, which was checked above to hold only
            // user and department entries.
            if (type.contains("user")) {
                try {
                    // Any parse failure, including a missing selectedUserIds, leaves the users as
                    // null instead of failing the call.
                    selectedUserIds = JSON.parseArray(bundle.getString("selectedUserIds")).toArray(new String[0]);
                } catch (Throwable e) {
                    selectedUserIds = null;
                }
            } else {
                selectedUserIds = null;
            }
            String[] convertedIds = null;
            String[] selectedDepartmentIds;
            if (type.contains("department")) {
                try {
                    JSONArray departmentIdArray = JSON.parseArray(bundle.getString("selectedDepartmentIds"));
                    try {
                        // Copying non-string entries, such as numbers, into a String[] throws, and
                        // the catch below retries the copy as Integer values.
                        selectedDepartmentIds = departmentIdArray.toArray(new String[0]);
                    } catch (Throwable e) {
                        // the ids may have been given as numbers
                        final Integer[] integerIds = departmentIdArray.toArray(new Integer[0]);
                        if (integerIds.length <= 0) {
                            selectedDepartmentIds = null;
                        } else {
                            // Each number becomes its decimal string, so [12, 34] becomes ["12",
                            // "34"].
                            convertedIds = new String[integerIds.length];
                            int i = 0;
                            for (final Integer value : integerIds) {
                                convertedIds[i] = value.toString();
                                i++;
                            }
                            selectedDepartmentIds = convertedIds;
                        }
                    }
                } catch (Throwable e) {
                    // A missing or unparseable list lands here. convertedIds is still null then
                    // unless the integer conversion had already started, so the department ids
                    // normally become null.
                    selectedDepartmentIds = convertedIds;
                }
            } else {
                selectedDepartmentIds = null;
            }
            // In single mode, at most one id in total may be preselected. An array holding only ""
            // counts as zero. So users [""] with departments ["7"] gives 0 + 1 and passes, while
            // users ["a"] with departments ["7"] gives 2 and is rejected.
            if (TextUtils.equals("single", mode)) {
                final int userCount = (selectedUserIds != null && selectedUserIds.length == 1 && selectedUserIds[0].equals(""))
                        ? 0 : AppUtils.getArrayLength(selectedUserIds);
                final int departmentCount = (selectedDepartmentIds != null && selectedDepartmentIds.length == 1 && selectedDepartmentIds[0].equals(""))
                        ? 0 : AppUtils.getArrayLength(selectedDepartmentIds);

                if (userCount + departmentCount > 1) {
                    sendError(callbackId, "parameter_selected_ids_error");
                    return;
                }
            }
            // Maps the page-level user and department ids to local ids for the picker, keyed by
            // the handler's scene name and creation time; the slot between them is passed as null.
            // Parse failures inside the callback are swallowed, which leaves the preselection
            // empty or partial but does not stop the picker.
            OpenApiEngine.transferQyhArchNodesToApp(agentId, selectedUserIds, null, selectedDepartmentIds, OpenApiEngine.AppKey.ofAppIdAndCorpId(mJsApiHandler.getSceneName(), mJsApiHandler.getCreateTime()),
                    new ICommonCallback() {
                        @Override
                        public void call(int resultCode, long first, long second, byte[] data) {
                            final ArrayList<Long> vids = new ArrayList<>();
                            final ArrayList<Long> partyIds = new ArrayList<>();
                            try {
                                // The vids gathered by OpenApiEngine and the party ids read below
                                // become the picker's preselected users and departments.
                                WwOpenapi.Vid2UserIdRsp rsp = WwOpenapi.Vid2UserIdRsp.parseFrom(data);
                                OpenApiEngine.collectVidsFromVid2UserIdRsp(rsp, vids);
                                if (rsp.partyidList != null) {
                                    for (final WwOpenapi.PartyId2OpenPartyIdPair partyId2OpenPartyIdPair : rsp.partyidList) {
                                        partyIds.add(partyId2OpenPartyIdPair.partyid);
                                    }
                                }
                            } catch (Throwable e) {
                            }
                            try {
                                // Reads fromDepartmentId again from the bundle held by the
                                // callback. "-1" resolves the user's department; the only other
                                // value that passes validation, "0", opens the picker with no
                                // start department.
                                if (TextUtils.equals("-1", bundle.getString("fromDepartmentId"))) {
                                    // A one-element array, so the value found in this step can be
                                    // read inside the anonymous callback below; -1 means no
                                    // department was found.
                                    final long[] mainDepartmentId = {-1L};
                                    try {
                                        // look up the department flagged with attr 0x10 among the user's departments
                                        final WwUser.UserDepartmentInfo[] userDeptInfoList = AccountManager.getCurrentAccount().getInfo().userDeptInfoList;
                                        if (userDeptInfoList != null) {
                                            // The first matching entry wins, and the loop stops
                                            // there.
                                            for (final WwUser.UserDepartmentInfo userDepartmentInfo : userDeptInfoList) {
                                                if ((userDepartmentInfo.attr & 0x10) == 0x10) {
                                                    mainDepartmentId[0] = userDepartmentInfo.partyid;
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
                                    // Loads the current account's departments and picks the start
                                    // department asynchronously. The return after this call leaves
                                    // the rest of the work to that callback.
                                    departmentService.GetUserDepartments(AccountManager.getCurrentAccount(), new IGetUserDepartmentsCallback() {
                                                @Override
                                                public void onResult(int code, final Department[] departments) {
                                                    Department department = null;
                                                    if (code == 0 && departments != null && departments.length > 0) {
                                                        // Labelled block: a remoteId match breaks out past
                                                        // the reset below. Without a match, department is
                                                        // reset to null and the first listed department is
                                                        // used instead.
                                                        findDepartment:
                                                        {
                                                            if (mainDepartmentId[0] > 0L) {
                                                                for (int j = 0; j < departments.length; j++) {
                                                                    if (departments[j].getInfo().remoteId == mainDepartmentId[0]) {
                                                                        department = departments[j];
                                                                        break findDepartment;
                                                                    }
                                                                }
                                                            }
                                                            department = null;
                                                        }
                                                        if (department == null) {
                                                            department = departments[0];
                                                        }
                                                        final String currentType = bundle.getString("type");
                                                        // If users may be picked, or the department has
                                                        // children, the picker opens at that department. A
                                                        // department-only request on a department without
                                                        // children instead opens at its parent, looked up by
                                                        // parentDepartmentRemoteId, or with no start
                                                        // department if that lookup returns nothing.
                                                        if (currentType == null || currentType.contains("user") || department == null || department.getChildDepartmentsCount() > 0) {
                                                            sendSelectedContacts(callbackId, department, Longs.toArray(partyIds), Longs.toArray(vids), bundle);
                                                        } else {
                                                            departmentService.getDepartmentsByIds(new long[]{department.getInfo().parentDepartmentRemoteId}, new IGetChildDepartmentsCallback() {
                                                                        @Override
                                                                        public void onResult(int parentCode, final Department[] parentDepartments) {
                                                                            sendSelectedContacts(callbackId, (parentDepartments != null && parentDepartments.length > 0) ? parentDepartments[0] : null, Longs.toArray(partyIds), Longs.toArray(vids), bundle);
                                                                        }
                                                                    });
                                                            // Leaves the picker to the parent lookup's callback
                                                            // so it is not also opened here.
                                                            return;
                                                        }
                                                    } else {
                                                        // A failed or empty department lookup opens the
                                                        // picker with no start department.
                                                        sendSelectedContacts(callbackId, department, Longs.toArray(partyIds), Longs.toArray(vids), bundle);
                                                    }

                                                }
                                            });
                                    // Without this return the picker would be opened a second time
                                    // by the call below.
                                    return;
                                }
                                // The "0" case: no start department.
                                sendSelectedContacts(callbackId, null, Longs.toArray(partyIds), Longs.toArray(vids), bundle);
                            } catch (Throwable e) {
                                // Failures here are only logged; no error is sent to the page.
                                LogUtil.logWithThrowable(Log.INFO, "JSFuncSelectEnterpriseContact", e.getMessage(), e);
                            }
                        }
                    });
        } catch (Exception e) {
            // Covers only exceptions thrown before the asynchronous transfer takes over.
            sendException(callbackId);
        }
    }

    /**
     * Opens the picker for the instance path and replies to the page. includeExternalContact is
     * validated here, not in invoke, so its error reaches the page only after the id transfer has
     * finished. The picked items are transferred back with the same agentId and app key, and the
     * reply carries userList and departmentList under result.
     */
    private void sendSelectedContacts(final String callbackId, Department selectedDepartment, long[] selectedPartyIds, long[] selectedVids, Bundle bundle) {
        final boolean multiMode = TextUtils.equals("multi", bundle.getString("mode"));
        final String type = bundle.getString("type");
        // A department whose parentDepartmentRemoteId is 0 is dropped, so the picker gets no start
        // department for it. A department with parent 0 becomes null; one with parent 5 is kept.
        selectedDepartment = ((selectedDepartment == null || selectedDepartment.getInfo().parentDepartmentRemoteId != 0) ? selectedDepartment : null);
        // Absent or null falls back to "0"; only "0" and "1" are accepted.
        final String includeExternal = bundle.getString("includeExternalContact", "0");
        if (!includeExternal.equals("0") && !includeExternal.equals("1")) {
            sendError(callbackId, "parameter_includeExternalContact_error");
            return;
        }
        final boolean externalEnabled = includeExternal.equals("1");
        // Passed to the picker: 0 when external contacts are included, 2 when they are not.
        final int externalFlag = externalEnabled ? 0 : 2;
        // picker flags depend on whether users, departments or both are requested
        int flag = 8;
        if (externalEnabled) {
            if (type == null || type.contains("user")) {
                if (type != null && !type.contains("department")) {
                    flag = 16;
                } else {
                    flag = 0;
                }
            }
        } else {
            if (type == null || type.contains("user")) {
                if (type != null && !type.contains("department")) {
                    flag = 32;
                } else {
                    flag = 64;
                }
            }
        }

        // The cast requires mContext to be an Activity.
        SelectFactory.startDepartmentMultiSelect((Activity) mContext, selectedDepartment, multiMode, flag, selectedPartyIds, selectedVids, externalFlag, new SelectFactory.SimpleSelectCallback() {
            @Override
            public void onSelectResult(boolean isCanceled, final ContactItem[] items) {
                // collectItemsByType fills these maps, keyed by local id, and the three id slots
                // in tmpIdsArray. The maps later supply names, avatars and external flags for the
                // converted ids.
                final Map<Long, ContactItem> userItemsMap = new HashMap<>();
                final Map<Long, ContactItem> departmentItemsMap = new HashMap<>();
                final long[][] tmpIdsArray = {
                        new long[0], new long[0], new long[0]
                };

                SelectFactory.collectItemsByType(items, departmentItemsMap, userItemsMap, tmpIdsArray);

                // isCanceled is not read; whenever nothing was collected, the page gets success
                // with null data.
                if (departmentItemsMap.isEmpty() && userItemsMap.isEmpty()) {
                    callbackSuccess(callbackId, null);
                } else {
                    // The id slots are passed in the order 1, 0, 2, the same order
                    // openSelectPicker uses.
                    OpenApiEngine.transferAppArchNodesToQyh(agentId, tmpIdsArray[1], tmpIdsArray[0], tmpIdsArray[2], OpenApiEngine.AppKey.ofAppIdAndCorpId(mJsApiHandler.getSceneName(), mJsApiHandler.getCreateTime()),
                        new ICommonCallback() {
                            @Override
                            public void call(int resultCode, long first, long second, byte[] data) {
                                final org.json.JSONArray userListJsonArray = new org.json.JSONArray();
                                final org.json.JSONArray deptListJsonArray = new org.json.JSONArray();
                                final JSONObject resultJsonObj = new JSONObject();
                                final Map<String, Object> returnAsMap = new HashMap<String, Object>();
                                try {
                                    final WwOpenapi.Vid2UserIdRsp rsp = WwOpenapi.Vid2UserIdRsp.parseFrom(data);
                                    // Entries are emitted only for ids whose local id is among the
                                    // picked items, so ids returned outside the selection are
                                    // skipped.
                                    fillUserJsonArray(rsp, userListJsonArray, userItemsMap);

                                    if (rsp.partyidList != null) {
                                        for (final WwOpenapi.PartyId2OpenPartyIdPair partyId2OpenPartyIdPair : rsp.partyidList) {
                                            if (partyId2OpenPartyIdPair != null && departmentItemsMap.get(partyId2OpenPartyIdPair.partyid) != null) {
                                                final JSONObject jsonobj = new JSONObject();
                                                jsonobj.put("id", StringUtils.bytesToString(partyId2OpenPartyIdPair.openPartyid));
                                                jsonobj.put("name", departmentItemsMap.get(partyId2OpenPartyIdPair.partyid).getDisplayTextWithFlag(false));
                                                deptListJsonArray.put((Object) jsonobj);
                                            }
                                        }
                                    }

                                    // result is put only after both lists are built. An exception
                                    // above leaves returnAsMap empty, and success is still sent
                                    // with that empty map.
                                    resultJsonObj.put("departmentList", deptListJsonArray);
                                    resultJsonObj.put("userList", userListJsonArray);
                                    returnAsMap.put("result", resultJsonObj);
                                } catch (Throwable e) {
                                }
                                callbackSuccess(callbackId, returnAsMap);
                            }
                        }
                    );
                }

            }
        });
    }

    /**
     * Runs the picker for the static path, using the start department and preselection in
     * selectState, and reports to selectCallback. It calls onCancel on cancel, or on an empty pick
     * unless allowClearEmpty is set; otherwise it calls onDone. Unlike sendSelectedContacts, it
     * always passes external flag 2 and uses agent 0 for the reverse transfer.
     */
    private static void openSelectPicker(
            final Activity activity,
            final SelectOptions selectOptions,
            final SelectState selectState,
            final OpenApiEngine.AppKey appKey,
            final SelectCallback selectCallback) {
        final Object logContext = selectOptions.logContext;
        final String mode = selectOptions.mode;
        final boolean multiMode = TextUtils.equals("multi", mode);
        final String type = selectOptions.type;
        // A null type, or one containing both words, gives 64; a type without "user" gives 8; user
        // without department gives 32. For example, ["department"] gives 8 and ["user"] gives 32.
        int flag = 64;
        if (type != null && !type.contains("user")) {
            flag = 8;
        } else if (type != null && !type.contains("department")) {
            flag = 32;
        }

        LogUtil.warn("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "openSelect", logContext, mode, type);
        // Clears a top-level start department, as sendSelectedContacts does; this writes to the
        // shared selectState.
        if (selectState.selectedDepartment != null && selectState.selectedDepartment.getInfo().parentDepartmentRemoteId == 0L) {
            selectState.selectedDepartment = null;
        }
        SelectFactory.startDepartmentMultiSelect(activity, selectState.selectedDepartment, multiMode, flag, selectState.partyIds, selectState.vids, 2, new SelectFactory.SimpleSelectCallback() {
            @Override
            public void onSelectResult(boolean isCanceled, final ContactItem[] items) {
                LogUtil.warn("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "openSelect result", logContext, isCanceled);
                if (isCanceled) {
                    selectCallback.onCancel();
                } else {
                    final Map<Long, ContactItem> departmentItemsMap = new HashMap<>();
                    final Map<Long, ContactItem> userItemsMap = new HashMap<>();
                    final long[][] idsByType = {
                            new long[0], new long[0], new long[0]
                    };

                    SelectFactory.collectItemsByType(items, departmentItemsMap, userItemsMap, idsByType);
                    if (departmentItemsMap.isEmpty() && userItemsMap.isEmpty()) {
                        // With allowClearEmpty, the caller gets the usual result shape with both
                        // lists empty; otherwise an empty pick is reported the same way as a
                        // cancel.
                        if (selectOptions.allowClearEmpty) {
                            final Map<String, Object> emptyResult = new HashMap<>();
                            final JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("departmentList", (Object) new org.json.JSONArray());
                                jsonObject.put("userList", (Object) new org.json.JSONArray());
                            } catch (Exception ex) {
                                LogUtil.warn("JSFuncSelectEnterpriseContact", "openSelect allowClearEmpty mock ret err:", ex);
                            }
                            emptyResult.put("result", jsonObject);
                            selectCallback.onDone(emptyResult);
                        } else {
                            selectCallback.onCancel();
                        }
                    } else {
                        // Uses agent 0 and the caller's appKey, with slots in order 1, 0, 2 as in
                        // sendSelectedContacts.
                        OpenApiEngine.transferAppArchNodesToQyh(0L, idsByType[1], idsByType[0], idsByType[2], appKey, new ICommonCallback() {
                            @Override
                            public void call(int resultCode, long first, long second, byte[] data) {
                                LogUtil.warn("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "TransferAppArchNodes2QYHArchNodes", logContext, resultCode);
                                final org.json.JSONArray userListJsonArray = new org.json.JSONArray();
                                final org.json.JSONArray deptListJsonArray = new org.json.JSONArray();
                                final JSONObject resultJsonObj = new JSONObject();
                                final Map<String, Object> returnAsMap = new HashMap<String, Object>();
                                try {
                                    final WwOpenapi.Vid2UserIdRsp rsp = WwOpenapi.Vid2UserIdRsp.parseFrom(data);
                                    // Users come only from useridList here, without the openid
                                    // list, secret id list or isExternal field that
                                    // fillUserJsonArray handles.
                                    if (rsp.useridList != null) {
                                        for (final WwOpenapi.Vid2UserIdPair vid2UserIdPair : rsp.useridList) {
                                            if (vid2UserIdPair != null && userItemsMap.get(vid2UserIdPair.vid) != null) {
                                                final JSONObject jsonobj = new JSONObject();
                                                jsonobj.put("id", StringUtils.bytesToString(vid2UserIdPair.userid));
                                                jsonobj.put("name", userItemsMap.get(vid2UserIdPair.vid).getDisplayTextWithFlag(false));
                                                jsonobj.put("avatar", userItemsMap.get(vid2UserIdPair.vid).getAvatarUrl());
                                                userListJsonArray.put((Object) jsonobj);
                                            }
                                        }
                                    }

                                    if (rsp.partyidList != null) {
                                        for (final WwOpenapi.PartyId2OpenPartyIdPair partyId2OpenPartyIdPair : rsp.partyidList) {
                                            if (partyId2OpenPartyIdPair != null && departmentItemsMap.get(partyId2OpenPartyIdPair.partyid) != null) {
                                                final JSONObject deptJsonObj = new JSONObject();
                                                deptJsonObj.put("id", StringUtils.bytesToString(partyId2OpenPartyIdPair.openPartyid));
                                                deptJsonObj.put("name", departmentItemsMap.get(partyId2OpenPartyIdPair.partyid).getDisplayTextWithFlag(false));
                                                deptListJsonArray.put((Object) deptJsonObj);
                                            }
                                        }
                                    }
                                    resultJsonObj.put("departmentList", deptListJsonArray);
                                    resultJsonObj.put("userList", userListJsonArray);
                                    returnAsMap.put("result", resultJsonObj);
                                } catch (Throwable e) {
                                    LogUtil.warn("JSFuncSelectEnterpriseContact", "openSelect put result err:", e);
                                }
                                // Called even after a parse failure, in which case the map is
                                // empty and lacks result.
                                selectCallback.onDone(returnAsMap);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Appends one JSON object per returned user whose vid is among the picked items, taking name,
     * avatar and external flag from the matching ContactItem. Entries from openidList come first
     * when present. A non-empty secretUseridList is used instead of useridList, so useridList
     * contributes only when the secret list is empty. A null argument makes it a no-op. An
     * exception stops the filling but keeps the entries already appended.
     */
    private void fillUserJsonArray(final WwOpenapi.Vid2UserIdRsp vid2UserIdRsp, final org.json.JSONArray jsonArray, final Map<Long, ContactItem> contactItemMap) {
        if (vid2UserIdRsp != null && jsonArray != null && contactItemMap != null) {
            try {
                if (!AppUtils.isNullOrEmpty(vid2UserIdRsp.openidList)) {
                    for (final WwOpenapi.Vid2OpenIdPair vid2OpenIdPair : vid2UserIdRsp.openidList) {
                        if (vid2OpenIdPair != null && contactItemMap.get(vid2OpenIdPair.vid) != null) {
                            final JSONObject jSONObj = new JSONObject();
                            jSONObj.put("id", StringUtils.bytesToString(vid2OpenIdPair.openid));
                            LogUtil.debug("JSFuncSelectEnterpriseContact", "openId is ", vid2OpenIdPair);
                            jSONObj.put("name", contactItemMap.get(vid2OpenIdPair.vid).getDisplayTextWithFlag(false));
                            jSONObj.put("avatar", contactItemMap.get(vid2OpenIdPair.vid).getAvatarUrl());
                            jSONObj.put("isExternal", contactItemMap.get(vid2OpenIdPair.vid).isOutFriend());
                            jsonArray.put((Object) jSONObj);
                        }
                    }
                }
                // Secret-list entries carry an openid and the isExternal flag, like openidList
                // entries.
                if (!AppUtils.isNullOrEmpty(vid2UserIdRsp.secretUseridList)) {
                    for (final WwOpenapi.Vid2OpenIdPair secretPair : vid2UserIdRsp.secretUseridList) {
                        if (secretPair != null && contactItemMap.get(secretPair.vid) != null) {
                            final JSONObject jSONObj = new JSONObject();
                            jSONObj.put("id", StringUtils.bytesToString(secretPair.openid));
                            LogUtil.debug("JSFuncSelectEnterpriseContact", "openId is ", secretPair);
                            jSONObj.put("name", contactItemMap.get(secretPair.vid).getDisplayTextWithFlag(false));
                            jSONObj.put("avatar", contactItemMap.get(secretPair.vid).getAvatarUrl());
                            jSONObj.put("isExternal", contactItemMap.get(secretPair.vid).isOutFriend());
                            jsonArray.put((Object) jSONObj);
                        }
                    }
                } else if (vid2UserIdRsp.useridList != null) {
                    // Reached only when secretUseridList is empty; these entries get no isExternal
                    // field.
                    for (final WwOpenapi.Vid2UserIdPair vid2UserIdPair : vid2UserIdRsp.useridList) {
                        if (vid2UserIdPair != null && contactItemMap.get(vid2UserIdPair.vid) != null) {
                            final JSONObject userJsonObj = new JSONObject();
                            userJsonObj.put("id", StringUtils.bytesToString(vid2UserIdPair.userid));
                            userJsonObj.put("name", contactItemMap.get(vid2UserIdPair.vid).getDisplayTextWithFlag(false));
                            userJsonObj.put("avatar", contactItemMap.get(vid2UserIdPair.vid).getAvatarUrl());
                            jsonArray.put((Object) userJsonObj);
                        }
                    }
                }
            } catch (Exception ex) {
                LogUtil.error("JSFuncSelectEnterpriseContact", ex);
            }
        }
    }

    /**
     * Static entry point for callers outside the page bridge. It maps the caller's preselected ids
     * with agent 0, stores the local ids in a fresh SelectState, resolves a start department from
     * fromDepartmentId, and each branch below ends in one openSelectPicker call. Failures inside
     * the later callbacks are logged through ExceptionLog and do not reach selectCallback.
     */
    public static void selectEnterpriseContact(final Activity activity, final SelectOptions selectOptions, final OpenApiEngine.AppKey appKey, final SelectCallback selectCallback) {
        try {
            // Shared by the nested callbacks. partyIds and vids are set before any branch runs,
            // and selectedDepartment is set just before each openSelectPicker call.
            final SelectState selectState = new SelectState();
            OpenApiEngine.transferQyhArchNodesToApp(0L, selectOptions.selectedVids, null, selectOptions.selectedDepartmentIds, appKey, new ICommonCallback() {
                @Override
                public void call(int resultCode, long first, long second, byte[] data) {
                    LogUtil.info("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "TransferQYHArchNodes2AppArchNodes", resultCode);

                    final ArrayList<Long> vidList = new ArrayList<>();
                    final ArrayList<Long> partyIdList = new ArrayList<>();
                    final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();

                    try {
                        // A parse failure leaves both lists as far as they got, possibly empty,
                        // and the picker still opens.
                        final WwOpenapi.UserId2VidRsp userId2VidRsp = WwOpenapi.UserId2VidRsp.parseFrom(data);
                        if (userId2VidRsp.useridList != null) {
                            for (final WwOpenapi.Vid2UserIdPair vid2UserIdPair : userId2VidRsp.useridList) {
                                vidList.add(vid2UserIdPair.vid);
                            }
                        }
                        if (userId2VidRsp.partyidList != null) {
                            for (final WwOpenapi.PartyId2OpenPartyIdPair partyId2OpenPartyIdPair : userId2VidRsp.partyidList) {
                                partyIdList.add(partyId2OpenPartyIdPair.partyid);
                            }
                        }
                    } catch (Throwable e) {
                        ExceptionLog.warn("JSFuncSelectEnterpriseContact", e);
                    }

                    selectState.partyIds = Longs.toArray(partyIdList);
                    selectState.vids = Longs.toArray(vidList);
                    try {
                        // Unlike invoke, any value other than "-1" and "0" is treated as a
                        // department id and mapped below.
                        final String fromDepartmentId = selectOptions.fromDepartmentId;
                        LogUtil.warn("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", fromDepartmentId);
                        if (TextUtils.equals("-1", fromDepartmentId)) {
                            final long[] mainDepartmentId = {-1L};
                            try {
                                // look up the department flagged with attr 0x10 among the user's departments
                                final WwUser.UserDepartmentInfo[] userDeptInfoList = AccountManager.getCurrentAccount().getInfo().userDeptInfoList;
                                if (userDeptInfoList != null) {
                                    for (final WwUser.UserDepartmentInfo userDepartmentInfo : userDeptInfoList) {
                                        if ((userDepartmentInfo.attr & 0x10) == 0x10) {
                                            mainDepartmentId[0] = userDepartmentInfo.partyid;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ExceptionLog.warn("JSFuncSelectEnterpriseContact", e);
                            }
                            departmentService.GetUserDepartments(AccountManager.getCurrentAccount(), new IGetUserDepartmentsCallback() {
                                @Override
                                public void onResult(int code, final Department[] departments) {
                                    LogUtil.debug("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "GetUserDepartments", code);
                                    Department selectedDepartment = null;
                                    if (code == 0 && departments != null && departments.length > 0) {
                                        findDepartment:
                                        {
                                            // Example: with main id 12 and departments whose
                                            // remoteIds are 5 and 12, the second is chosen; with
                                            // main id -1 or no match, the first is chosen.
                                            if (mainDepartmentId[0] > 0L) {
                                                for (int j = 0; j < departments.length; j++) {
                                                    if (departments[j].getInfo().remoteId == mainDepartmentId[0]) {
                                                        selectedDepartment = departments[j];
                                                        break findDepartment;
                                                    }
                                                }
                                            }
                                            selectedDepartment = null;
                                        }
                                        if (selectedDepartment == null) {
                                            selectedDepartment = departments[0];
                                        }
                                        // selectOptions.type is dereferenced without a null check,
                                        // so callers must set it. A department-only request on a
                                        // department without children opens at its parent instead.
                                        if (!selectOptions.type.contains("user") && selectedDepartment != null && selectedDepartment.getChildDepartmentsCount() <= 0) {
                                            departmentService.getDepartmentsByIds(
                                                    new long[]{selectedDepartment.getInfo().parentDepartmentRemoteId},
                                                    new IGetChildDepartmentsCallback() {
                                                        @Override
                                                        public void onResult(int parentCode, final Department[] parentDepartments) {
                                                            selectState.selectedDepartment = ((parentDepartments != null && parentDepartments.length > 0) ? parentDepartments[0] : null);
                                                            JsFuncSelectEnterpriseContact.openSelectPicker(activity, selectOptions, selectState, appKey, selectCallback);
                                                        }
                                                    }
                                            );
                                            return;
                                        }
                                    } else {
                                        // A failed or empty lookup opens the picker with no start
                                        // department.
                                        selectedDepartment = null;
                                    }

                                    selectState.selectedDepartment = selectedDepartment;
                                    JsFuncSelectEnterpriseContact.openSelectPicker(activity, selectOptions, selectState, appKey, selectCallback);
                                }
                            });
                            return;
                        }
                        // "0" opens the picker with no start department.
                        if (TextUtils.equals(fromDepartmentId, "0")) {
                            selectState.selectedDepartment = null;
                            JsFuncSelectEnterpriseContact.openSelectPicker(activity, selectOptions, selectState, appKey, selectCallback);
                        } else {
                            // Maps the given department id to a local party id. Only the first
                            // returned id is used; if none comes back, the picker opens with no
                            // start department.
                            OpenApiEngine.transferQyhArchNodesToApp(0L, null, null, new String[]{fromDepartmentId}, appKey, new ICommonCallback() {
                                @Override
                                public void call(int resultCode, long first, long second, byte[] data) {
                                    LogUtil.debug("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "TransferQYHArchNodes2AppArchNodes 2222", resultCode);
                                    final ArrayList<Long> partyIdList = new ArrayList<>();
                                    try {
                                        final WwOpenapi.UserId2VidRsp userId2VidRsp = WwOpenapi.UserId2VidRsp.parseFrom(data);
                                        if (userId2VidRsp.partyidList != null) {
                                            for (final WwOpenapi.PartyId2OpenPartyIdPair partyId2OpenPartyIdPair : userId2VidRsp.partyidList) {
                                                partyIdList.add(partyId2OpenPartyIdPair.partyid);
                                            }
                                        }
                                    } catch (Throwable e) {
                                        ExceptionLog.warn("JSFuncSelectEnterpriseContact", e);
                                    }
                                    if (partyIdList.size() <= 0) {
                                        selectState.selectedDepartment = null;
                                        JsFuncSelectEnterpriseContact.openSelectPicker(activity, selectOptions, selectState, appKey, selectCallback);
                                    } else {
                                        departmentService.getDepartmentsByIds(new long[]{partyIdList.get(0)}, new IGetChildDepartmentsCallback() {
                                            @Override
                                            public void onResult(int code, final Department[] departments) {
                                                // An empty lookup also leaves the start department
                                                // null.
                                                selectState.selectedDepartment = ((departments != null && departments.length > 0) ? departments[0] : null);
                                                JsFuncSelectEnterpriseContact.openSelectPicker(activity, selectOptions, selectState, appKey, selectCallback);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        ExceptionLog.warn("JSFuncSelectEnterpriseContact", e);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when starting the first transfer throws; the later asynchronous steps
            // never call onFail.
            LogUtil.warn("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", e);
            selectCallback.onFail();
        }
    }

    /**
     * Mutable holder passed from selectEnterpriseContact's callbacks to openSelectPicker. The
     * private constructor still lets the enclosing class create it.
     */
    static class SelectState {
        Department selectedDepartment;
        /**
         * Local party ids used as the picker's preselected departments.
         */
        long[]     partyIds;
        /**
         * Local user ids used as the picker's preselected users.
         */
        long[]     vids;

        private SelectState() {}
    }

    /**
     * openSelectPicker ends with onCancel or onDone; onFail comes only from the synchronous catch
     * in selectEnterpriseContact.
     */
    public interface SelectCallback {
        void onCancel();

        /**
         * The map holds result, a JSONObject with departmentList and userList, or is empty when
         * the reply could not be parsed.
         */
        void onDone(Map<String, Object> p0);

        void onFail();
    }

    /**
     * Input to selectEnterpriseContact, read again by openSelectPicker.
     */
    public static class SelectOptions {
        /**
         * When true, an empty pick reports onDone with two empty lists instead of onCancel.
         */
        public boolean allowClearEmpty;
        /**
         * "-1" starts at the user's department, "0" at no department, and any other value is
         * mapped as a department id.
         */
        public String  fromDepartmentId;
        public String[] selectedDepartmentIds;
        /**
         * Only passed to log calls.
         */
        public Object   logContext;
        /**
         * "multi" enables multi-select; any other value, null included, means single.
         */
        public String   mode;
        public String[] selectedVids;
        /**
         * Checked with contains for "user" and "department"; it must be non-null on the "-1" path.
         */
        public String   type;

        public SelectOptions() {
            this.allowClearEmpty = false;
        }
    }
}
