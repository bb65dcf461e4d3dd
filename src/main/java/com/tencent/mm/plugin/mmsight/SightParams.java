/*
 * Holds the settings for one capture: expected output paths, default camera, hint and auto-save
 * flags, scene, mode, session id and video encoding parameters. It travels between components as a
 * Parcelable. The public constructor picks video parameters by scene and reads sight_test from
 * config storage, and setExpectPath then fills the paths in a chained call. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.tencent.mm.plugin.mmsight;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.kernel.MMKernel;
import com.tencent.mm.modelcontrol.SubCoreVideoControl;
import com.tencent.mm.modelcontrol.VideoTransPara;

public class SightParams implements Parcelable {
	private static final String TAG = "MicroMsg.SightParams";

	//  expected video path
	public String expect_videoPath = "";
	public String expect_thumbpath = "";
	public String expect_filename = "";
	public String expect_picturepath = "";
	public String expect_tmppictureFile = "";

	public int sight_test = 0;

	public int defaultCamera = 2;

	//  录像 参数
	// Video parameters
	public VideoTransPara videoParams;

	public boolean isShowHint = true;

	public int scene = -1;

	//  可否保存到本地，默认为true
	// Whether it can be saved to local, the default value is true
	public boolean isAutoSaveToLocal = true;

	//  外部传入sessionId
	public String sessionID = "";

	public SightParams(int scene, int mode) {
		// Scene 1 takes the C2C record parameters; scenes 2 to 4 and every other value, including
		// the field's default of -1, take the SNS record parameters.
		switch (scene) {
		case 1: {

			videoParams = SubCoreVideoControl.getCore().getC2CRecordVideoPara();
			break;
		}
		case 2:
		case 3:
		case 4:
			videoParams = SubCoreVideoControl.getCore().getSnsRecordVideoPara();
			break;
		default:
			videoParams = SubCoreVideoControl.getCore().getSnsRecordVideoPara();
			break;
		}
		this.scene = scene;
		this.mode = mode;
		MMKernel.kernel();
		// Reads config key 344066 and falls back to 0 when it is unset; the cast assumes an
		// Integer is stored there.
		sight_test = (Integer)MMKernel.storage().getConfigStg().get(344066, Integer.valueOf(0));
	}

	/**
	 * Overwrites the four expected paths, leaves expect_tmppictureFile alone, and returns this so
	 * calls can chain after the constructor.
	 */
	public SightParams setExpectPath(String fileName, String videoPath, String thumbPath, String picturePath) {
		this.expect_filename = fileName;
		this.expect_videoPath = videoPath;
		this.expect_thumbpath = thumbPath;
		this.expect_picturepath = picturePath;
		return this;
	}

	/**
	 * Field initializers run before the constructor body, so the constructor's assignment to mode
	 * replaces this 0 even though the field is declared later.
	 */
	public int mode = 0;

	public static final Creator<SightParams> CREATOR = new Creator<SightParams>() {
	  @Override
	  public SightParams createFromParcel(Parcel in) {
		  return new SightParams(in);
	  }

	  @Override
	  public SightParams[] newArray(int size) {
		  return new SightParams[size];
	  }
  };

	/**
	 * Reads in the same order writeToParcel writes; changing one side without the other misaligns
	 * every later field. expect_tmppictureFile is not in the parcel, so a rebuilt copy keeps its
	 * empty default.
	 */
	protected SightParams(Parcel in) {
		mode = in.readInt();
		videoParams = in.readParcelable(VideoTransPara.class.getClassLoader());
		expect_videoPath = in.readString();
		expect_thumbpath = in.readString();
		expect_filename = in.readString();
		expect_picturepath = in.readString();
		sight_test  = in.readInt();
		defaultCamera = in.readInt();
		isShowHint = in.readInt() > 0;
		scene = in.readInt();
		isAutoSaveToLocal = in.readByte() != 0;
		sessionID = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(mode);
		dest.writeParcelable(videoParams, flags);

		dest.writeString(expect_videoPath);
		dest.writeString(expect_thumbpath);
		dest.writeString(expect_filename);
		dest.writeString(expect_picturepath);

		dest.writeInt(sight_test);
		dest.writeInt(defaultCamera);
		// Booleans use two encodings, isShowHint as an int and isAutoSaveToLocal as a byte, and
		// the reader must decode each with the matching read call.
		dest.writeInt(isShowHint ? 1 : 0);
		dest.writeInt(scene);
		dest.writeByte((byte) (isAutoSaveToLocal ? 1 : 0));
		dest.writeString(sessionID);
	}
}
