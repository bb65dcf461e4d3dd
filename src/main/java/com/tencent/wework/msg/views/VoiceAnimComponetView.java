/*
 * Plays a looping voice indicator. Once started, the bars inside the group are revealed one at a
 * time, then the later ones are hidden and the cycle repeats, until a stop brings back the static
 * origin image. startAnimation, getAnimDone and the two runnables form a timer chain posted on bar
 * views, and stopAnimation shares animIndex and the running flag with that chain.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

import unnamed.LogUtil;

public class VoiceAnimComponetView extends RelativeLayout {
	private RelativeLayout barGroup;
	private ImageView firstBar;
	private ImageView secondBar;
	private ImageView thirdBar;
	private ImageView origin;
	/**
	 * Every step checks this flag, so clearing it in stopAnimation ends the chain even if a posted
	 * step still fires.
	 */
	private Boolean animRunning = true;
	private int size = 0;
	private int animIndex = 0;
	private int initialIndex = animIndex;
	private Boolean animStarted = false;


	public VoiceAnimComponetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	    String direction = "";

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.VoiceAnim);
		try {
			direction = a.getString(0);
		} catch (Throwable e) {
			LogUtil.warn("VoiceAnimComponetView", e);
		} finally {
			a.recycle();
		}

		LayoutInflater layoutinflater = LayoutInflater.from(context);

		// Any other value, including a missing attribute, selects the right-hand layout.
		if ("left".equals(direction)) {
			layoutinflater.inflate(R.layout.voice_animator, this, true);
		} else {
			layoutinflater.inflate(R.layout.voice_animator_r, this, true);
		}

		initView();
	}

	private void initView() {
		this.barGroup = (RelativeLayout) findViewById(com.tencent.R.id.group);
		this.firstBar = (ImageView) findViewById(R.id.t1);
		this.secondBar = (ImageView) findViewById(R.id.t2);
		this.thirdBar = (ImageView) findViewById(R.id.t3);
		this.origin = (ImageView) findViewById(R.id.origin);
		this.size = barGroup.getChildCount();
	}

	public void startAnimation() {	
		// This flag keeps a second call from starting a parallel timer chain.
		if (!this.animStarted) {
			this.animStarted = true;
			this.origin.setVisibility(View.GONE);
			this.secondBar.setVisibility(View.GONE);
			this.thirdBar.setVisibility(View.GONE);
			this.animRunning = true;
			getAnimDone();
		}
	}

	public void stopAnimation() {
		this.firstBar.removeCallbacks(stepRunnable);
		this.firstBar.removeCallbacks(resetRunnable);
		this.animRunning = false;
		this.animStarted = false;
		this.animIndex = 0;
		this.origin.setVisibility(View.VISIBLE);
	}
	
	ImageView currentBar = null;
	Runnable resetRunnable = new Runnable() {
		public void run() {
			secondBar.setVisibility(View.GONE);
			thirdBar.setVisibility(View.GONE);
			barGroup.postDelayed(stepRunnable, 350);
		}
	};

	Runnable stepRunnable = new Runnable() {
		public void run() {
			getAnimDone();
		}
	};

	private void getAnimDone() {
		if (animRunning) {
			currentBar = (ImageView) barGroup.getChildAt(animIndex);
			currentBar.setVisibility(View.VISIBLE);
			// Example with three children: indices 0, 1 and 2 are shown 350 ms apart. At index 2
			// the index returns to 1, and 300 ms later the reset hides the second and third bars
			// before stepping on again.
			if (animIndex == size - 1) {
				animIndex = 1;
				firstBar.postDelayed(resetRunnable, 300);
			} else {
				animIndex++;
				firstBar.postDelayed(stepRunnable, 350);
			}
		}
	}
}
