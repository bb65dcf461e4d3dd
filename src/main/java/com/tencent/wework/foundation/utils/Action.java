/*
 * Runs work one step at a time on a Handler, which is the main looper unless another is given. run
 * posts a task that calls onNext while hasNext is true. The subclass calls next to schedule each
 * further step.
 */
package com.tencent.wework.foundation.utils;

import android.os.Handler;
import android.os.Looper;

public abstract class Action {
	private Handler mH;
	/**
	 * Becomes true once hasNext returns false or kill is called. After that, next calls onCancel
	 * instead of posting.
	 */
	private boolean died = false;

	public Action(Handler h) {
		mH = h;
	}

	public Action() {
		this(new Handler(Looper.getMainLooper()));
	}

	public final void run() {
		mH.post(mTask);
	}

	protected abstract boolean hasNext();

	protected abstract void onNext();

	protected void onComplete() {
	}
	
	protected void onCancel() {
		
	}

	/**
	 * Each posted run does exactly one step. If onNext never calls next, the sequence stops there.
	 */
	private Runnable mTask = new Runnable() {

		@Override
		public void run() {
			if (hasNext()) {
				onNext();
			} else {
				died = true;
				// Removes any queued copies of the task, so no step runs after onComplete.
				mH.removeCallbacks(mTask);
				onComplete();
			}
		}
	};

	public final void next() {
		if(died) {
			onCancel();
		} else {
			mH.post(mTask);
		}
	}

	public void kill() {
		died = true;
		mH.removeCallbacks(mTask);
	}
}
