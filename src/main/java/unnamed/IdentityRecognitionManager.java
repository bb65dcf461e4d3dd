/*
 * Drives an identity check against the profile's IDVerifyService through one shared instance: a
 * live-detect sequence number is fetched, then a PIN the user reads aloud, then a recorded video
 * plus three captured frames are submitted for verification. Each async reply updates one bit
 * field of the packed state int via setState, which notifies the state listener and maps the event
 * to a ResultCallback method. The sequence, name, card number and pin fields carry data between
 * calls, so startFaceRecognition or startLiveDetect must complete before prepareFaceRecognition,
 * and both before startLiveVerify. stopRecognition clears that shared data; checkCredName runs its
 * own request chain, answers through an ISuccessCallback and leaves the state alone.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IIDVerifyCommonCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IDVerifyService;
import com.tencent.wework.foundation.model.pb.WwIdVerify;
import com.zhengwu.wuhan.R;

import java.io.File;

public class IdentityRecognitionManager {
	
	public static boolean 		enabled          = false;

	private static final String		TAG			 = "IdentityRecognitionManager";
	
	private static int[] CHECK_WEIGHTS = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};	//加权因子
	private static String[] CHECK_CODES = new String[]{"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"}; //校验码
	
	/**
	 * Video and capture files live in an IdentityVideo subdirectory of the system camera
	 * directory; the trailing separator lets callers append file names directly.
	 */
	public static String getVideoDirPath() {
		String dirPath = TakePhotoUtil.getSysCameraDirPath() + "IdentityVideo" + File.separator;
		return dirPath;
	}

	public static String getVideoFilePath() {
		String filePath = getVideoDirPath() + "IdentityVideo1.mp4";
		return filePath;
	}

	/**
	 * The three frame paths are fixed, and startLiveVerify passes them by position as
	 * capture_path1, capture_path2 and capture_path3, so their order matters.
	 */
	public static String[] getCapturePaths() {
		String[] paths = new String[3];
		paths[0] = getVideoDirPath() + "capture1.jpg";
		paths[1] = getVideoDirPath() + "capture2.jpg";
		paths[2] = getVideoDirPath() + "capture3.jpg";
		return paths;
	}

	private ReferConfig params = new ReferConfig();

	/**
	 * A null argument installs a fresh ReferConfig, keeping params non-null so the service calls
	 * that read params.sourceType and params.referUrl can dereference it without a check.
	 */
	public void setParams(ReferConfig params) {
		if (params == null) {
			this.params = new ReferConfig();
		} else {
			this.params = params;
		}
	}

	public ReferConfig getParams() {
		return params;
	}

	private String inputName = "";
	private String inputCardNumber = "";

	/**
	 * Values are stored as given, null included, and sent unchanged as name and id_card_number by
	 * prepareFaceRecognition and startLiveVerify.
	 */
	public void setInputInfo(String name, String cardNumber) {
		inputName = name;
		inputCardNumber = cardNumber;
	}

	/**
	 * state packs several fields (0x0F, 0xF0, 0xF00, 0xFF000, 0xF00000) that setState replaces one
	 * at a time; the starting 17 (0x11) sets the two lowest. lastState and lastEvent keep the
	 * previous packed value and the raw event so the notify methods can replay them.
	 */
	private int           	lastState = 0;
	private int           	state = 17;
	private String 			authCode = ""; //用来给后台校验的一段授权码
	private int 			lastEvent = 0;
	private int 			errorCode = 0;
	/**
	 * Package-private so RefreshSequenceCallback can store a fetched sequence here directly.
	 */
	String 					sequence = ""; //由身份校验服务发放，专用于本次业务中使用的校验码
	private String 			pin = ""; //活体检测时用户需朗读的数字串
	
	public static interface StateCallback { //状态 显示

		public void onStateChanged(int state);
	}

	/**
	 * One listener of each kind is held: setting a new one replaces the old, and remove clears it
	 * only if that same instance is still registered.
	 */
	private StateCallback stateCallback;

	public void setStateCallback(StateCallback cb) {
		stateCallback = cb;
	}

	public void removeStateCallback(StateCallback cb) {
		if (stateCallback == cb) {
			stateCallback = null;
		}
	}
	public static interface ResultCallback { //最终数据的返回
		void onSequenceReady(String seq);

		void onPinReady(String pin);

		void onDone();

		void onFail();
	}

	private ResultCallback resultCallback;

	public void setResultCallback(ResultCallback cb) {
		resultCallback = cb;
	}

	public void removeResultCallback(ResultCallback cb) {
		if (resultCallback == cb) {
			resultCallback = null;
		}
	}

	////////////////////////////////////////////////////////////////////////////
	///////////////					单例						////////////////
	////////////////////////////////////////////////////////////////////////////
	
	private IdentityRecognitionManager() {
	}
	
	/**
	 * Holder idiom: the instance is created when getInstance first touches this class, and JVM
	 * class initialization makes that creation happen once.
	 */
	static class InstanceHolder {
		private static final IdentityRecognitionManager INSTANCE = new IdentityRecognitionManager();
	}
	
	public static final IdentityRecognitionManager getInstance() {
		return InstanceHolder.INSTANCE;
	}
	
	////////////////////////////////////////////////////////////////////////////
	///////////////					Flow						////////////////
	////////////////////////////////////////////////////////////////////////////

	public void stopRecognition() {
		// Clears every input plus the fetched sequence and auth code, then overwrites the whole
		// state with 17 through forceState, which, unlike setState, fires no ResultCallback.
		LogUtil.debug(TAG, "stopRecognition");
		
		mName = "";
		inputName = "";
		lastInputId = "";
		lastInputName = "";
		inputCardNumber = "";
		sequence = "";
		params = new ReferConfig();
		authCode = "";
		forceState(17, 0); //初始化
	}

	public void reset() {
		// Unlike stopRecognition, this keeps the entered data, sequence and pin; only the state is
		// rewritten.
		forceState(17, 0); //初始化
	}
	
	public void startFaceRecognition() {
		LogUtil.debug(TAG, "startFaceRecognition");
			
		getIdVerifyService().GetLiveDetectSeq(
				params.sourceType,
			new IIDVerifyCommonCallback() {

				// Success stores the sequence and raises 8192 (0x2000), which dispatchResult turns
				// into onSequenceReady; an unparsable reply or any non-zero code raises 12288
				// (0x3000), reported as onFail.
				@Override
				public void onResult(int errorCode, byte[] data) {
					LogUtil.debug(TAG, "startFaceRecognition", "GetLiveDetectSeq", "onResult", "errorCode", errorCode, "data size", AppUtils.getLength(data));
					
					switch(errorCode) {
					case 0:
						WwIdVerify.GetLiveDetectSeqResp resp = null;
						
						try {
							resp = WwIdVerify.GetLiveDetectSeqResp.parseFrom(data);
						} catch(Exception e) {
							LogUtil.warn(TAG, "startFaceRecognition", "GetLiveDetectSeq", "onResult", e);
						} finally {
							// The check sits in finally so a parse exception still ends in a state
							// change: resp stays null and the failure state is set with errorCode
							// 0, reaching onFail through the event switch in dispatchResult rather
							// than the error-code path.
							if (resp != null) {
								sequence = resp.seqNo;
								LogUtil.debug(TAG, "startFaceRecognition", "GetLiveDetectSeq", "onResult", "mSequence", sequence);
								setState(8192, errorCode);
							} else {
								setState(12288, errorCode);
							}
						}
						break;
	
					default:
						setState(12288, errorCode);
						break;
					}
				}
			}
		);
	}
	
	public void prepareFaceRecognition() {
		LogUtil.debug(TAG, "prepareFaceRecognition", "mSequence", sequence, "mInputName", inputName, "mInputIdentityCardNumber", inputCardNumber);

		// The sequence must already be held, otherwise an empty string is sent; the literal 4 is
		// passed straight through as the service's fifth argument.
		getIdVerifyService().GetLiveDetectPin(
				params.sourceType,
			sequence, // sequence
			inputName, // name
			inputCardNumber, // id_card_number
			4,
			new IIDVerifyCommonCallback() {

				@Override
				public void onResult(int errorCode, byte[] data) {
					LogUtil.debug(TAG, "prepareFaceRecognition", "GetLiveDetectPin", "onResult", "errorCode", errorCode, "data size", AppUtils.getLength(data));
					
					// Success stores the pin through toStringSafe and raises 16384 (0x4000) for
					// onPinReady; any failure raises 20480 (0x5000), reported as onFail.
					if (0 == errorCode) {
						WwIdVerify.GetLiveDetectPinResp resp = null;
						try {
							resp = WwIdVerify.GetLiveDetectPinResp.parseFrom(data);
						} catch(Exception e) {
							LogUtil.warn(TAG, "prepareFaceRecognition", e);
						} finally {
							if (resp != null) {
								LogUtil.debug(TAG, "prepareFaceRecognition", "GetLiveDetectPin", "onResult", "resp.seqNo", resp.seqNo, "resp.pin", resp.pin);
								
								pin = StringUtils2.toStringSafe(resp.pin);
								setState(16384, errorCode);
							} else {
								setState(20480, errorCode);
							}
						}
					} else {
						setState(20480, errorCode);
					}
				}
	
			}
		);
	}
	
	/**
	 * @param resetSequence 为 true 时强制重新请求一次 Sequence
	 */
	public void startLiveDetect(boolean resetSequence) {
		LogUtil.debug(TAG, "startLiveDetect resetSequence", resetSequence);
		
		// A sequence is fetched only when none is held or a refresh is forced; otherwise the
		// existing one is reused.
		if (TextUtils.isEmpty(sequence) || resetSequence) { //请求之前先判断是否为空 || resetSequence
			getIdVerifyService().GetLiveDetectSeq(
					params.sourceType,
				new IIDVerifyCommonCallback() {

					@Override
					public void onResult(int errorCode, byte[] data) {
						LogUtil.debug(TAG, "startLiveDetect", "GetLiveDetectSeq", "onResult", "errorCode", errorCode, "data size", AppUtils.getLength(data));
						
						switch(errorCode) {
						case 0:
							WwIdVerify.GetLiveDetectSeqResp resp = null;
							
							try {
								resp = WwIdVerify.GetLiveDetectSeqResp.parseFrom(data);
							} catch(Exception e) {
								LogUtil.warn(TAG, "startLiveDetect", "GetLiveDetectSeq", e);
							} finally {
								if (resp != null) {
									sequence = resp.seqNo;
									LogUtil.debug(TAG, "startLiveDetect", "GetLiveDetectSeq", "onResult", "mSequence", sequence);
								}
							}
							break;
		
						// Only a non-zero code changes state here, setting 17 with that code so
						// dispatchResult calls onFail; a parse failure keeps the old sequence and
						// changes no state.
						default:
							setState(17, errorCode);
							break;
						}
					}
				}
			);
		}

		// Set at once rather than in the reply, so 0x6000 is reported before any new sequence
		// arrives; a later failed reply sets 17 only in the low field and leaves 0x6000 in place.
		setState(24576, 0);
	}
	
	public void startRecording() {
		LogUtil.debug(TAG, "startRecording");
		// 28672 is 0x7000 and shares the 0xFF000 field with the earlier steps, so it replaces
		// 0x6000 there; no ResultCallback method matches it.
		setState(28672, 0);
	}
	
	public void startLiveVerify() {
		// A missing or empty video (size below 1) fails before any request with 191328005, which
		// getErrorMessage maps to the file-not-exist text.
		if (FileUtil.getFileSize(IdentityRecognitionManager.getVideoFilePath()) < 1) {
			LogUtil.debug(TAG, "startLiveVerify file lost");
			setState(2097152, 191328005);
			return;
		}

		String[] capturePaths = IdentityRecognitionManager.getCapturePaths();
		LogUtil.debug(TAG, "startLiveVerify", "mSequence", sequence, "mInputName", inputName, "mInputIdentityCardNumber", inputCardNumber, "mPin", pin);

		getIdVerifyService().LiveVideoVerify(
				params.sourceType,
			sequence, // sequence
			IdentityRecognitionManager.getVideoFilePath(), // video_path
			inputName, // name
			inputCardNumber, // id_card_number
			pin, // pin
			capturePaths[0], // capture_path1
			capturePaths[1], // capture_path2
			capturePaths[2], // capture_path3
			params.referUrl,
			new IIDVerifyCommonCallback() {

				@Override
				public void onResult(int errorCode, byte[] data) {
					LogUtil.warn(TAG, "startLiveVerify", "LiveVideoVerify", "onResult", "errorCode", errorCode, "data size", AppUtils.getLength(data));

					// Success saves the auth code for getCode and raises 1048576 (0x100000) for
					// onDone; any failure raises 2097152 (0x200000) for onFail. Both lie in the
					// 0xF00000 field, so getStepIndex then reports step 2.
					switch(errorCode) {
					case 0:
						WwIdVerify.LiveVideoVerifyResp resp = null;
						try {
							resp = WwIdVerify.LiveVideoVerifyResp.parseFrom(data);
						} catch(Exception e) {
							LogUtil.warn(TAG, "startLiveVerify", "LiveVideoVerify", "onResult", e);
						} finally {
							if (resp != null) {
								LogUtil.warn(TAG, "startLiveVerify", "LiveVideoVerify", "onResult", "resp.status", resp.status);
								
								authCode = resp.authCode;
								setState(1048576, errorCode);
							} else {
								setState(2097152, errorCode);
							}
						}
						break;

					default:
						setState(2097152, errorCode);
						break;
					}
				}
			}
		);
	}

	/**
	 * Independent of the shared state: fetches a fresh sequence for the given source type, then
	 * checks name and id with it. The callback gets 1 when the sequence fetch or its parse fails,
	 * 2 when the check request or its parse fails, and for a parsed status 4 on 0, 3 on 1 and 5 on
	 * anything else.
	 */
	public void checkCredName(int sourceType, final String name, final String id, final ISuccessCallback callback) {
		
		getIdVerifyService().GetLiveDetectSeq(
				sourceType,
			new IIDVerifyCommonCallback() {

				@Override
				public void onResult(int errorCode, byte[] data) {
					if (0 == errorCode) {
						WwIdVerify.GetLiveDetectSeqResp resp = null;
						
						try {
							resp = WwIdVerify.GetLiveDetectSeqResp.parseFrom(data);
						} catch(Exception e) {
							LogUtil.warn(TAG, "CheckCredName", "GetLiveDetectSeq", e);
						}
						if (resp != null) {
							getIdVerifyService().CheckCredNameReq(
								resp.seqNo,
								name,
								id,
								new IIDVerifyCommonCallback() {

									@Override
									public void onResult(int errorCode, byte[] data) {
										if (0 == errorCode) {
											WwIdVerify.CheckCredNameResp resp = null;
											
											try {
												resp = WwIdVerify.CheckCredNameResp.parseFrom(data);
											} catch(Exception e) {
												LogUtil.warn(TAG, "CheckCredName", "CheckCredNameReq", e);
											}
											if (resp != null) {
												switch(resp.status) {
												case 0:
													callback.onResult(4);
													break;
												case 1:
													callback.onResult(3);
													break;
												case 3:
													callback.onResult(5);
													break;
												default:
													callback.onResult(5);
													break;
												}
											} else {
												callback.onResult(2);
											}
										} else {
											callback.onResult(2);
										}
									}
								}
							);
						} else {
							callback.onResult(1);
						}
					} else {
						callback.onResult(1);
					}
				}
			}
		);
	}
	
	public int getState() {
		return state;
	}
	
	private String 	mName = "";
	private String 	lastInputId = "";
	private String 	lastInputName = "";
	
	public String getCode() {
		return authCode;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public String getPin() {
		// A null or empty pin yields the placeholder 1234 when AppConfig.DEBUG is set and an empty
		// string otherwise.
		return TextUtils.isEmpty(pin) ? AppConfig.DEBUG ? "1234" : "" : pin;
	}
	
	// 取出状态所在的位段掩码
	public int getStateMask(int state) {
		// Fields are tried in a fixed order, with the low nibble before 0xF0, so a value with bits
		// in both nibbles gets 0x0F: 17 (0x11) maps to 0x0F, 80 (0x50) to 0xF0, 512 to 0xF00, 8192
		// to 0xFF000, 1048576 to 0xF00000. A value in none of them gets 0.
		int maskState = 0;
		if (AppUtils.hasAnyFlag(state, 0x00F00000))
			maskState = 0x00F00000;
		else if (AppUtils.hasAnyFlag(state, 0x000FF000))
			maskState = 0x000FF000;
		else if (AppUtils.hasAnyFlag(state, 0x00000F00))
			maskState = 0x00000F00;
		else if (AppUtils.hasAnyFlag(state, 0x0000000F))
			maskState = 0x0000000F;
		else if (AppUtils.hasAnyFlag(state, 0x000000F0))
			maskState = 0x000000F0;
		return maskState;
	}

	public boolean isStateSet(int state) {
		// True when the field that the argument belongs to holds exactly that value: with state
		// 0x2011, isStateSet(8192) masks with 0xFF000, gets 0x2000 and returns true.
		return AppUtils.bitwiseAnd(this.state, getStateMask(state)) == state;
	}

	// 只替换新状态所在位段, 其余位段保持不变
	public void setState(int state, int errorCode) {
		// Example: from 0x11, setState(8192, 0) clears 0xFF000 and ORs in 0x2000, giving 0x2011; a
		// later setState(16384, 0) gives 0x4011. lastEvent keeps the raw argument, which
		// dispatchResult switches on, not the combined state.
		lastState = this.state;
		this.state &= ~getStateMask(state);
		this.state |= state;
		lastEvent = state;
	
		this.errorCode = errorCode;

		// The state listener is told first, then the result callback, both synchronously on the
		// calling thread.
		reportStateChange(lastState, this.state, this.errorCode);
		
		dispatchResult(lastState, state, this.errorCode);
	}
	
	public void notifyStateCallback() {
		reportStateChange(lastState, state, errorCode);
	}

	public void notifyResultCallback() { //包括通知，失败，成功事件
		// Replays the last setState event; clearState and forceState leave lastEvent alone, so
		// after them this repeats the event from before.
		dispatchResult(lastState, lastEvent, errorCode);
	}
	
	public void clearState(int mask) {
		// Unlike setState, this clears the masked bits without setting any, zeroes the error code
		// and fires only the state listener.
		lastState = state;
		state &= ~mask;
		
		errorCode = 0;
		
		reportStateChange(lastState, state, errorCode);
	}
	
	private void forceState(int state, int errorCode) {
		lastState = this.state;
		this.state = state;
		
		this.errorCode = errorCode;
		
		reportStateChange(lastState, this.state, this.errorCode);
	}
	
	public int getStepIndex() {
		// Maps the packed state to a zero-based step: any bit in 0xF00000 gives 2, else any bit in
		// 0xFF000 gives 1, else 0, also for a state of 0. Example: 0x4011 gives 1.
		int index = 0;
		
		if (AppUtils.hasAnyFlag(getState(), 0x00F00000))
			index = 2;
		else if (AppUtils.hasAnyFlag(getState(), 0x000FF000))
			index = 1;
		else if (AppUtils.hasAnyFlag(getState(), 0x00000FFF))
			index = 0;
		
		return index;
	}
	
	public static String[] getStepNames() {
		String[] names = new String[3];
		
		names[0] = AppUtils.getString(R.string.identity_recognition_step1);
		names[1] = AppUtils.getString(R.string.identity_recognition_step2);
		names[2] = AppUtils.getString(R.string.identity_recognition_step3);
		
		return names;
	}

	private void reportStateChange(int oldState, int newState, int errorCode) {
		// Both packed states are logged in hex; onStateChanged is handed the error code argument.
		LogUtil.debug(TAG, "callback", "oldState 0x", Integer.toHexString(oldState), "newState 0x", Integer.toHexString(newState));

		if (stateCallback != null)
			stateCallback.onStateChanged(errorCode);
	}

	private void dispatchResult(int oldState, int newState, int errorCode) {
		if (resultCallback != null) {
			// A non-zero error code means onFail whatever the event; with code 0 only the events
			// listed below reach a callback, and others such as 17, 24576 or 512 are dropped.
			if (errorCode != 0) {
				resultCallback.onFail();
				return;
			}

			switch (newState) {
			case 8192:
				resultCallback.onSequenceReady(sequence);
				break;
			case 16384:
				resultCallback.onPinReady(pin);
				break;
			case 1048576:
				resultCallback.onDone();
				break;
			case 12288:
			case 20480:
			case 2097152:
				resultCallback.onFail();
				break;
			}
		}
	}
	
	private IDVerifyService getIdVerifyService() {
		// Looked up on every call through the current profile, so each request goes to whichever
		// profile is current at that moment.
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getIDVerifyService();
	}
	
	////////////////////////////////////////////////////////////////////////////
	///////////////					Misc						////////////////
	////////////////////////////////////////////////////////////////////////////
	
	public static String getErrorMessage(int errorCode, Boolean isDestoryPostFailed) {
		// Maps known service error codes, including -97 and -100, to string resources; 191320004
		// and 191320005 share the capture-timeout message.
		int strRes = 0;
		
		switch(errorCode) {
		case 191328015:
			strRes = R.string.identity_recognition_error_code_ocr_failed;
			break;
			
		case 191328016:
			strRes = R.string.identity_recognition_error_code_face_recognition_failed;
			break;
			
		case 191328017:
			strRes = R.string.identity_recognition_error_code_system_error;
			break;
			
		case 191328007:
			strRes = R.string.identity_recognition_error_code_video_not_contain_whole_face;
			break;
			
		case 191328004:
			strRes = R.string.identity_recognition_error_code_idcard_invalid;
			break;
			
		case 191328006:
			strRes = R.string.identity_recognition_error_code_idcard_invalid2;
			break;
			
		case 191328003:
			strRes = R.string.identity_recognition_error_code_name_idcard_not_match;
			break;
			
		case 191328013:
			strRes = R.string.identity_recognition_error_code_idcard_not_match;
			break;
			
		case -97:
			strRes = R.string.identity_recognition_error_code_idcard_number_invalid;
			break;
			
		case 191328005:
			strRes = R.string.identity_recognition_error_code_file_not_exist;
			break;
			
		case 191328008:
			strRes = R.string.identity_recognition_error_code_video_volume_too_low;
			break;

		case 191328030:
			strRes = R.string.identity_recognition_error_code_video_voice_invalid;
			break;
			
		case 191328014:
			strRes = R.string.identity_recognition_error_code_video_error;
			break;
			
		case 191328009:
			strRes = R.string.identity_recognition_error_code_video_too_dim;
			break;
			
		case 191328011:
			strRes = R.string.identity_recognition_error_code_video_pronounce_error;
			break;
			
		case 191328012:
			strRes = R.string.identity_recognition_error_code_video_too_noisy;
			break;
			
		case 191320004:
		case 191320005:
			strRes = R.string.identity_recognition_error_code_capture_timeout;
			break;
			
		case -100:
			strRes = R.string.identity_recognition_error_code_video_no_voice;
			break;
			
		case 191328019:
			strRes = R.string.identity_recognition_error_code_compare_photo_not_exist;
			break;
			
		case 191328020:
			strRes = R.string.identity_recognition_error_code_please_upload_correct_photo;
			break;
			
		case 191328021:
			strRes = R.string.identity_recognition_error_code_photo_edge_dim;
			break;
			
		case 191328022:
			strRes = R.string.identity_recognition_error_code_photo_not_integral;
			break;
			
		case 191328023:
			strRes = R.string.identity_recognition_error_code_photo_exposure_error;
			break;
			
		case 191328024:
			strRes = R.string.identity_recognition_error_code_photo_dim;
			break;
			
		case 191328029:
			strRes = R.string.identity_recognition_error_code_photo_extract_error;
			break;
			
		case 191328025:
			strRes = R.string.identity_recognition_error_code_low_resolution;
			break;
		
		case 191328026:
			strRes = R.string.identity_recognition_error_code_high_resolution;
			break;
			
		case 191328027:
			strRes = R.string.identity_recognition_error_code_living_body_error;
			break;
			
		case 191328031:
			strRes = R.string.identity_recognition_error_code_lip_move_can_not_detected;
			break;
		
		// Unlisted codes fall back on isDestoryPostFailed: null gives the generic failure text,
		// true the live-detection text and false the identity-card text.
		default:
			if (isDestoryPostFailed == null) {
				strRes = R.string.common_identify_failed;
			} else {
				strRes = isDestoryPostFailed ? R.string.identity_recognition_error_code_living_detected_failed
						: R.string.identity_recognition_error_code_identity_card_verify_failed;
			}
			break;
		}
		
		return AppUtils.getString(strRes);
	}
	
	public static void showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
		DialogUtil.showSimpleDialog(context, null, message, AppUtils.getString(R.string.common_ok), null, listener);
	}

	public boolean isFlagActive() {
		return flagActive;
	}

	public void setFlagActive(boolean flagActive) {
		this.flagActive = flagActive;
	}

	private boolean flagActive = false;

}
