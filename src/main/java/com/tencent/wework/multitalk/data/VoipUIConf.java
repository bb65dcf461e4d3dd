/*
 * Holds three measured sizes of the call grid layout, each -1 until set, and treats them as a
 * value that can be compared field by field, printed for logs and copied.
 */
package com.tencent.wework.multitalk.data;

import com.tencent.wework.common.web.json.IJsonData;

public class VoipUIConf implements IJsonData {
	public int voipGridLayoutMeasuredWidth = -1;
	public int voipGridLayoutMeasuredHeight = -1;
	public int voipGridLayoutMeasuredCtrlH = -1;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to copy, so both paths produce the same Object.clone field copy; with only int
		// fields the copy shares nothing with its source.
		return copy();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof VoipUIConf))
			return false;

		VoipUIConf conf = (VoipUIConf) o;
		return this.voipGridLayoutMeasuredWidth == conf.voipGridLayoutMeasuredWidth && this.voipGridLayoutMeasuredHeight == conf.voipGridLayoutMeasuredHeight && this.voipGridLayoutMeasuredCtrlH == conf.voipGridLayoutMeasuredCtrlH;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("VoipUIConf w=").append(this.voipGridLayoutMeasuredWidth).append(",").append("h=").append(this.voipGridLayoutMeasuredHeight).append(",").append("ctrlH=").append(this.voipGridLayoutMeasuredCtrlH);
		return sb.toString();
	}

	public VoipUIConf copy() throws CloneNotSupportedException {
		return (VoipUIConf) super.clone();
	}

}
