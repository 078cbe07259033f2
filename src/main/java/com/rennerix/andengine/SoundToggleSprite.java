/*
 * Shows a two-tile sound switch, with tile 0 for on and tile 1 for off. Its starting state comes
 * from SettingsService, and each release inside the sprite flips the state and saves it.
 * SettingsService.init must run before construction, because the INSTANCE field is read at field
 * initialisation.
 */
package com.rennerix.andengine;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class SoundToggleSprite extends TiledSprite{
	
	private SettingsService mSettingsService = SettingsService.INSTANCE;
	private boolean mSoundOn;


	public SoundToggleSprite(float pX, float pY) {
		super(pX, pY, CommonResources.TEXTURES.soundControlTextureRegion, CommonResources.BGA.getVertexBufferObjectManager());
		init();
	}
	
	
	private void toggle() {
		if(mSoundOn){
			setCurrentTileIndex(1);
			mSoundOn=false;
		}else{
			setCurrentTileIndex(0);
			mSoundOn=true;
		}
		mSettingsService.saveSoundOn(mSoundOn);
	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Toggles only on release inside the bounds, so a press or a drag that leaves the sprite
		// does nothing. It returns true for every event.
		if(pSceneTouchEvent.isActionUp() && 
		   contains(pSceneTouchEvent.getX(), 
				   	pSceneTouchEvent.getY())){
			toggle();
		}
		return true;
	}

	public void init() {
		setCullingEnabled(true);
		if(mSettingsService.isSoundOn()){
			mSoundOn=true;
			setCurrentTileIndex(0);
		}else{
			mSoundOn=false;
			setCurrentTileIndex(1);
		}
	}
}
