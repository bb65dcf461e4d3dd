/*
 * Wraps one TeamCommon.ApplicationRecord and reads its fields through getters. Most getters return
 * "", 0 or 0L when the record is null, but isHasRead reads the record directly. The no-argument
 * constructor supplies an empty record, so reads fall through to that record's field defaults
 * rather than to the null fallbacks. isFinalStatus classifies a wrapper by the status getter
 * alone.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.TeamCommon;

public class ApplicationRecordWrapper {

    TeamCommon.ApplicationRecord record;

    public ApplicationRecordWrapper(TeamCommon.ApplicationRecord record){
        this.record = record;
    }

    /**
     * Starts from an empty record rather than null, so getters return whatever defaults the new
     * record's fields hold.
     */
    public ApplicationRecordWrapper(){
        this.record = new TeamCommon.ApplicationRecord();
    }

    public String getAvatarUrl(){
        return record == null ? "" : record.avatarUrl;
    }

    public String getManageName(){
        return record == null ? "" : record.manageName;
    }

    public long getKey(){
        return record == null ? 0L : record.key;
    }

    public long getVid(){
        return record == null ? 0L : record.vid;
    }

    public long getDecisionTime(){
        return record == null ? 0L : record.decisionTime;
    }

    public String getName(){
        return record == null ? "" : record.name;
    }

    public String getMobile(){
        return record == null ? "" : record.mobile;
    }

    public int getStatus(){
        return record == null ? 0 : record.status;
    }

    public long getInviterVid () { return record == null ? 0L : record.inviterVid; }

    public boolean isHasRead(){
        return record.hasRead;
    }

    public String getEmail(){
        return record == null ? "" : record.email;
    }

    /**
     * Status 2 or 3 counts as final; the item itself must be non-null, while a null record reads
     * as status 0 and so is not final.
     */
    public static boolean isFinalStatus(ApplicationRecordWrapper item) {
        return (item.getStatus() == 2 || item.getStatus() == 3);
    }

}
