/*
 * Runs a background loop that pulls video frames and hands each valid one to a listener. Frames
 * come from the TalkRoomContext when one is given, otherwise from VoipEngine, and they are always
 * read into one reused request object. dispatchFrame copies each accepted frame into a per-member
 * cache entry, so the listener gets that member's reused entry rather than the request. Bandwidth
 * limiting is switched on for the source while the loop runs and switched off after it ends.
 */
package unnamed;

import android.util.SparseArray;
import unnamed.TalkRoomContext.VideoFrameInfo;

public class MultiVideoThread extends Thread {
	private final TalkRoomContext source;
	private FrameListener listener;
	private TalkRoomContext.VideoFrameInfo request;
	/**
	 * Written by forceStop from another thread and read at the top of every loop pass, so the stop
	 * takes effect at the next pass.
	 */
	private volatile boolean stopRequested;

	public MultiVideoThread(TalkRoomContext source, FrameListener listener) {
		this.request = new TalkRoomContext.VideoFrameInfo(new int[4]);
		this.stopRequested = false;
		this.source = source;
		this.listener = listener;
		setName("MultiVideoThread");
	}

	public void forceStop(){
		// This does not interrupt the thread, so a sleeping loop notices the flag only after its
		// current 10 ms sleep.
		stopRequested = true;
		LogUtil.w("MultiVideoThread", "did forceStop");
	}

	@Override
	public void run() {
		LogUtil.d("MultiVideoThread", "MultiVideoThread start");
		if(source != null){
			source.setBandwidthLimited(true);
		}
		SparseArray<VideoFrameInfo> frameMap = new SparseArray();
		SparseArray<Boolean> sentMap = new SparseArray();

		while(true){
			try
			{
				if (stopRequested) {
					LogUtil.w("MultiVideoThread", "MultiVideoThread forceStop");
					break;
				}
				if (!VoipManager.getInstance().isWorking()) {
					LogUtil.w("MultiVideoThread", "MultiVideoThread TalkRoomService not working");
					break;
				}
				if (this.listener != null)
				{
					if (this.source != null) {
						this.source.fetchVideoFrame(this.request, 0);
					} else {
						VoipEngine.getInstance().fillVideoFrame(this.request);
					}
					// The request is overwritten on every fetch, so it must be copied by
					// dispatchFrame before the next pass.
					boolean bool = dispatchFrame(frameMap, this.request);

					if (bool) {
						sentMap.put(this.request.memberId, Boolean.valueOf(true));
						// a frame was delivered: poll again without waiting
						continue;
					}

				}


				// Reached only when no frame was accepted or there is no listener.
				Thread.sleep(10L);

			}
			catch (InterruptedException e)
			{
				// An interrupt is only logged; the loop goes on, and only the stop flag or
				// VoipManager can end it.
				LogUtil.w("MultiVideoThread", "MultiVideoThread run finish: ", e);
			}
			catch (Throwable e)
			{
				LogUtil.w("MultiVideoThread", "MultiVideoThread run err: ", e);
			}
		}

		frameMap.clear();
		LogUtil.d("MultiVideoThread", "MultiVideoThread end");
		if(this.source != null){
			this.source.setBandwidthLimited(false);
		}
	}

	// copies a valid frame into the per-member cache and hands the copy to the listener
	private boolean dispatchFrame(SparseArray<VideoFrameInfo> frameMap, VideoFrameInfo info) {
		boolean flag;
		if (this.source != null) {
			// A frame from the source counts only when ret is exactly 1, while an engine frame
			// counts for any ret of 1 or more, so ret 2 is accepted from the engine but rejected
			// from the source.
			flag = 1 == info.ret;
		} else {
			flag = info.ret >= 1;
		}
		if (flag) {
			VideoFrameInfo frameInfo = frameMap.get(info.memberId);
			// Cache arrays are allocated per member, sized from that member's first frame.
			// Later frames are copied into them, and the arrays grow when a frame is larger.
			if (frameInfo == null) {
				frameInfo = new VideoFrameInfo(null);
				frameInfo.memberId = info.memberId;
				if (!DataUtil.isEmptyBuffer(info.buffer)) {
					frameInfo.buffer = new int[info.buffer.length];
				}
				if (!DataUtil.isEmptyData(info.data)) {
					frameInfo.data = new byte[info.data.length];
				}
				frameMap.put(info.memberId, frameInfo);
			}
			frameInfo.flag = info.flag;
			frameInfo.h = info.h;
			frameInfo.w = info.w;
			frameInfo.length = info.length;
			frameInfo.mode = info.mode;
			if (!DataUtil.isEmptyBuffer(info.buffer)) {
				// A larger cached array is kept, so when the cache holds 100 ints and a frame
				// brings 80, only the first 80 are overwritten and the last 20 keep older values.
				if (frameInfo.buffer == null || frameInfo.buffer.length < info.buffer.length) {
					frameInfo.buffer = new int[info.buffer.length];
				}
				System.arraycopy(info.buffer, 0, frameInfo.buffer, 0, info.buffer.length);
			}
			if (!DataUtil.isEmptyData(info.data)) {
				if (frameInfo.data == null || frameInfo.data.length < info.data.length) {
					frameInfo.data = new byte[info.data.length];
				}
				System.arraycopy(info.data, 0, frameInfo.data, 0, info.data.length);
			}
			// The listener gets the same cached object for a member on every call, so later frames
			// overwrite what it was handed earlier.
			this.listener.onFrame(frameInfo);
		}
		return flag;
	}


}
