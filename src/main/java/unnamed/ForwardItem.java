/*
 * Carries a forward message with a user id and three permission flags (forward, save, share), all
 * true by default. Identity for equals and hashCode comes from the id.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class ForwardItem {
	private WwRichmessage.ForwardMessage forwardMessage = null;
	private long userId = 0;
	private boolean canForward = true;
	private boolean canSave = true;
	private boolean canShare = true;

	public ForwardItem() {

	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public WwRichmessage.ForwardMessage getForwardMessage() {
		return forwardMessage;
	}

	public void setForwardMessage(WwRichmessage.ForwardMessage forwardMessage) {
		this.forwardMessage = forwardMessage;
	}

	public boolean isCanForward() {
		return canForward;
	}

	public void setCanForward(boolean mCanForward) {
		this.canForward = mCanForward;
	}

	public boolean isCanSave() {
		return canSave;
	}

	public void setCanSave(boolean mCanSave) {
		this.canSave = mCanSave;
	}

	public boolean isCanShare() {
		return canShare;
	}

	public void setCanShare(boolean mCanShare) {
		this.canShare = mCanShare;
	}

	/**
	 * If either item has a nonzero id, the ids decide. Only when both are 0 are the forwardMessage
	 * names compared, which reads forwardMessage on both items. Non-ForwardItem arguments fall
	 * back to identity.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof ForwardItem) {
			if (getUserId() != 0) {
				return (getUserId() == ((ForwardItem) o).getUserId());
			} else if (((ForwardItem) o).getUserId() != 0) {
				return (getUserId() == ((ForwardItem) o).getUserId());
			} else {
				return StringUtil3.isEqual(forwardMessage.name,
						((ForwardItem) o).forwardMessage.name);
			}
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits, so every id-0 item shares one hash.
		return (int) (userId ^ (userId >>> 32));
	}
}
