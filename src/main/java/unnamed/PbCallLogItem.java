/*
 * Wraps one call-log record, decoded from bytes into either a one-to-one call record or a
 * multi-party room, and derives what a list row shows from it: title, subtitle, duration text,
 * times, phone and a grouping key. A room entry builds one child PbCallLogItem per member, puts
 * the current account's own entry first, and picks a primary member through that entry's
 * inviteVid; the room's phone and vid then come from that primary member. Contact details are
 * filled in later by updateFromUser, and collectInto indexes entries by vid and phone so those
 * lookups can be done. Several getters cache their first result in fields, so they do not see
 * later changes to the record.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;

import com.tencent.wework.foundation.model.CallLog;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import android.util.LongSparseArray;

public class PbCallLogItem
{
  private static String TAG = "PbCallLogItem";
  
  /**
   * Set for one-to-one calls; parseContent may leave it null when the bytes decode as a room.
   */
  public RoomProtocol.CallRecord info = new RoomProtocol.CallRecord();
  /**
   * Non-null only for room entries; every other constructor nulls it, and isGroup depends on that.
   */
  public RoomProtocol.RoomInfo group = new RoomProtocol.RoomInfo();
  /**
   * Set only on member rows built from a room's member list; setVid and updateFromUser write back
   * into it.
   */
  public RoomProtocol.MemberInfo member = null;
  public User mUser;

  /**
   * -1 means not yet resolved; getVid fills it lazily and caches any value of 0 or more.
   */
  private long vid = -1L;
  private List<PbCallLogItem> members = null;
  private PbCallLogItem primaryMember = null;
  /**
   * 0 for entries from a CallLog or a phone, 1 for member rows of a room, 2 for entries from a
   * message; isGroup, isSingleContact and collectInto branch on it.
   */
  private int kind = 0;
  /**
   * Milliseconds returned by getTimeMillis when the record's own start time is below 1.
   */
  private long fallbackTime;
  private String key;
  private String name;
  private String formattedTime;
  private String nickname;
  private String headUrl;
  private int gender;
  private String job;
  private String department;
  private long partyId = -1L;
  private long contactId = -1L;

  private int repeatCount;
  private int callCount;
  
  private String location;
  private String timeText;
  /**
   * Raised by setNameLevel; hasName and needsUserUpdate compare against it.
   */
  private int nameLevel;
  
  /**
   * Recognises the keys getKey builds for room entries.
   */
  public static boolean isMpKey(String key)
  {
    return key != null && key.startsWith("mp:");
  }
  
  public PstnMessage toPstnMessage()
  {
    // Reads group directly, so on a member or phone entry, where group is null, this throws a
    // NullPointerException.
    return new MultiPstnRoom(this.group.groupId, this.group.count, this.group.roomkey, this.group.members).toPstnMessage();
  }

  public PbCallLogItem(WwMessage.Message msg)
  {
    parseContent(msg.content, msg.sendTime);
    // kind is set only after parsing, so the member rows built inside parseContent see kind 0
    // while they read this entry's time.
    this.kind = 2;
  }

  public PbCallLogItem(RoomProtocol.MemberInfo info, long fallbackTime)
  {
    // The member's vid goes into both beginTime and duration, so getVid returns it whatever the
    // call type. startTime and endTime are equal, so getDuration is 0 for member rows.
    this.info.nameB = this.info.nameA = info.phone;
    this.info.duration = this.info.beginTime = info.vid;
    this.info.endTime = (this.info.startTime = fallbackTime);
    this.kind = 1;
    this.group = null;
    this.member = info;
  }

  public PbCallLogItem(CallLog log)
  {
    // Passes 0 as the fallback time, so a room without its own start time keeps startTime 0 here.
    parseContent(log.nativeGetInfo(), 0L);
  }

  public PbCallLogItem(String phone, long begin, long end, long startTime, int type)
  {
    // The second argument lands in info.duration, which getVid reads as the vid unless type is 1.
    // getPrimaryMember uses this with all zeros as an empty placeholder.
    this.info.nameB = phone;
    this.info.duration = begin;
    this.info.startTime = end;
    this.info.endTime = startTime;
    this.info.reasonCode = type;
    this.group = null;
    this.member = null;
  }

  private void parseContent(byte[] v, long paramLong)
  {
    // Everything is cleared first; each field is set only if the bytes parse as that kind of
    // record.
    this.info = null;
    this.group = null;
    this.primaryMember = null;
    this.member = null;
    try
    {
      RoomProtocol.RoomEvent localRoomEvent = RoomProtocol.RoomEvent.parseFrom(v);
      // Subtype 1 carries a plain call record and subtype 2 a room; any other subtype falls
      // through to the bare CallRecord parse below.
      if (localRoomEvent.subtype == 1)
        this.info = localRoomEvent.callRecord;
      if (localRoomEvent.subtype == 2)
      {
        this.group = localRoomEvent.detail;
        this.members = new ArrayList();
        // A room without a start time takes the caller's time, which is in seconds because
        // getTimeMillis multiplies it by 1000.
        if (this.group.startTime == 0L)
          this.group.startTime = paramLong;
        long j = 0L;
        PbCallLogItem tempCallLog = null;
        RoomProtocol.MemberInfo[] array = this.group.members;
        int length = array.length;
        for (int i = 0; i < length; ++i)
        {
          RoomProtocol.MemberInfo member = array[i];
          // getTimeMillis() / 1000 turns the room's time back into seconds, and that becomes the
          // member row's startTime.
          PbCallLogItem item = new PbCallLogItem(member, getTimeMillis() / 1000L);
          // The current account's own entry is held back rather than added, and its inviteVid is
          // remembered so the primary member can be found.
          if (AccountManager.getCurrentVid() == member.vid)
          {
            tempCallLog = item;
            j = member.inviteVid;
          }
          else {
            this.members.add(item);
          }
        }
        if (tempCallLog != null)
          this.members.add(0, tempCallLog);
        if (this.primaryMember == null)
          for (PbCallLogItem tempCallLogItem2 : members)
            if (j == tempCallLogItem2.getVid())
              this.primaryMember = tempCallLogItem2;
      }
    }
    catch (Throwable localThrowable)
    {
      LogUtil.warn("yhh", "callog update ", localThrowable);
    }
    // Reached when the event parse failed or had another subtype. The bytes are then tried as a
    // bare CallRecord, and an empty record is used if that also fails, so info is never null on
    // this path.
    if ((this.info == null) && (this.group == null)) {
      if (this.info == null)
        try
        {
          this.info = RoomProtocol.CallRecord.parseFrom(v);
        }
        catch (Throwable localThrowable)
        {
          LogUtil.warn("yhh", "callog update 2 ", localThrowable);
        }
      if (this.info == null)
        this.info = new RoomProtocol.CallRecord();
    }
  }

  public boolean isGroup()
  {
    // Member rows keep the room's data out of isGroup because kind is 1, so they behave as single
    // calls.
    return (this.group != null) && (this.kind != 1);
  }

  public boolean isSingleContact()
  {
    // Message entries (kind 2) always count as a single contact; other entries need a positive
    // vid, must not be a room and must have kind 0.
    return ((getVid() > 0L) && (!(isGroup())) && (this.kind == 0)) || (this.kind == 2);
  }

  public List<PbCallLogItem> getMembers()
  {
    // Returns a fresh empty list when there are no members, so callers can iterate without a null
    // check.
    return members == null ? new ArrayList() : members;
  }
  
  public boolean hasOtherMembers()
  {
    List<PbCallLogItem> displayMember = this.getMembers();
    // More than two members always counts. With one or two, it is true only if at least two of
    // them are not the current account, which holds only when both are.
    if (displayMember.size() <= 2)
    {
      int count = 0;
      for (PbCallLogItem member : displayMember)
      {
        if (member.getVid() != AccountManager.getCurrentVid())
          count++;
      }
      return count > 1;
    }
    return true;
  }
  public PbCallLogItem getPrimaryMember()
  {
    // Returns a new empty placeholder when no primary member was found; its phone is "", so
    // callers need not check for null.
    return this.primaryMember == null ? new PbCallLogItem("", 0L, 0L, 0L, 0) : this.primaryMember;
  }

  // Indexes this entry (and, for a group call, its members) by vid and by phone.
  public void collectInto(LongSparseArray<PbCallLogItem> vidMap, Map<String, List<PbCallLogItem>> phoneMap, List<PbCallLogItem> all)
  {
    // Member rows are indexed only through their parent room.
    if (this.kind == 1) {
      return;
    }
    if (!(isGroup()))
    {
      if (this.getVid() > 0L)
      {
        // The first entry stored for a vid is kept; later entries with the same vid still go into
        // all.
        if (vidMap.get(this.getVid()) == null)
          vidMap.put(this.getVid(), this);
        all.add(this);
      }

      if (TextUtils.isEmpty(this.getPhone())) {
        return;
      }
      List tempCallLogItemList = (List)phoneMap.get(this.getPhone());
      if (tempCallLogItemList == null)
      {
        tempCallLogItemList = new ArrayList();
        phoneMap.put(this.getPhone(), tempCallLogItemList);
      }
      tempCallLogItemList.add(this);
    }
    else
    {
      all.add(this);
      // Member rows are rebuilt from group.members, so any names or details set on the earlier
      // member objects are lost.
      this.members = new ArrayList();
      this.primaryMember = null;
      long vid = 0L;
      PbCallLogItem tempCallLog = null;
      for (RoomProtocol.MemberInfo tempMemberInfo : this.group.members)
      {
        PbCallLogItem item = new PbCallLogItem(tempMemberInfo, this.getTimeMillis() / 1000L);
        if (tempMemberInfo.vid > 0L)
        {
          if (vidMap.get(tempMemberInfo.vid) == null)
            vidMap.put(tempMemberInfo.vid, item);
          all.add(item);
        }

        if (!(TextUtils.isEmpty(item.getPhone())))
        {
          List tempCallLogItemList = (List)phoneMap.get(item.getPhone());
          if (tempCallLogItemList == null)
          {
            tempCallLogItemList = new ArrayList();
            phoneMap.put(item.getPhone(), tempCallLogItemList);
          }
          tempCallLogItemList.add(item);
        }

        if (tempMemberInfo.vid == AccountManager.getCurrentVid())
        {
          // The primary member is the one the current account was invited by.
          vid = tempMemberInfo.inviteVid;
          tempCallLog = item;
        }
        else
        {
          this.members.add(item);
        }
        // This catches only members that come after the account's own entry; the scan below
        // handles those that come before it.
        if (vid > 0L && vid == tempMemberInfo.vid)
          this.primaryMember = item;
      }
      if (tempCallLog != null)
        this.members.add(0, tempCallLog);
      if ((this.primaryMember == null) && (vid > 0))
      {
        for (PbCallLogItem item : this.members)
        {
          if (vid == item.getVid())
            this.primaryMember = item;
        }
      }
    }
  }

  public long getDuration()
  {
    // Same units as startTime, which getTimeMillis treats as seconds.
    return isGroup() ? this.group.endTime - this.group.startTime : this.info.endTime - this.info.startTime;
  }

  public String getDurationText()
  {
    // Cached in timeText; an empty string also triggers a rebuild.
    if (TextUtils.isEmpty(this.timeText)) {
      if (isNotConnected())
      {
        // isNotConnected means the duration is at most 0 here, so buildRingText yields the
        // callog_missed_connect text.
        this.timeText = buildRingText();
      }
      else if (getDuration() > 0L)
      {
        AtomicInteger hour = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        AtomicInteger minute = new AtomicInteger();
        StringBuilder timeLabel = new StringBuilder();
        Context appContext = AppUtils.appContext;
        StringUtils2.splitSeconds((int)getDuration(), hour, second, minute);

        // When the split yields 0, 1, 0, it is shown as 60 in the third slot, with the second-unit
        // label, instead of 1 with the minute label.
        if ((hour.get() <= 0) && (second.get() == 1) && (minute.get() <= 0))
        {
          second.set(0);
          minute.set(60);
        }

        if (hour.get() > 0)
        {
          timeLabel.append(hour.get());
          timeLabel.append(appContext.getString(R.string.hour));
        }
        // The second out-value from splitSeconds is labelled with R.string.minute and the third
        // with R.string.second. For example, a split of 1, 5, 30 gives "1" hour, "5" minute, "30"
        // second.
        if (second.get() > 0)
        {
          timeLabel.append(second.get());
          timeLabel.append(appContext.getString(R.string.minute));
        }
        if (minute.get() > 0)
        {
          timeLabel.append(minute.get());
          timeLabel.append(appContext.getString(R.string.second));
        }
        this.timeText = timeLabel.toString();
      }
      else if (getCallType() == 2)
      {
        this.timeText = AppUtils.appContext.getString(R.string.callog_missed_connect);
      }
      else if (getCallType() == 1)
      {
        this.timeText = AppUtils.appContext.getString(R.string.callog_income_hangup);
      }
      else
      {
        this.timeText = AppUtils.appContext.getString(R.string.call_canceled);
      }
    }
  
    return this.timeText;
  }

  public String getTitle()
  {
    String defaultName = "";
    if (isGroup())
    {
      // Joins the titles of all members except the current account with "、" and drops the trailing
      // separator. For example, members A, B and self give "A、B".
      StringBuilder groupNameBuilder = new StringBuilder("");
      if (this.members != null)
      {
        Iterator localIterator = this.members.iterator();
        while (true)
        {
          if (!(localIterator.hasNext()))
            break;
          PbCallLogItem tempPbCallLogItem = (PbCallLogItem)localIterator.next();
          if (tempPbCallLogItem.getVid() != AccountManager.getCurrentVid())
            groupNameBuilder.append(tempPbCallLogItem.getTitle()).append("、");
        }
        if (groupNameBuilder.length() > 0)
          groupNameBuilder.deleteCharAt(groupNameBuilder.length() - 1);
      }
      // With no other members to list, the primary member's phone is used.
      if (groupNameBuilder.length() <= 0)
        defaultName = this.getPhone();
      else
        defaultName = groupNameBuilder.toString();
    } else  {
      defaultName = this.name;
      if (android.text.TextUtils.isEmpty(defaultName))
        defaultName = this.nickname;
      // Once nameLevel is positive, getName replaces the nickname, and it falls back to the phone
      // when name is empty.
      if (this.hasName())
        defaultName = this.getName();
      if (android.text.TextUtils.isEmpty(defaultName))
        defaultName = this.getPhone();
      if (defaultName == null)
        defaultName = "";
    }
    return defaultName;
  }

  public String getSubTitle()
  {
    String subTitle2 = "";
    String departmentJob;
    
    if (this.isGroup())
    {
      subTitle2 = AppUtils.getString(R.string.pstn_call_in_multi);
    }
    else
    {
      // A display name from mUser wins. Otherwise the job is used, then the location, which
      // getLocation makes non-blank by falling back to the unknown string.
      subTitle2 = PstnCallManager.getUserDisplayName(this.mUser, false);

      if (StringUtil3.isEmpty(subTitle2))
      {
        departmentJob = this.getJob();
        if (android.text.TextUtils.isEmpty(departmentJob))
        {
          if (!StringUtil3.isEmpty(this.getLocation()))
          {
            departmentJob = this.getLocation();
          }
          else
          {
            departmentJob = subTitle2;
          }
        }
        
        subTitle2 = departmentJob;
      }
    }

    return subTitle2;
  }

  public long getTimeMillis()
  {
    long startTime = 0L;
    
    if (this.isGroup())
    {
      // Both start times are in seconds and are scaled to milliseconds here.
      startTime = this.group.startTime * 1000L;
    }
    else if (this.info != null)
    {
      startTime = (this.info.startTime * 1000L);
    }

    // A time of 0 or below falls back to fallbackTime, which stays 0 unless setFallbackTime was
    // called.
    return startTime < 1L ? this.fallbackTime : startTime;
  }

  public void setFallbackTime(long ft)
  {
    this.fallbackTime = ft;
  }

  public String getFormattedTime()
  {
    return formatTime(false);
  }

  public void refreshFormattedTime() {
    formatTime(true);
  }

  private String formatTime(boolean compute)
  {
    String formatered;
    // Uses the cache unless it is being forced or holds one character or fewer.
    if ((!(compute)) && (this.formattedTime != null) && (this.formattedTime.length() > 1))
    {
      formatered = this.formattedTime;
    }
    else
    {
      this.formattedTime = TimeFormatUtil.formatTimeOrDate(this.getTimeMillis(), false, true);
      formatered = this.formattedTime;
    }

    return formatered;
  }
  
  public String getRelativeTime()
  {
    String resultTime;
    Time oldTime = new Time();
    oldTime.set(this.getTimeMillis());
    Time currentTime = new Time();
    currentTime.setToNow();
    // Whole minutes since the call, by integer division: 119 seconds gives 1, which is shown as
    // "just now". A call in the future gives a negative diff and falls to the date format.
    long diff = ((currentTime.toMillis(false) - this.getTimeMillis()) / 1000 / 60);
    String format = AppUtils.appContext.getString(R.string.today_time_format);

    if (diff >= 0 && diff <= 1)
    {
      resultTime = AppUtils.appContext.getString(R.string.just_now);
    }
    else
    if (diff > 1 && diff < 60)
    {
      resultTime = AppUtils.appContext.getString(R.string.minutes_before, diff);
    }
    else
    {
      StringBuilder formatStr = new StringBuilder();
      // Calls from another year get only the year-month-day pattern, with no time of day.
      if (currentTime.year != oldTime.year)
      {
        formatStr.insert(0, AppUtils.appContext.getString(R.string.pstn_calllog_ts_yy_MM_dd));
      }
      else
      {
        formatStr.append(" ");
        formatStr.append(format);
        // Compares day-of-year only within the same year, so a call on the last day of the
        // previous year lands in the year branch above, not in "yesterday".
        if (currentTime.yearDay - oldTime.yearDay == 1)
        {
          formatStr.insert(0, AppUtils.appContext.getString(R.string.yesterday));
        }
        else if (currentTime.yearDay == oldTime.yearDay)
        {
          formatStr.insert(0, AppUtils.appContext.getString(R.string.today));
        }
        else
        {
          formatStr.insert(0, AppUtils.appContext.getString(R.string.pstn_calllog_ts_MM_dd));
        }
      }
      resultTime = DateFormat.format(formatStr, this.getTimeMillis()).toString();
    }

    return resultTime;
  }

  public int getCallType()
  {
    return isGroup() ? this.group.calltype : this.info.reasonCode;
  }

  public boolean isNotConnected()
  {
    // True only for call type 1 with no duration.
    return (getCallType() == 1) && (getDuration() <= 0L);
  }

  public boolean isRecentMissed()
  {
    // 7776000000 ms is 90 days, so only unconnected calls of type 2 from the last 90 days count.
    return (getDuration() <= 0L) && (getCallType() == 2) && (System.currentTimeMillis() - getTimeMillis()) <= 7776000000L;
  }

  public String getName()
  {
    return android.text.TextUtils.isEmpty(name) ? getPhone() : name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getPhone()
  {
    String phone = "";
    if (isGroup())
    {
      // A room's phone is its primary member's phone, or "" when there is none.
      phone = this.primaryMember != null ? this.primaryMember.getPhone() : "";
    }
    else
    {
      // Call type 1 reads nameA; every other type reads nameB.
      phone = getCallType() == 1 ? info.nameA : info.nameB;
      if (phone == null)
        phone = "";
    }
    return phone;
  }

  public static String normalizePhone(String phoneNumber)
  {
    String normalized;
    if (android.text.TextUtils.isEmpty(phoneNumber))
    {
      normalized = "";
    }
    else
    {
      // Both an empty input and an empty filtered result come back as "", never null.
      normalized = PhoneNumberNormalizer.filterPhoneChars(phoneNumber);
      if (android.text.TextUtils.isEmpty(normalized))
        normalized = "";
    }
    return normalized;
  }

  public String getKey()
  {
    // Computed once and cached in key. Room keys are "mp:" plus groupId, so isMpKey matches them.
    if (key == null)
    {
      if (this.isGroup())
      {
        key = "mp:" + this.group.groupId;
      }
      else if (getPhone() != null)
      {
        key = normalizePhone(getPhone());
        // When normalizing does not change the phone, key is stored as "", and the live phone is
        // returned on every call instead.
        if (key.equals(getPhone()))
          key = "";
      }
    }
    
    String result = "";
    if ("".equals(this.key))
    {
      result = this.getPhone() != null ? this.getPhone() : "";
    }
    else
    {
      if (key == null)
        key = "";
      result = key;
    }
    return result;
  }

  public String getLocation()
  {
    if (StringUtils2.isBlankOrNull(this.location))
    {
      // Filled once; a blank lookup result is replaced by the unknown string, so it is not
      // retried.
      this.location = TelLocationFinder.getInstance().formatLocation(this.getPhone());
      if (StringUtils2.isBlankOrNull(location))
        this.location = AppUtils.getString(R.string.unknown);
    }

    return this.location;
  }

  public int getRepeatCount()
  {
    return this.repeatCount;
  }
  
  public String repeatSuffix()
  {
    // For example, a count of 3 gives "(3)"; a count of 0 or 1 gives no suffix.
    return this.repeatCount <= 1 ? "" : "(" + this.repeatCount + ")";
  }

  public void setRepeatCount(int count)
  {
    this.repeatCount = count;
  }

  public int getCallCount()
  {
    return this.callCount;
  }

  public void setCallCount(int count)
  {
    this.callCount = count;
  }

  public String buildRingText()
  {
    AtomicInteger ringTime2 = new AtomicInteger();
    AtomicInteger ringTime1 = new AtomicInteger();
    AtomicInteger callingTime = new AtomicInteger();

    long duration = this.getDuration();
    String ringResult;
    if (duration <= 0L)
    {
      ringResult = AppUtils.appContext.getString(R.string.callog_missed_connect);
    }
    else
    {
      StringUtils2.splitSeconds((int)duration, ringTime2, ringTime1, callingTime);
      // When the third out-value is 0 it is shown as 60.
      if (callingTime.get() == 0)
        callingTime.set(60);
      ringResult = AppUtils.appContext.getString(R.string.call_ring) +
              callingTime.get() +
              AppUtils.appContext.getString(R.string.second);
    }

    return ringResult;
  }

  
  public long getVid()
  {
    if (this.vid < 0L){
      if (this.isGroup())
      {
        // This copies the primary member's raw vid field. If that member has not resolved its own
        // vid yet, the value stays negative and is retried on the next call.
        if (this.primaryMember != null)
          this.vid = this.primaryMember.vid;
      }
      else
      {
        // For call type 1 the vid comes from beginTime, otherwise from duration; member rows set
        // both to the same vid.
        this.vid = (this.getCallType() == 1 ? this.info.beginTime : this.info.duration);
      }
    }
    return this.vid;
  }

  public void setVid(long _vid)
  {
    this.vid = _vid;
    // A vid of 0 clears job and department, because the entry no longer belongs to a known user.
    if (this.vid == 0L)
    {
      this.job = null;
      this.department = null;
    }
    if (this.member != null)
      this.member.vid = _vid;
  }

  public String getHeadUrl()
  {
    return this.headUrl == null ? "" : this.headUrl;
  }

  public void setHeadUrl(String url)
  {
    this.headUrl = url;
  }

  public String getJob()
  {
    return this.job == null ? "" : this.job;
  }

  public void setJob(String job)
  {
    this.job = job;
  }

  public String getDisplayInfo()
  {
    String display = PstnCallManager.getUserDisplayName(this.mUser, false);
    if (StringUtil3.isEmpty(display))
    {
      // Joins department and job with "/" only when both are non-empty. For example, department
      // "Sales" with no job gives "Sales".
      display = new StringBuilder()
              .append(this.getDepartment()).append(!TextUtils.isEmpty(this.getJob()) && !TextUtils.isEmpty(this.getDepartment()) ? "/" : "")
              .append(this.getJob()).toString();
    }
    return display;
  }

  public boolean hasName()
  {
    return this.nameLevel > 0;
  }

  public boolean needsUserUpdate()
  {
    boolean result = true;
    // Entries without a positive vid have no user to fetch. Single contacts need level 2 to stop
    // updating; other entries stop at level 1.
    if (getVid() <= 0L) {
      result = false;
    } else if (isSingleContact()) {
      if (nameLevel >= 2)
        result = false;
    } else {
      if (nameLevel >= 1)
        result = false;
    }

    return result;
  }

  public void setNameLevel(int level)
  {
    // Positive levels only ever raise nameLevel. For example, at 2, setNameLevel(1) keeps 2, while
    // a level of 0 or less always resets it.
    if ((this.nameLevel >= level) && (level > 0))
      return;
    else
      this.nameLevel = level;
  }

  public long getContactId()
  {
    return this.contactId;
  }

  public void setContactId(long id)
  {
    this.contactId = id;
  }

  public boolean isSameDay(PbCallLogItem other)
  {
    boolean sameDay = false;
    if (other != null)
    {
      Time self = new Time();
      self.set(this.getTimeMillis());
      Time o = new Time();
      o.set(other.getTimeMillis());
      // Time() uses the default time zone, so both calls are compared by local calendar day.
      sameDay = (self.year == o.year) && (self.yearDay == o.yearDay);
    }
    return sameDay;
  }

  public String getNameOrDefault()
  {
    String result = null;
    
    // Prefers the nickname, then the name, then "".
    if (android.text.TextUtils.isEmpty(this.nickname))
    {
      if (!android.text.TextUtils.isEmpty(this.name))
        result = this.name;
      else
        result = "";
    }
    else
    {
      result = this.nickname;
    }
    
    return result;
  }
  
  public String getRawNickname()
  {
    return android.text.TextUtils.isEmpty(this.nickname) ? "" : this.nickname;
  }

  public void setNickname(String nickname)
  {
    this.nickname = nickname;
  }

  public int getGender()
  {
    return this.gender;
  }

  public void setGender(int gender)
  {
    this.gender = gender;
  }

  // True when the user's flags allow it, or when the user's mobile or phone equals this entry's phone.
  public boolean isUserMatch(User user)
  {
    boolean isMatched = true;
    try
    {
      // Any exception from a null user, info or mobile is swallowed, and the code goes on to the
      // phone comparison.
      if (((!(AppUtils.hasAnyFlag(user.getInfo().attr, 65536L))) && ((AppUtils.hasAnyFlag(user.getInfo().attr, 1024L)) || (AppUtils.hasAnyFlag(user.getInfo().attr, 2048L))))
              || user.getInfo().mobile.equals(this.getPhone()))
      {
        return isMatched;
      }
    }
    catch (Exception localException)
    {
    }
    try
    {
      if (user.getInfo().phone.equals(this.getPhone()))
        return isMatched;
    }
    catch (Exception localException)
    {
    }
    return false;
  }

  // Copies the user's details into this entry; returns false when the user no longer matches it.
  public boolean updateFromUser(User user)
  {
    boolean isSuccess = false;
    try
    {
      isSuccess = true;
      // mUser is set before the match check, but it is cleared again when the user does not match
      // a non-member entry.
      this.mUser = user;
      if (this.isGroup())
      {
        if (this.primaryMember != null)
          this.primaryMember.updateFromUser(user);
      }
      if ((this.member != null) && (user != null))
      {
        // extraFlag becomes 1 when bit 0x800 of the user's attr is set, and 0 otherwise.
        this.member.extraFlag = (((user.getInfo().attr & 0x800) == 2048L) ? 1 : 0);
      }
      if (!isUserMatch(user))
      {
        String newPhone = "";
        try
        {
          newPhone = user.getInfo().mobile;
        }
        catch (Exception localException)
        {
        }
        if (android.text.TextUtils.isEmpty(newPhone))
        {
          try
          {
            newPhone = user.getInfo().phone;
          }
          catch (Exception localException)
          {
          }
        }
        // A member row keeps its user and takes on the user's current mobile, or else phone, as
        // its own number.
        if (this.kind == 1)
        {
          LogUtil.debug(TAG, "update user mobile changed", this.getPhone(), newPhone);
          if (!(android.text.TextUtils.isEmpty(newPhone)))
          {
            this.info.nameB = (this.info.nameA = newPhone);
            if (this.member != null)
              this.member.phone = newPhone;
          }
        }
        else
        {
          // Other entries are detached from the user: vid, name level and all text fields are
          // reset, and the method returns false.
          if (user != null)
            this.setVid(0L);
          this.mUser = null;
          this.setNameLevel(0);
          this.setJob("");
          this.setDepartment("");
          this.setName("");
          this.setNickname("");
          return false;
        }
      }
      boolean anyUpdated = false;
      try
      {
        // Each field is copied in its own try, so one failing getter does not stop the rest.
        // setVid runs before setJob because a remoteId of 0 clears the job.
        this.setVid(user.getInfo().remoteId);
        anyUpdated = true;
      }
      catch (Exception localException)
      {
      }
      try
      {
        this.setHeadUrl(user.getInfo().avatorUrl);
        anyUpdated = true;
      }
      catch (Exception localException)
      {
      }
      try
      {
        this.setName(user.getDisplayName());
        anyUpdated = true;
      }
      catch (Exception localException)
      {
      }
      try
      {
        this.setJob(user.getInfo().job);
        anyUpdated = true;
      }
      catch (Exception localException)
      {
      }
      try
      {
        this.setNickname(user.getEnglishName());
        anyUpdated = true;
      }
      catch (Exception localException)
      {
      }
      try
      {
        this.setGender(user.getInfo().gender);
      }
      catch (Exception localException)
      {
        // isSuccess drops to whether anything earlier was copied only when reading the gender
        // throws; otherwise it stays true.
        isSuccess = anyUpdated;
      }
      if (isSuccess)
      {
        try
        {
          this.setNameLevel(1);
        }
        catch (Exception localException)
        {
          return isSuccess;
        }
      }
      try
      {
        WwUser.UserDepartmentInfo[] uds = user.getInfo().userDeptInfoList;
        if (uds != null)
        {
          WwUser.UserDepartmentInfo[] departments = uds;
          int count = departments.length;
          for (int index = 0; index < count; ++index)
          {
            WwUser.UserDepartmentInfo tempUds = departments[index];
            // Takes the partyid of the first department entry with bit 0x10 set in its attr, then
            // returns.
            if ((tempUds.attr & 0x10) != 16L)
              continue;
            this.setPartyId(tempUds.partyid);
            return isSuccess;
          }
        }
      }
      catch (Exception localException)
      {
      }
    }
    catch (Exception localException)
    {
      isSuccess = false;
    }
    return isSuccess;
  }

  
  public long getPartyId()
  {
    return this.partyId;
  }

  public void setPartyId(long partyId)
  {
    this.partyId = partyId;
  }

  public String getDepartment()
  {
    return this.department == null ? "" : this.department;
  }

  public void setDepartment(String department)
  {
    this.department = department;
  }

  /**
   * Shared by every call; each call sets its text size before measuring.
   */
  private static TextPaint textPaint = new TextPaint();

  public static String ellipsizeTitle(float availableWidth, float textSize, PbCallLogItem callLog, boolean needCallCount)
  {
    String resultTitle = null;

    String callCountSuffix = (needCallCount) ? callLog.repeatSuffix() : "";

    textPaint.setTextSize(textSize);

    // A room title is wrapped in the member-title format only when the repeat suffix is not shown.
    String digmName = ((callLog.isGroup()) && (!(needCallCount))) ? AppUtils.getString(R.string.pstn_calllog_memeber_title, callLog.getTitle()) : callLog.getTitle();

    float digmNameWidth = textPaint.measureText(digmName);
    float callCountSuffixWidth = textPaint.measureText(callCountSuffix);
    if (digmNameWidth + callCountSuffixWidth <= availableWidth)
    {
      resultTitle = (digmName + callCountSuffix);
    }
    else
    {
      // Single calls, or rooms with one member or fewer, are cut to the width left after the
      // suffix. Nothing is cut when the suffix alone fills the width.
      if (((!(callLog.isGroup())) || (callLog.getMembers().size() <= 1)) && (availableWidth - callCountSuffixWidth > 0.0F))
      {
        int chars = textPaint.breakText(digmName, true, availableWidth - callCountSuffixWidth, null);
        do
        {
          // Keeps shortening only while the cut text still measures zero width.
          digmName = digmName.substring(0, chars);
        }while ((!TextUtils.isEmpty(digmName)) && (textPaint.measureText(digmName) <= 0.0F) && (--chars > 0));
      }
      else if ((callLog.isGroup()) && (callLog.getMembers().size() > 1))
      {
        // The member count is shown only when hasOtherMembers, and it comes before the repeat
        // suffix.
        String memberCountSuffix = (callLog.hasOtherMembers()) ? AppUtils.getString(R.string.pstn_call_group_member_count, Integer.valueOf(callLog.getMembers().size())) : "";
        callCountSuffix = memberCountSuffix + callCountSuffix;
        callCountSuffixWidth = textPaint.measureText(callCountSuffix);
        if ((digmNameWidth + callCountSuffixWidth > availableWidth) && (availableWidth - callCountSuffixWidth > 0.0F))
        {
          int chars = textPaint.breakText(digmName, true, availableWidth - callCountSuffixWidth, null);
          // Cuts at the last "、" at or before the break point, so only whole names are kept; with
          // none after index 0, it falls back to a hard cut.
          int index = digmName.lastIndexOf("、", chars);
          digmName = digmName.substring(0, (index <= 0) ? chars : index);
        }
      }
      resultTitle = digmName + callCountSuffix;
    }

    return resultTitle;
  }
  public long getStoreId()
  {
    long result = 0L;
    if (this.isGroup())
    {
      if (this.group != null)
        result = this.group.storeid;
    }
    else if (this.info != null)
    {
      // Returns 0 when info is null, which can happen after a failed room parse.
      result = this.info.storeid;
    }
    return result;
  }
  
  public static long storeIdOf(PbCallLogItem value)
  {
    long result = 0L;
    if (value != null)
    {
      result = value.getStoreId();
      // A store id below 1 is still returned, but with a warning and stack trace; a null value
      // gives 0.
      if (result < 1)
      {
        LogUtil.warn(TAG, "getStoreId:0");
        LogUtil.warnStackTrace(TAG, "getStoreId:0");
      }
    }
    else
    {
      LogUtil.warnStackTrace(TAG, "getStoreId null");
    }
    return result;
  }
}
