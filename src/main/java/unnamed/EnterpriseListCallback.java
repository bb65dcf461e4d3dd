package unnamed;

import java.util.ArrayList;

/**
 * Receives a refreshed enterprise list, either as the member callback's result or under its own
 * name.
 */
public abstract class EnterpriseListCallback implements EnterpriseMemberCallback {

    @Override
    public void onResult(int errorCode, String wording, ArrayList<EnterpriseEntity> list) {
        onEnterpriseList(errorCode, wording, list);
    }

    public void onEnterpriseList(int errorCode, String wording, ArrayList<EnterpriseEntity> list) {
    }
}
