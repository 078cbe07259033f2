/*
 * Sprite for one ball: setValue also shows the value as text centred on the ball, recomputing the
 * position for the new text size.
 */
package com.rennerix.andengine;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Ball extends CellSprite {
	
	

	public Ball( float pX,float pY,TiledTextureRegion pTextureRegion,Font font,float worldWidht,float worldHeight) {
		super( pX, pY, pTextureRegion,font);
		
		
	}
	

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	@Override
	public void setValue(Object value) {
		super.setValue(value);
		mText.setText(value.toString());
		// Centres the text; for example, a 64-wide ball with 20-wide text puts it at x 22.
		mText.setPosition((this.getWidth()-mText.getWidth())/2,(this.getHeight()-mText.getHeight())  / 2);

		
	}
	
}
