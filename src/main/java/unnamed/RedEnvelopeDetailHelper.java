/*
 * Gathers what a red envelope detail screen shows from one of three cached results for an envelope
 * id, chosen in the constructor by loadType: 3 reads the query-detail result, 2 the grab result
 * and 1 the unwrap result. Each loader copies type, status, wishing, counts and amounts into
 * fields and starts user lookups; their callbacks fill the sender's avatar and name and the
 * receivers' names. The constructor then sums the receive amounts. getStatusText returns the
 * detail text when the sender is the current account and the summary text otherwise, each chosen
 * by type, subtype, status and counts.
 */
package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RedEnvelopeDetailHelper {
  private static final String TAG = "RedEnvelopeDetailHelper";

  /**
   * The avatar URL and sender name are set only inside user lookup callbacks, so they stay null
   * until a lookup reports success.
   */
  private String senderAvatarUrl;
  private String senderName;
  private String wishing;
  /**
   * The current account's own share after dividing by 100; it stays zero when the account is not
   * among the receivers.
   */
  private double receiveAmount;

  private int hongbaoType;
  /**
   * Only consulted when hongbaoType is 1, where 3 and 4 select the single and group texts.
   */
  private int subHongbaoType;
  private boolean isSelf;
  private int status;

  protected int totalNum;
  private int receivedCount;
  protected double totalAmount;
  /**
   * Sum of all receive amounts, computed by the constructor after loading; the group and random
   * collect texts show it beside totalAmount.
   */
  private double receivedAmount;
  /**
   * Total divided evenly by totalNum: 1000 over 4 shares gives 2.5, shown as 2.50.
   */
  private double averageAmount;
  /**
   * The same clock as each receive's recvtime, since their difference is formatted as seconds.
   */
  private int genTime;

  private ArrayList<String> receiverNames;

  /**
   * Always two decimals: 12.5 formats as 12.50 and 0.5 as 0.50.
   */
  protected final DecimalFormat decimalFormat = new DecimalFormat("0.00");

  private RedEnvelopesQueryDetailResult queryDetailResult = null;
  private RedEnvelopesGrabHongBaoResult grabResult = null;
  private RedEnvelopesUnWrapHongBaoResult unwrapResult = null;
  /**
   * Set by the first receive entry whose vid matches the current account, so a later entry with
   * that vid does not overwrite receiveAmount.
   */
  private boolean hasReceived = false;

  private long[] tovidlist;

  private RedEnvelopesRecvInfo[] mRecvInfoList = null;

  private int loadType;
  private String chatId;
  private long defaultSenderVid;
  private String envelopeId;
  private UserSceneType userSceneType;

  private long viewerVid;

  public RedEnvelopeDetailHelper(String envelopeId, String chatId, long defaultSenderVid, int loadType, UserSceneType userSceneType) {
    this(envelopeId, chatId, defaultSenderVid, loadType, userSceneType, 0);
  }

  public RedEnvelopeDetailHelper(String envelopeId, String chatId, long defaultSenderVid, int loadType, UserSceneType userSceneType, long viewerVid) {
    this.envelopeId = envelopeId;
    this.chatId = chatId;
    this.defaultSenderVid = defaultSenderVid;
    this.loadType = loadType;
    this.userSceneType = userSceneType;
    this.viewerVid = viewerVid;
    // Only values 1, 2 and 3 load anything; any other loadType leaves every field at its default
    // value.
    if (loadType == 3) {
      loadDetailFromQueryDetail();
    } else if (loadType == 2) {
      loadDetailFromGrabResult();
    } else if (loadType == 1) {
      loadDetailFromUnwrapResult();
    }
    // amounts arrive in cents
    if (mRecvInfoList != null) {
      // Runs after loading because mRecvInfoList is set only by a loader. Receive amounts 150 and
      // 250 add 1.5 and 2.5, so receivedAmount is 4.0; each division is done in float before it is
      // added to the double.
      for (int i = 0; i < mRecvInfoList.length; i++) {
        receivedAmount += mRecvInfoList[i].getInfo().amount / 100.0f;
      }
    }
  }

  /**
   * Reads the cached query-detail result; when it is null, only an error is logged and the fields
   * keep their defaults.
   */
  protected void loadDetailFromQueryDetail() {
    queryDetailResult = RedEnvelopeDataHelper.getQueryDetailResult(envelopeId);
    if (queryDetailResult == null) {
      Logger.e(TAG, "get RedEnvDetailResult error");
    } else {
      hongbaoType = queryDetailResult.getInfo().hongbaotype;
      subHongbaoType = queryDetailResult.getInfo().subhongbaotype;
      status = queryDetailResult.getInfo().status;
      wishing = StringUtils2.bytesToStringSafe(queryDetailResult.getInfo().wishing);
      // A sender vid of 0 falls back to the vid given to the constructor, and isSelf compares the
      // chosen vid with the current account.
      long sendervid = queryDetailResult.getInfo().sendervid == 0 ? defaultSenderVid : queryDetailResult.getInfo().sendervid;
      isSelf = sendervid == AccountManager.getVid();
      // On success the callback reads userList[0] and uses the unknown-receiver string when the
      // conversation title is blank; the grab and unwrap loaders store the title unchanged.
      UserManager.getUsersByIdWithSceneType(new long[]{sendervid}, userSceneType, new IGetUserByIdCallback() {
        @Override
        public void onResult(int errorCode, User[] userList) {
          if (errorCode == 0) {
            User user = userList[0];
            senderAvatarUrl = user.getInfo().avatorUrl;
            String senderTitle = RedEnvelopeDataHelper.getConversationTitle(user, viewerVid);
            senderName = StringUtils2.isBlankOrNull(senderTitle) ? AppUtils.getString(R.string.red_envelope_receiver_unknown) : senderTitle;
          } else {
            Logger.e(TAG, "sender", "get user by id error", errorCode);
          }
        }
      });
      // Every receiver vid, duplicates included, goes into the lookup list in receive order, while
      // the first match with the current account records its own amount.
      if (queryDetailResult.getReceiveInfoList() != null) {
        ArrayList<Long> userids = new ArrayList<Long>();
        for (int i = 0; i < queryDetailResult.getReceiveInfoList().length; i++) {
          long vid = queryDetailResult.getReceiveInfoList()[i].getInfo().vid;
          if (!hasReceived && vid == AccountManager.getVid()) {
            hasReceived = true;
            receiveAmount = queryDetailResult.getReceiveInfoList()[i].getInfo().amount / 100.0f;
          }
          userids.add(queryDetailResult.getReceiveInfoList()[i].getInfo().vid);

        }

        // Unboxes the collected ids into the long array that the lookup call takes.
        long[] ids = new long[userids.size()];
        for (int m = 0; m < userids.size(); m++) {
          ids[m] = userids.get(m);
        }
        // On success receiverNames gets one entry per returned user, in returned order, each
        // falling back to the unknown-receiver string when the display name is blank; a null list
        // leaves receiverNames as it was.
        UserManager.getUsersByIdWithSceneType(ids, userSceneType, new IGetUserByIdCallback() {
          @Override
          public void onResult(int errorCode, User[] userList) {
            if (errorCode == 0) {
              if (userList != null) {
                receiverNames = new ArrayList<String>(userList.length);
                for (User user : userList) {
                  String receiverName = StringUtils2.isBlankOrNull(RedEnvelopeDataHelper.getUserDisplayName(user)) ? AppUtils.getString(R.string.red_envelope_receiver_unknown) : RedEnvelopeDataHelper.getUserDisplayName(user);
                  receiverNames.add(receiverName);
                }
              }

            } else {
              Logger.e(TAG, "sender", "get user by id error", errorCode);
            }
          }
        });
      }
      // receivedCount is the number of receive entries, or 0 when the list is null.
      totalNum = queryDetailResult.getInfo().totalnum;
      if (queryDetailResult.getReceiveInfoList() == null) {
        receivedCount = 0;
      } else {
        receivedCount = queryDetailResult.getReceiveInfoList().length;
      }

      // Amounts are divided by 100 in float: totalamount 1000 with totalnum 4 gives totalAmount
      // 10.0 and averageAmount 2.5.
      totalAmount = queryDetailResult.getInfo().totalamount / 100.0f;
      averageAmount = (queryDetailResult.getInfo().totalamount / (100.0f * totalNum));
      genTime = queryDetailResult.getInfo().gentime;
      // The receive list and target vid list are held by reference for the getters and the
      // constructor's sum.
      mRecvInfoList = queryDetailResult.getReceiveInfoList();
      tovidlist = queryDetailResult.getInfo().tovidlist;
    }
  }

  /**
   * Follows the same steps over the cached grab result; only the handling of the sender name
   * differs.
   */
  protected void loadDetailFromGrabResult() {
    grabResult = RedEnvelopeDataHelper.getGrabResult(envelopeId);
    if (grabResult == null) {
      Logger.e(TAG, "get RedEnvDetailResult error");
    } else {
      hongbaoType = grabResult.getInfo().hongbaotype;
      subHongbaoType = grabResult.getInfo().subhongbaotype;
      status = grabResult.getInfo().status;
      wishing = StringUtils2.bytesToStringSafe(grabResult.getInfo().wishing);
      long sendervid = grabResult.getInfo().sendervid == 0 ? defaultSenderVid : grabResult.getInfo().sendervid;
      isSelf = sendervid == AccountManager.getVid();
      UserManager.getUsersByIdWithSceneType(new long[]{sendervid}, userSceneType, new IGetUserByIdCallback() {
        @Override
        public void onResult(int errorCode, User[] userList) {
          if (errorCode == 0) {
            User user = userList[0];
            senderAvatarUrl = user.getInfo().avatorUrl;
            // Stored as returned, even when blank.
            senderName = RedEnvelopeDataHelper.getConversationTitle(user, viewerVid);
          } else {
            Logger.e(TAG, "receiver", "get user by id error", errorCode);
          }
        }
      });
      if (grabResult.getReceiveInfoList() != null) {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (int i = 0; i < grabResult.getReceiveInfoList().length; i++) {
          long vid = grabResult.getReceiveInfoList()[i].getInfo().vid;
          if (!hasReceived && vid == AccountManager.getVid()) {
            hasReceived = true;
            receiveAmount = grabResult.getReceiveInfoList()[i].getInfo().amount / 100.0f;
          }
          ids.add(vid);
        }


        long[] longIds = new long[ids.size()];
        for (int m = 0; m < ids.size(); m++) {
          longIds[m] = ids.get(m);
        }

        UserManager.getUsersByIdWithSceneType(longIds, userSceneType, new IGetUserByIdCallback() {
          @Override
          public void onResult(int errorCode, User[] userList) {
            if (errorCode == 0) {
              if (userList != null) {
                receiverNames = new ArrayList<String>(userList.length);
                for (User user : userList) {
                  String receiverName = StringUtils2.isBlankOrNull(RedEnvelopeDataHelper.getUserDisplayName(user)) ? AppUtils.getString(R.string.red_envelope_receiver_unknown) : RedEnvelopeDataHelper.getUserDisplayName(user);

                  receiverNames.add(receiverName);
                }
              }
            } else {
              Logger.e(TAG, "receiver", "get user by id error", errorCode);
            }
          }
        });


      }
      totalNum = grabResult.getInfo().totalnum;
      if (grabResult.getReceiveInfoList() == null) {
        receivedCount = 0;
      } else {
        receivedCount = grabResult.getReceiveInfoList().length;
      }

      totalAmount = grabResult.getInfo().totalamount / 100.0f;
      averageAmount = (grabResult.getInfo().totalamount / (100.0f * totalNum));
      genTime = grabResult.getInfo().gentime;
      mRecvInfoList = grabResult.getReceiveInfoList();
      tovidlist = grabResult.getInfo().tovidlist;
    }
  }

  /**
   * Same steps over the cached unwrap result.
   */
  protected void loadDetailFromUnwrapResult() {
    unwrapResult = RedEnvelopeDataHelper.getUnwrapResult(envelopeId);
    if (unwrapResult == null) {
      Logger.e(TAG, "get RedEnvDetailResult error");
    } else {
      hongbaoType = unwrapResult.getInfo().hongbaotype;
      subHongbaoType = unwrapResult.getInfo().subhongbaotype;
      status = unwrapResult.getInfo().status;
      wishing = StringUtils2.bytesToStringSafe(unwrapResult.getInfo().wishing);
      long sendervid = unwrapResult.getInfo().sendervid == 0 ? defaultSenderVid : unwrapResult.getInfo().sendervid;
      isSelf = sendervid == AccountManager.getVid();
      UserManager.getUsersByIdWithSceneType(new long[]{sendervid}, userSceneType, new IGetUserByIdCallback() {
        @Override
        public void onResult(int errorCode, User[] userList) {
          if (errorCode == 0) {
            User user = userList[0];
            senderAvatarUrl = user.getInfo().avatorUrl;
            senderName = RedEnvelopeDataHelper.getConversationTitle(user, viewerVid);
          } else {
            Logger.e(TAG, "sender", "get user by id error", errorCode);
          }
        }
      });
      if (unwrapResult.getReceiveInfoList() != null) {
        ArrayList<Long> userids = new ArrayList<Long>();
        for (int i = 0; i < unwrapResult.getReceiveInfoList().length; i++) {
          long vid = unwrapResult.getReceiveInfoList()[i].getInfo().vid;
          if (!hasReceived && vid == AccountManager.getVid()) {
            hasReceived = true;
            receiveAmount = unwrapResult.getReceiveInfoList()[i].getInfo().amount / 100.0f;
          }
          userids.add(unwrapResult.getReceiveInfoList()[i].getInfo().vid);

        }

        long[] ids = new long[userids.size()];
        for (int m = 0; m < userids.size(); m++) {
          ids[m] = userids.get(m);
        }
        UserManager.getUsersByIdWithSceneType(ids, userSceneType, new IGetUserByIdCallback() {
          @Override
          public void onResult(int errorCode, User[] userList) {
            if (errorCode == 0) {
              if (userList != null) {
                receiverNames = new ArrayList<String>(userList.length);
                for (User user : userList) {
                  String receiverName = StringUtils2.isBlankOrNull(RedEnvelopeDataHelper.getUserDisplayName(user)) ? AppUtils.getString(R.string.red_envelope_receiver_unknown) : RedEnvelopeDataHelper.getUserDisplayName(user);

                  receiverNames.add(receiverName);
                }
              }

            } else {
              Logger.e(TAG, "receiver", "get user by id error", errorCode);
            }
          }
        });
      }
      totalNum = unwrapResult.getInfo().totalnum;
      if (unwrapResult.getReceiveInfoList() == null) {
        receivedCount = 0;
      } else {
        receivedCount = unwrapResult.getReceiveInfoList().length;
      }

      totalAmount = unwrapResult.getInfo().totalamount / 100.0f;
      averageAmount = (unwrapResult.getInfo().totalamount / (100.0f * totalNum));
      genTime = unwrapResult.getInfo().gentime;
      mRecvInfoList = unwrapResult.getReceiveInfoList();
      tovidlist = unwrapResult.getInfo().tovidlist;
    }
  }

  public String getSenderAvatarUrl() {
    return senderAvatarUrl;
  }

  public String getSenderName() {
    return senderName;
  }

  public String getWishing() {
    return wishing;
  }

  /**
   * Returns null rather than 0.00 when the current account received nothing; 12.3 becomes 12.30.
   */
  public String getReceiveAmountText() {
    return receiveAmount == 0d ? null : decimalFormat.format(receiveAmount);
  }


  /**
   * When the current account sent the envelope it gets the detail text with amounts; anyone else
   * gets the summary text.
   */
  public String getStatusText() {
    return isSelf ? buildDetailText() : buildSummaryText();
  }

  public int getHongbaoType()

  {
    return hongbaoType;
  }

  public boolean isSelf() {
    return isSelf;
  }

  public int getTotalNum() {
    return totalNum;
  }


  /**
   * Null when nothing was loaded or the result had no receive list.
   */
  public RedEnvelopesRecvInfo[] getReceiveInfoList() {
    return mRecvInfoList;
  }


  public long[] getToVidList() {
    return tovidlist;
  }

  public int getStatus() {
    return status;
  }


  /**
   * Picks one unit by size and truncates: 45 gives 45 plus the second string, 125 gives 2 plus the
   * minutes string, 7300 gives 2 plus the hour string, and a negative value takes the seconds
   * branch.
   */
  private String formatDuration(int duration) {
    if (duration < 60) {
      return String.valueOf(duration).concat(AppUtils.getString(R.string.second));
    } else if (duration < 3600) {
      return String.valueOf(duration / 60).concat(AppUtils.getString(R.string.minutes));
    } else {
      return String.valueOf(duration / 3600).concat(AppUtils.getString(R.string.hour));
    }
  }

  /**
   * Selects a format string by hongbaoType, then by subHongbaoType for type 1, then by status and
   * by whether receivedCount has reached totalNum. Statuses 5 and 10 select the expire strings.
   * For type 1 with subtype 3, statuses 2 and 3 show the waiting text regardless of counts. A type
   * 1 envelope with any other subtype returns null.
   */
  public String buildDetailText() {
    String result = null;
    if (hongbaoType == 1) {
      if (subHongbaoType == 3) {
        if (status == 2 || status == 3) {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_single_wait_to_collect), decimalFormat.format(totalAmount));
        } else if (status == 5 || status == 10) {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_single_expire), decimalFormat.format(totalAmount));
        } else {
          if (receivedCount < totalNum) {
            result = String.format(AppUtils.getString(R.string.red_envelope_detail_single_wait_to_collect), decimalFormat.format(totalAmount));
          } else {
            result = String.format(AppUtils.getString(R.string.red_envelope_detail_single_collect), decimalFormat.format(totalAmount));
          }
        }
      } else if (subHongbaoType == 4) {
        // Statuses 6, 2 and 3 show the collect progress even when every share has been taken.
        if (status == 6 || status == 2 || status == 3) {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_group_common_collect), receivedCount, totalNum, decimalFormat.format(receivedAmount), decimalFormat.format(totalAmount));
        } else if (status == 5 || status == 10) {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_group_common_expire), totalNum, decimalFormat.format(totalAmount));
        } else {
          // With 3 of 5 received and 6.00 of 10.00 taken, all four collect arguments are filled;
          // at 5 of 5 the finish text shows only the count and the total.
          if (receivedCount < totalNum) {
            result = String.format(AppUtils.getString(R.string.red_envelope_detail_group_common_collect), receivedCount, totalNum, decimalFormat.format(receivedAmount), decimalFormat.format(totalAmount));
          } else {
            result = String.format(AppUtils.getString(R.string.red_envelope_detail_group_common_finish), totalNum, decimalFormat.format(totalAmount));
          }
        }
      }
    } else if (hongbaoType == 2) {
      if (status == 5 || status == 10) {
        result = String.format(AppUtils.getString(R.string.red_envelope_detail_random_expire), totalNum, decimalFormat.format(totalAmount));
      } else {
        if (receivedCount < totalNum) {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_random_collect), receivedCount, totalNum, decimalFormat.format(receivedAmount), decimalFormat.format(totalAmount));

        } else {
          // latest receive time, used to show how long it took until all were taken
          int timeUsed = 0;
          if (mRecvInfoList != null) {
            for (int i = 0; i < mRecvInfoList.length; i++) {
              if (timeUsed < mRecvInfoList[i].getInfo().recvtime) {
                timeUsed = mRecvInfoList[i].getInfo().recvtime;
              }
            }
          }
          // genTime 1000 and a latest recvtime of 1125 give 125, shown as 2 minutes.
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_random_finish), totalNum, decimalFormat.format(totalAmount), formatDuration(timeUsed - genTime));
        }
      }
    } else {
      // Any hongbaoType other than 1 and 2 lands here, and its collect text shows averageAmount
      // rather than the received sum.
      if (status == 5 || status == 10) {
        result = String.format(AppUtils.getString(R.string.red_envelope_detail_incentive_expire), totalNum, decimalFormat.format(totalAmount));
      } else {
        if (receivedCount < totalNum) {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_incentive_collect), receivedCount, totalNum, decimalFormat.format(averageAmount));
        } else {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_incentive_finish), totalNum, decimalFormat.format(totalAmount));

        }
      }
    }

    return result;
  }

  /**
   * Text for anyone other than the sender: type 2 shows only counts and the time taken, without
   * amounts.
   */
  public String buildSummaryText() {
    String result = null;
    if (hongbaoType == 1) {
      if (subHongbaoType == 3) {

      } else if (subHongbaoType == 4) {

      }
    } else if (hongbaoType == 2) {
      if (status == 5 || status == 10) {
        result = String.format(AppUtils.getString(R.string.red_envelope_detail_random_receive_expire), receivedCount, totalNum);
      } else {
        if (receivedCount < totalNum) {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_random_receive_collect), receivedCount, totalNum);
        } else {
          int timeUsed = 0;
          if (mRecvInfoList != null) {
            for (int i = 0; i < mRecvInfoList.length; i++) {
              if (timeUsed < mRecvInfoList[i].getInfo().recvtime) {
                timeUsed = mRecvInfoList[i].getInfo().recvtime;
              }
            }
          }
          // Same span as in buildDetailText, from genTime to the latest recvtime.
          result = String.format(AppUtils.getString(R.string.red_envelope_random_summary_finish), totalNum, formatDuration(timeUsed - genTime));
        }
      }
    } else {
      // Identical to the last branch of buildDetailText, so everyone sees the same text for these
      // types.
      if (status == 5 || status == 10) {
        result = String.format(AppUtils.getString(R.string.red_envelope_detail_incentive_expire), totalNum, decimalFormat.format(totalAmount));
      } else {
        if (receivedCount < totalNum) {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_incentive_collect), receivedCount, totalNum, decimalFormat.format(averageAmount));
        } else {
          result = String.format(AppUtils.getString(R.string.red_envelope_detail_incentive_finish), totalNum, decimalFormat.format(totalAmount));

        }
      }
    }

    return result;
  }
}
