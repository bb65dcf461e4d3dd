/*
 * Carries a row's view type and the confirm screen's parameters, including the message id that the
 * views look up.
 */
package unnamed;

import com.tencent.wework.msg.controller.AddMemberConfirmActivity;

public class AddMemberItem extends BaseItem {
    public int viewType;

    public AddMemberConfirmActivity.Param param;
}
