/*
 * A button that uses one texture for all its states. On SDK level 7 or higher a click shows a
 * full-screen ad; on older levels the button is hidden and gets no click handler.
 */
package com.rennerix.andengine;

import android.os.Build;

import com.appflood.AppFlood;

import org.andengine.entity.sprite.ButtonSprite;

public class HeyzapCheckInButton extends MyButtonSprite {
	
	public HeyzapCheckInButton(float pX, float pY) {
		super(pX, pY, CommonResources.TEXTURES.heyzapCheckInButton,CommonResources.TEXTURES.heyzapCheckInButton,CommonResources.TEXTURES.heyzapCheckInButton,CommonResources.BGA.getVertexBufferObjectManager());
		if(Integer.parseInt(Build.VERSION.SDK)<7){
			this.setVisible(false);
		} else {
			setOnClickListener(new ButtonSprite.OnClickListener() {					
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					AppFlood.showFullScreen(CommonResources.BGA);						
				}
			});
		}
	}	
}
