/*
 * Callback that receives each video frame the polling thread delivers.
 */
package unnamed;

public interface FrameListener {
	void onFrame(TalkRoomContext.VideoFrameInfo videoFrameInfo);
}
