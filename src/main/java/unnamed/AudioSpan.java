/*
 * Draws an audio attachment as an inline card inside text, made of a stretched three-part
 * background, a play-state icon, the audio name and a formatted size line. The constructor fixes
 * the card width and measures the background bitmap for its height. Each getDrawable call builds a
 * fresh AudioDrawable sized from those values. The shared isPlaying flag is read at draw time to
 * pick the grey bitmaps and text colour. The getters return the strings stored by the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.zhengwu.wuhan.R;

public class AudioSpan extends DynamicDrawableSpan {

	private String source;
	private String mName;
	private String displayName;
  private String durationText;
  private String uploadTag;
	private String uploadEnabled;
	private String extraKey;
	private String extraValue;
	private Context mContext;
	/**
	 * Default only; every constructor overwrites it with the caller's width.
	 */
	private int width = 400;// px
	/**
	 * Replaced in the constructor by the pixel height of the disabled background bitmap.
	 */
	private int height = 100; // 初始高度
	private long mSize;

	/**
	 * Taken from the system display metrics rather than the app context, and used to turn dp into
	 * px for the bounds and text sizes.
	 */
	private final float density = Resources.getSystem().getDisplayMetrics().density;

	/**
	 * Package-visible and read by AudioDrawable on every draw, so a change shows on the next
	 * redraw.
	 */
	boolean isPlaying = false;

	/**
	 * Passes 0, which is DynamicDrawableSpan.ALIGN_BOTTOM.
	 */
	public AudioSpan(String name, long size, String source, int width) {
		this(name, size, source, width, 0);
	}

	/**
	 * constructor
	 */
	public AudioSpan(String name, long size, String source, int width, int verticalAlignment ) {
		super(verticalAlignment);
		this.source = source;
		mName = name;
		// AppUtils.appContext must already be set, because the next lines use it to load
		// resources.
		mContext = AppUtils.appContext;
		mSize = size;
		// 是否为正在播放的音频
		isPlaying = false;
		this.width = width;
		// Decoded only to measure its height, which becomes the base card height.
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.note_audio_bg_disabled);
		height = bitmap.getHeight();

    displayName = name;
    // Holds the string from StringUtils2.formatFileSize(size); draw() prints it as the grey second
    // line.
    durationText = StringUtils2.formatFileSize(size);

    uploadTag = "ios-upload-audio";
    uploadEnabled = "true";
    extraKey = "metadata";
    extraValue = "0";
	}

	@Override
	public Drawable getDrawable() {
		final Drawable playDrawable = new AudioDrawable(displayName);
		// Adds 12dp below the background height; at density 2 that is 24 extra pixels.
		playDrawable.setBounds(0, 0, width, (int) (height + density * 12));
		return playDrawable;
	}

	public String getSource() {
		return source;
	}

	public String getName() {
		return mName;
	}

	public String getDurationText() {
		return durationText;
	}

	public String getUploadTag() {
		return uploadTag;
	}

	public String getExtraKey() {
		return extraKey;
	}

	public String getUploadEnabled() {
		return uploadEnabled;
	}

	public String getExtraValue() {
		return extraValue;
	}

	class AudioDrawable extends Drawable {

		private final Paint paint;
		private final String text;
		private int mHeight;

		public AudioDrawable(String text) {
			this.text = text;
			// 初始化画笔
			paint = new Paint();
			paint.setTextSize(22.0f);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(Color.BLACK);
		}

		/**
		 * Chooses the disabled bitmap set while playing. The left cap is drawn at x=0. The centre
		 * is stretched from the left cap's width to width minus that width. The right cap starts
		 * at that same point. With width 400 and a 30 px cap, the centre spans 30..370 and the
		 * right cap starts at 370.
		 */
		private void drawBackground(Canvas canvas) {
			final Bitmap bgLeft;
			final Bitmap bgCenter;
			final Bitmap bgRight;

			// 如果在播放时重画背景
			if (isPlaying) {
				bgLeft = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.note_audio_bg_left_disabled);
				bgCenter = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.note_audio_bg_disabled);
				bgRight = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.note_audio_bg_right_disabled);
			} else {
				bgLeft = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.note_audio_bg_left);
				bgCenter = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.note_audio_bg);
				bgRight = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.note_audio_bg_right);
			}

			int p = 0;
			// Stores the centre height, which draw() uses to lay out the icon and text.
			mHeight = bgCenter.getHeight();
			canvas.drawBitmap(bgLeft, 0, 0, null);
			int offset = bgLeft.getWidth();
			Rect src = new Rect();
			Rect dst = new Rect();
			src.left = 0;
			src.top = 0;
			src.right = bgCenter.getWidth();
			src.bottom = bgCenter.getHeight();
			dst.left = offset;
			dst.top = 0;
			dst.right = width - offset;
			dst.bottom = bgCenter.getHeight();
			canvas.drawBitmap(bgCenter, src, dst, null);
			canvas.drawBitmap(bgRight, width - offset, p, paint);
		}

		@Override
		public void draw(Canvas canvas) {
			// Must run first because it sets mHeight, which the positions below scale from.
			this.drawBackground(canvas);
			// 绘制音频图标 音频名字 以及音频信息
			Bitmap iconImg;
			// 画图标左对齐
			int iconX = (int) (mHeight * 0.26);
			int iconY = (int) (mHeight * 0.2);
			// 画文字底对齐
			int textX = mHeight;
			int textY = (int) (mHeight * 0.43);
			// 画文件基线对齐
			int infoX = mHeight;
			int infoY = (int) (mHeight * 0.74);

			if (mContext != null) {
				if (isPlaying) {
					iconImg = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.icon_recorder_playing);
				} else {
					iconImg = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.icon_recorder_end);
				}
				//画音频icon
				canvas.drawBitmap(iconImg, iconX, iconY, paint);
			}

			// The paint is changed on every draw, so this dp size replaces the 22 px set in the
			// constructor.
			paint.setTextSize(15.0f * density);
			paint.setFakeBoldText(true);
			if (isPlaying) {
				paint.setColor(0xFFB8B8B8);
			} else {
				paint.setColor(Color.BLACK);
			}
			//画音频名字
			canvas.drawText(text, textX, textY, paint);

			paint.setTextSize(13.0f * density);
			paint.setFakeBoldText(false);
			paint.setColor(0xFFB8B8B8);
			//画音频文件大小
			canvas.drawText(durationText, infoX, infoY, paint);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void setAlpha(int alpha) {
			// Alpha and filter reach only what is drawn with paint: the right cap, icon and text.
			// The left cap and centre are drawn with a null paint.
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}
	}
}
