/*
 * An invisible relay activity that runs an IntentTransform and reports one outcome back to whoever
 * launched it. startWithTransform packs a ResultReceiver and the transformer into the intent.
 * onCreate unpacks them and asks the transformer for a future result, whose done and fail paths
 * lead to deliverResult and deliverError. onActivityResult hands returned extras to the
 * transformer, which is expected to settle that future. The finished flag lets only the first of
 * deliverResult, deliverError or deliverCancel send a code and finish the activity. onDestroy
 * reports code 1000 if nothing was sent yet.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.tencent.mm.plugin.appbrand.jsapi.extension.IntentTransform;
import com.tencent.mm.ui.base.ActivityAttribute;
import com.tencent.wework.foundation.callback.CgiError;
import com.zhengwu.wuhan.R;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;

import unnamed.LogUtil;
import unnamed.CustomProgressDialog;
import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;

@ActivityAttribute(1)
public final class ActivityTransitionUtil extends SuperActivity {

	/**
	 * Bound to the main looper, so onReceiveResult of the callback receiver runs on the main
	 * thread of the launching process.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private ResultReceiver callbackReceiver;
	private IntentTransform transformer;
	private IntentTransform.FutureReuslt futureResult;

	public static void startWithTransform(final Activity activity,
			final IntentTransform transformer, Intent intent,
			final int requestCode, boolean addNewTaskFlag) {
		// ResultReceiver is Parcelable, so the started activity can reach back through it. The
		// launcher's transformer receives each code together with the original requestCode.
		intent.putExtra("callback", new ResultReceiver(handler) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				super.onReceiveResult(resultCode, resultData);
				transformer.onActivityResultInClientProc(requestCode,
						resultCode, resultData);
			}
		});
		intent.putExtra("transformer", transformer);
		intent.setClass(activity, ActivityTransitionUtil.class);
		if (addNewTaskFlag) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both animations are no_anim so the relay screen appears without a visible transition;
		// every deliver method repeats this on finish.
		overridePendingTransition(R.anim.no_anim, R.anim.no_anim);

		adjustSystemStatusBar(false, 0);

		try {
			Intent intent = getIntent();
			transformer = (IntentTransform) intent
					.getParcelableExtra("transformer");
			callbackReceiver = (ResultReceiver) getIntent().getParcelableExtra(
					"callback");

			// Copies the extras so removing the two internal keys leaves the launch intent
			// untouched. The transformer then sees only the caller's own arguments.
			Bundle arguments = new Bundle(intent.getExtras());
			arguments.remove("callback");
			arguments.remove("transformer");
			futureResult = transformer.onCreateFutureResultInMainProc(this,
					arguments);
			// Success is sent with code 0, and failure with the CgiError's own errcode.
			futureResult.promise().done(new DoneCallback<Bundle>() {
				@Override
				public void onDone(Bundle resultData) {
					deliverResult(0, resultData);
				}
			}).fail(new FailCallback<CgiError>() {
				@Override
				public void onFail(CgiError errcode) {
					deliverError(errcode);
				}
			});
		} catch (Exception ex) {
			LogUtil.warn("ActivityTransitionUtil", "onActivityResult err:", ex);
			// Any setup failure, such as a missing transformer extra, is reported as code 2000.
			deliverError(CgiError.makeExcept(2000, ex.getMessage()));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Does nothing if a result was already delivered, otherwise tells the caller the flow was
		// cancelled.
		deliverCancel();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// If data is null, getExtras throws, and the Throwable handler below reports that as
			// code 2001.
			if (resultCode != Activity.RESULT_CANCELED) {
				transformer.onActivityResultInMainProc(this, futureResult,
						data.getExtras());
				// When the transformer says no result is pending, the future must already be
				// resolved or rejected. Otherwise the assertion throws and code 2001 is sent.
				if (!transformer.hasPendingResult()) {
					checkFutureResultHandled();
				}
			} else {
				deliverCancel();
			}
		} catch (AssertionFailedError ex) {
			LogUtil.warn("ActivityTransitionUtil", "onActivityResult checkFutureReuslt fail:",
					ex);
			// Assertion failures are logged before reporting, while other throwables get the same
			// code 2001 without a log.
			deliverError(CgiError.makeExcept(2001, ex.getMessage()));
		} catch (Throwable ex) {
			deliverError(CgiError.makeExcept(2001, ex.getMessage()));
		}
	}

	private void checkFutureResultHandled() {
		if (futureResult != null) {
			Assert.assertTrue("checkFutureReuslt fail, "
					+ "MUST handle result in onActivityResultInMainProc()",
					!futureResult.isPending());
		}
	}

	/**
	 * Set in each deliver method's finally block, so even a failed send counts as delivered and
	 * later calls return early.
	 */
	private boolean finished = false;
	private boolean paused = false;

	private void deliverResult(int resultCode, Bundle resultData) {
		if (finished) {
			return;
		}

		try {
			callbackReceiver.send(resultCode, resultData);
		} catch (Exception ex) {
			LogUtil.warn("ActivityTransitionUtil", "onActivityResult err:", ex);
		} finally {
			finished = true;
			// A null or empty bundle yields a plain RESULT_OK with no data intent.
			if (resultData != null && !resultData.isEmpty()) {
				Intent intent = new Intent();
				intent.putExtras(resultData);
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_OK);
			}
			finish();
			overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
		}
	}

	private void deliverError(CgiError errcode) {
		if (finished) {
			return;
		}

		try {
			// The CgiError's errcode becomes the result code, and its bundle form carries the
			// details.
			callbackReceiver.send(errcode.errcode, errcode.convertToBundle());
		} catch (Exception ex) {
			LogUtil.warn("ActivityTransitionUtil", "onActivityResult err:", ex);
		} finally {
			finished = true;
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
		}
	}

	public void setResultListener(CustomProgressDialog.ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	private CustomProgressDialog.ResultListener resultListener;

	private void deliverCancel() {
		if (finished) {
			return;
		}
		try {
			// 1000 is the cancel code, and it is sent with no bundle.
			callbackReceiver.send(1000, null);
		} catch (Exception ex) {
			LogUtil.warn("ActivityTransitionUtil", "onActivityResult err:", ex);
		} finally {
			finished = true;
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
		}
	}
}
