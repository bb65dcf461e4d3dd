/*
 * Shared base for cells that draw video frames into an OpenGlView. initView creates the renderer
 * and hides the view with alpha 0. applyConfig picks the byte or int draw path from a
 * VideoFrameInfo, and the draws that raise alpha make the frame visible. initView must run before
 * any draw call.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tencent.mm.plugin.voip.video.OpenGLJava2C;
import com.tencent.mm.plugin.voip.video.OpenGlRender;
import com.tencent.mm.plugin.voip.video.OpenGlView;

public abstract class OpenGlCell implements VideoCell
{
	private OpenGlView glView;
	private OpenGlRender glRender;
	private ImageView placeholderView;
	
	/**
	 * The byte data wins when both arrays are present; exceptions thrown while drawing are
	 * swallowed.
	 */
	public void applyConfig(TalkRoomContext.VideoFrameInfo info) {
		try {
			if (null != info) {
				if(!AppUtils.isEmpty6(info.data)) {
					drawFrame8(info.data, info.w, info.h, info.reserved, info.mode, info.flag);
				}
				else if(!AppUtils.isEmpty2(info.buffer))
				{
					drawFrame32(info.buffer, info.w, info.h, info.reserved, info.mode, info.flag);
				}
			}
		} catch (Exception e) {
		}
	}	
	
	@Override
	public void showWithAlpha(float alpha) {
		glView.setVisibility(View.VISIBLE);
		glView.setAlpha(alpha);
	}

	// mode 8表示没有数据, 不绘制;
	@Override
	public boolean drawFrame32(int[] rgb32, int height, int width, int gles_count, int mode, int flag) {
		if ((mode & 8) != 0)
			return false;
		
		// Alpha 1 reveals the view that initView hid.
		glView.setAlpha(1);
		
		// 需要顺时针旋转180度;
		glRender.drawFrame32(rgb32, height, width, gles_count, flag | OpenGLJava2C.FLAG_ROTATE_180_CW);
		return true;
	}

	@Override
	public boolean drawFrame8(byte[] data, int width, int height, int gles_count, int mode, int flag) {
		if ((mode &8) != 0)
			return false;
		
		// Only mode 0 raises alpha; other modes without bit 8 draw NV12 without changing alpha.
		if(mode == 0) {
			// 需要顺时针旋转90度;
			glView.setAlpha(1);
			glRender.drawFrame8(data, width, height, gles_count,  flag |OpenGLJava2C.FLAG_ROTATE_90_CW);
		}
		else {
			// 说明是nv12格式的数据;
			glRender.drawFrame8(data, width, height, gles_count,  flag |OpenGLJava2C.FLAG_GLES20_COLOR_NV12);
		}
		
		return true;
	}

	@Override
	public OpenGlView getGlView() {		
		return glView;
	}
	
	
	protected void initView(OpenGlView view, long userId)
	{
		glView = view;	
		glRender = new OpenGlRender(glView, String.valueOf(userId), false);
		glRender.setScaleType(OpenGlRender.ScaleType.CENTER_CROP);
		glView.setRenderer(glRender);
		glView.setRenderMode(0);
		glView.setVisibility(View.VISIBLE);
		glView.setAlpha(0);
	}
	
	/**
	 * Created once with the application context and reused on later calls.
	 */
	protected ImageView getPlaceholderView() {
		if(null == placeholderView) {
			placeholderView = new ImageView(AppUtils.appContext);
		}
		return placeholderView;
	}
	
}
