package com.rennerix.andengine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;

//-------------------------------------------------
// Button used to open the rating screen of the current APK 
//-------------------------------------------------
public class RateButton extends MyButtonSprite {

	public RateButton(float pX, float pY) {
		super(pX, pY, 
				CommonResources.TEXTURES.btnEmptyNormal,
				CommonResources.TEXTURES.btnEmptyPressed,
				CommonResources.TEXTURES.btnEmptyNormal,
				CommonResources.BGA.getVertexBufferObjectManager());
		
		// build text attached to the button
		Text rateText = new Text(0, 0, CommonResources.FONTS.normalSizeWhite, "Like it? -RATE it!",
				CommonResources.BGA.getVertexBufferObjectManager());
		// Centers the label on the button both horizontally and vertically.
		rateText.setPosition((this.getWidth() - rateText.getWidth()) / 2, 
				(this.getHeight() - rateText.getHeight()) / 2);
		attachChild(rateText);
		
		// init the button to open the android rating screen
		this.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				// The market scheme opens this app's store page, built from its own package name.
				// Without a store app nothing can handle the link, and the tap does nothing.
				Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + CommonResources.BGA.getPackageName()));
				try {
					CommonResources.BGA.startActivity(i);
				} catch (ActivityNotFoundException e) {
				}
			}
			
		});
	}
}
