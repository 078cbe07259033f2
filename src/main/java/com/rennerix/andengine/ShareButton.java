/*
 * Builds a button with a centred "SHARE" label that, when clicked, opens the system chooser for a
 * plain-text ACTION_SEND intent with fixed text and subject.
 */
package com.rennerix.andengine;

import android.content.Intent;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;

public class ShareButton extends MyButtonSprite {

	public ShareButton(float pX, float pY) {
		super(pX, pY, CommonResources.TEXTURES.btnEmptyNormal,
				CommonResources.TEXTURES.btnEmptyPressed,CommonResources.TEXTURES.btnEmptyNormal,
				CommonResources.BGA.getVertexBufferObjectManager());
		
		Text text = new Text(0, 0, CommonResources.FONTS.normalSizeWhite, "SHARE", CommonResources.BGA.getVertexBufferObjectManager());
		
		// Centres the label by splitting the leftover width and height evenly on each side.
		text.setPosition((getWidth()-text.getWidth())/2, (getHeight() - text.getHeight())/2);
		
		attachChild(text);
		
		// The intent is built once and reused on every click.
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "I want to share this with you!");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Great Game");
		
		setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				CommonResources.BGA.startActivity(Intent.createChooser(intent, "Share..."));
			}
		});
	}

}
