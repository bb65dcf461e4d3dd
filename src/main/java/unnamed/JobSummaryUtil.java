/*
 * Opens the job summary web pages for leader and super-admin messages. Each open method gathers
 * the used and unused vids and resolves them to users asynchronously, dropping users hidden in the
 * organization structure. A show method then turns the message into JSON. A background task loads
 * the matching HTML template, puts the JSON and the current language into its placeholders and
 * writes the result to a data file. Back on the main thread, it opens that file in the job summary
 * web activity.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.jobsummary.JobSummaryJsWebActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobSummaryUtil {
    private static ArrayList<Long> sVidList = null;

    /**
     * A null message does nothing. With no vids the page opens at once without users; otherwise it
     * opens from the lookup callback, with null users if the lookup failed or returned nothing.
     */
    public static void openSuperAdminSummary(final WwRichmessage.JobSummarySuperAdminMsg superAdminMsg) {
        if (superAdminMsg == null) {
            return;
        }

        // usevids are added first, then unusevids, so a vid present in both lists is queried
        // twice.
        ArrayList<Long> vidList = new ArrayList<>();
        if (superAdminMsg.usevids != null) {
            appendVids(vidList, superAdminMsg.usevids);
        }
        if (superAdminMsg.unusevids != null) {
            appendVids(vidList, superAdminMsg.unusevids);
        }
        if (vidList.size() > 0) {
            queryUsers(vidList, new UsersCallback() {

                @Override
                public void onUsersLoaded(
                        HashMap<Long, User> users) {
                    // Runs whenever the lookup reports back, with null users on failure.
                    showSuperAdminPage(superAdminMsg, users);
                }
            });
        } else {
            showSuperAdminPage(superAdminMsg, null);
        }
    }

    /**
     * Same flow as openSuperAdminSummary, for the leader message and page.
     */
    public static void openLeaderSummary(final WwRichmessage.JobSummaryLeaderMsg leaderMsg) {
        if (leaderMsg == null) {
            return;
        }

        ArrayList<Long> vidList = new ArrayList<>();
        if (leaderMsg.usevids != null) {
            appendVids(vidList, leaderMsg.usevids);
        }
        if (leaderMsg.unusevids != null) {
            appendVids(vidList, leaderMsg.unusevids);
        }
        if (vidList.size() > 0) {
            queryUsers(vidList, new UsersCallback() {

                @Override
                public void onUsersLoaded(
                        HashMap<Long, User> users) {
                    showLeaderPage(leaderMsg, users);
                }
            });
        } else {
            showLeaderPage(leaderMsg, null);
        }
    }

    /**
     * Does nothing for a null list or a null or empty array; otherwise it adds each vid, boxed, in
     * array order.
     */
    private static void appendVids(ArrayList<Long> vidList, long[] vids) {
        if (vidList == null || vids == null || vids.length <= 0) {
            return;
        }
        for (long vid : vids) {
            vidList.add(vid);
        }
    }

    /**
     * Returns without ever calling back for a null callback or an empty list, so callers must
     * check the size first, as both open methods do.
     */
    private static void queryUsers(ArrayList<Long> vidList, final UsersCallback callback) {
        if (callback == null || vidList == null || vidList.size() <= 0) {
            return;
        }
        long[] vids = new long[vidList.size()];
        for (int i = 0; i < vidList.size(); i++) {
            vids[i] = vidList.get(i);
        }
        UserManager.getUsersByIdWithScene(vids, 4, 0L, new IGetUserByIdCallback() {

            @Override
            public void onResult(int errCode, User[] users) {
                // A nonzero error code, a null result or an empty result all report null, so the
                // page shows without user entries.
                if (errCode != 0 || users == null || users.length <= 0) {
                    callback.onUsersLoaded(null);
                } else {
                    HashMap<Long, User> usersMap = new HashMap<>();
                    for (User user : users) {
                        // Users hidden in the organization structure are left out of the map, so
                        // buildUserArray skips their vids.
                        if (!DepartmentService.getDepartmentService().IsUserHiddenInArch(user)) {
                            // Keyed by remote id, which buildUserArray looks up with each vid.
                            usersMap.put(user.getRemoteId(), user);
                        } else {
                            LogUtil.w("JobSummaryUtil", "doQueryContacts DepartmentService.getDepartmentService().IsUserHiddenInArch", user.getRemoteId());
                        }
                    }
                    callback.onUsersLoaded(usersMap);
                }
            }
        });
    }
    
    /**
     * Receives the vid-to-user map, or null when the lookup failed or returned no users.
     */
    interface UsersCallback {
        void onUsersLoaded(HashMap<Long, User> users);
    }

    /**
     * The JSON is built inside a try block. If a put or a field access throws, the stack trace is
     * printed and whatever was added so far is still sent to the page.
     */
    private static void showLeaderPage(WwRichmessage.JobSummaryLeaderMsg leaderMsg, HashMap<Long, User> users) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (WwRichmessage.JobSummaryPartyInfo partyinfo : leaderMsg.partyinfos) {
                JSONObject jsonObjPartyinfo = new JSONObject();
                jsonObjPartyinfo.put("partyname", StringUtils.asString(partyinfo.partyname));
                jsonObjPartyinfo.put("userate", partyinfo.userate);
                jsonArray.put(jsonObjPartyinfo);
            }

            // User arrays are added only when the lookup produced users; a null result from
            // buildUserArray leaves its key out.
            if ((leaderMsg.unusevids != null || leaderMsg.usevids != null) && users != null && users.size() > 0) {
                JSONArray jsonArrayVids = buildUserArray(leaderMsg.usevids, users);
                if (jsonArrayVids != null) {
                    jsonObject.put("usevids", jsonArrayVids);
                }
                JSONArray jsonArrayUnusevids = buildUserArray(leaderMsg.unusevids, users);
                if (jsonArrayUnusevids != null) {
                    jsonObject.put("unusevids", jsonArrayUnusevids);
                }
            }

            jsonObject.put("title", StringUtils.asString(leaderMsg.title));
            jsonObject.put("partyinfos", jsonArray);
            JSONArray jsonArrayUseinfo = new JSONArray();
            // Each use entry becomes an object with timeflag and usecnt, kept in message order.
            for (WwRichmessage.JobSummarySuperAdminUseInfo useinfo : leaderMsg.useinfos) {
                JSONObject jsonObjUseinfo = new JSONObject();
                jsonObjUseinfo.put("timeflag", useinfo.timeflag);
                jsonObjUseinfo.put("usecnt", useinfo.usecnt);
                jsonArrayUseinfo.put(jsonObjUseinfo);
            }
            jsonObject.put("useinfos", jsonArrayUseinfo);
            jsonObject.put("info1", StringUtils.asString(leaderMsg.info1));
            jsonObject.put("info2", StringUtils.asString(leaderMsg.info2));
            jsonObject.put("info3", StringUtils.asString(leaderMsg.info3));
            jsonObject.put("info4", StringUtils.asString(leaderMsg.info4));
            jsonObject.put("partyid", leaderMsg.partyid);
            jsonObject.put("btn_text", StringUtils.asString(leaderMsg.btnText));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Serialized once, before the hop to the background thread, which uses this final string.
        final String jsonStr = jsonObject.toString();
        LogUtil.d("JobSummaryUtil", "JobSummaryUtil.startPage", jsonStr);

        // fill the page template, write it to a local file and open that file
        TaskExecutor.runInBackground(new Runnable() {

            @Override
            public void run() {
                // Runs off the main thread. An empty template skips both the write and the page
                // open.
                String content = ResourceLoader.loadText(AppUtils.appContext, ResourceLoader.leaderTemplate);
                StringBuilder sb = new StringBuilder();
                sb.append(content);
                if (sb.length() > 0) {
                    // Only the first $content$ and the first $language$ are replaced;
                    // StringBuilder.indexOf gives -1 for an absent marker, which leaves the text
                    // unchanged.
                    int indexOf = sb.indexOf("$content$");
                    if (indexOf >= 0) {
                        sb.replace(indexOf, "$content$".length() + indexOf, jsonStr);
                    }

                    indexOf = sb.indexOf("$language$");
                    final String language = ConfigFactory.getLanguage();
                    if (indexOf >= 0) {
                        sb.replace(indexOf, "$language$".length() + indexOf, language);
                    }

                    final String path = FileUtil.getDataPath(ResourceLoader.leaderTemplate);
                    FileUtil.writeStringToFile(sb.toString(), path);
                    TaskExecutor.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            // The activity gets the h5 title and subtitle, the file URL and the
                            // raw message.
                            JobSummaryJsWebActivity.openLeaderSummary(AppUtils.appContext, StringUtils.asString(leaderMsg.h5Title), StringUtils.asString(leaderMsg.h5Subtitle), "file://" + path, leaderMsg, "");
                        }
                    });
                }
            }
        });
    }

    /**
     * Works like showLeaderPage, except that partyinfos is checked for null or empty, no info4 is
     * sent, the JSON is logged at verbose level and the super-admin template is used.
     */
    private static void showSuperAdminPage(WwRichmessage.JobSummarySuperAdminMsg superAdminMsg, HashMap<Long, User> users) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            if (superAdminMsg.partyinfos != null && superAdminMsg.partyinfos.length > 0) {
                for (WwRichmessage.JobSummaryPartyInfo partyinfo : superAdminMsg.partyinfos) {
                    JSONObject jsonObjPartyinfo = new JSONObject();
                    jsonObjPartyinfo.put("partyname", StringUtils.asString(partyinfo.partyname));
                    jsonObjPartyinfo.put("userate", partyinfo.userate);
                    jsonArray.put(jsonObjPartyinfo);
                }
            }

            if ((superAdminMsg.unusevids != null || superAdminMsg.usevids != null) && users != null && users.size() > 0) {
                JSONArray jsonArrayVids = buildUserArray(superAdminMsg.usevids, users);
                if (jsonArrayVids != null) {
                    jsonObject.put("usevids", jsonArrayVids);
                }
                JSONArray jsonArrayUnusevids = buildUserArray(superAdminMsg.unusevids, users);
                if (jsonArrayUnusevids != null) {
                    jsonObject.put("unusevids", jsonArrayUnusevids);
                }
            }


            JSONArray jsonArrayUseinfo = new JSONArray();
            // Each use entry becomes an object with timeflag and usecnt, kept in message order.
            for (WwRichmessage.JobSummarySuperAdminUseInfo useInfo : superAdminMsg.useinfos) {
                JSONObject jsonObjUseInfo = new JSONObject();
                jsonObjUseInfo.put("timeflag", useInfo.timeflag);
                jsonObjUseInfo.put("usecnt", useInfo.usecnt);
                jsonArrayUseinfo.put(jsonObjUseInfo);
            }
            jsonObject.put("partyinfos", jsonArray);
            jsonObject.put("useinfos", jsonArrayUseinfo);
            jsonObject.put("info1", StringUtils.asString(superAdminMsg.info1));
            jsonObject.put("info2", StringUtils.asString(superAdminMsg.info2));
            jsonObject.put("info3", StringUtils.asString(superAdminMsg.info3));
            jsonObject.put("title", StringUtils.asString(superAdminMsg.title));
            jsonObject.put("partyid", superAdminMsg.partyid);
            jsonObject.put("btn_text", StringUtils.asString(superAdminMsg.btnText));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        final String jsonStr = jsonObject.toString();
        LogUtil.v("JobSummaryUtil", "JobSummaryUtil.startPage", jsonStr);

        // fill the page template, write it to a local file and open that file
        TaskExecutor.runInBackground(new Runnable() {

            @Override
            public void run() {
                // Loads the super-admin template; as in showLeaderPage, an empty template means no
                // file is written and no page opens.
                String content = ResourceLoader.loadText(AppUtils.appContext, ResourceLoader.superAdminTemplate);
                StringBuilder sb = new StringBuilder();
                sb.append(content);
                if (sb.length() > 0) {
                    int indexOf = sb.indexOf("$content$");
                    if (indexOf >= 0) {
                        sb.replace(indexOf, "$content$".length() + indexOf, jsonStr);
                    }

                    indexOf = sb.indexOf("$language$");
                    final String language = ConfigFactory.getLanguage();
                    if (indexOf >= 0) {
                        sb.replace(indexOf, "$language$".length() + indexOf, language);
                    }

                    final String path = FileUtil.getDataPath(ResourceLoader.superAdminTemplate);
                    FileUtil.writeStringToFile(sb.toString(), path);
                    TaskExecutor.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            JobSummaryJsWebActivity.openSuperAdminSummary(AppUtils.appContext, StringUtils.asString(superAdminMsg.h5Title), StringUtils.asString(superAdminMsg.h5Subtitle), "file://" + path, superAdminMsg, "");
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns null for no vids or no users; otherwise an array that may be empty. Vids keep their
     * input order, and a vid with no user in the map or no display name is skipped. An empty head
     * URL becomes a fixed default image URL, and any JSON error ends the loop and returns the
     * entries built so far.
     */
    private static JSONArray buildUserArray(long[] vids, HashMap<Long, User> users) {
        if (vids == null || vids.length <= 0 || users == null || users.size() <= 0) {
            return null;
        }
        JSONArray jsonArrayVids = new JSONArray();
        try {
            for (long vid : vids) {
                User user = users.get(vid);
                if (user != null && user.getDisplayName() != null) {
                    JSONObject jsonObjVid = new JSONObject();
                    jsonObjVid.put("name", user.getDisplayName());
                    String headUrl = user.getHeadUrl();
                    if (StringUtils.isEmpty(headUrl)) {
                        headUrl = "https://p.qpic.cn/pic_wework/910201588/f2f454fe8d70c6648748ce4a68648ab3c08b0aa36a009d12/0";
                    }
                    jsonObjVid.put("headurl", headUrl);
                    jsonArrayVids.put(jsonObjVid);
                }
            }
        } catch (Throwable ignored) {
        }
        return jsonArrayVids;
    }
}
