/*
 * Mutable holder of an int state together with long total and now values.
 */
package com.tencent.wework.foundation.logic;

public class SyncDepartmentState
{
	public int state;
	public long total;
	public long now;
}
