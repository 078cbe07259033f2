/*
 * Text that counts up from "0" to a target number one step per timer tick, so a score appears to
 * roll up. A single repeating timer adds one to the counter and shows it each tick, and removes
 * itself once the counter reaches the target. Each new target restarts the count from zero.
 */
package com.rennerix.andengine;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ChangableText extends Text {
	private long mValue;
	private int mCounter;

	public ChangableText(float pX, float pY, IFont pFont, CharSequence pText,
			int pCharactersMaximum, TextOptions options,
			VertexBufferObjectManager pTextVertexBufferObject) {
		super(pX, pY, pFont, pText, pCharactersMaximum, options,
				pTextVertexBufferObject);

	}

	/**
	 * Repeats every tick period; registered on this text by changeValue.
	 */
	private TimerHandler mTimeHandler = new TimerHandler(1, true,
			new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (mValue > mCounter) {
						
						mCounter++;
						setText(String.valueOf(mCounter));
						
					} else
						unregisterUpdateHandler(pTimerHandler);
				}
			});

	/**
	 * Sets the period to 1/value so the whole count takes about one second, e.g. 20 steps of 0.05
	 * seconds; for zero or a negative value the previous period is kept and only "0" is shown.
	 */
	public void setChangableValue(long value) {
		float time = mTimeHandler.getTimerSeconds();
		if (value > 0)
			time = 1f/value;
		changeValue(value, time);

	}

	public void setChangableValue(int value, final float time) {
		changeValue(value, time);

	}

	private void changeValue(long value, final float time) {
		// Removing the timer first keeps it from being registered twice when a new value arrives
		// mid-count.
		unregisterUpdateHandler(mTimeHandler);
		mTimeHandler.setTimerSeconds(time);
		
		mValue = value;
		mCounter = 0;
		setText("0");
		
		registerUpdateHandler(mTimeHandler);

	}

}
