/*
 * A single callback telling listeners that the root list of corporate groups has changed.
 */
package com.tencent.wework.foundation.observer;

public interface IGroupCorpServiceObserverObserver {
	void OnCorpGroupRootListChanged();
}
