/*
 * Base for the game's scenes: subclasses must supply onCreate, onDisplay and onHide, and may
 * override the resume, pause, back and acceleration hooks, whose defaults do nothing, return false
 * or return null. Two shared helpers move a dialog vertically over 0.3 seconds to show or hide it.
 */
package com.rennerix.andengine;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.util.modifier.IModifier;

public abstract class BaseScene extends Scene {

	public abstract void onCreate();

	public abstract void onDisplay();

	public abstract void onHide();
	
	
	public void onResume(){};
	
	public IAccelerationListener getAccelerationListener(){return null;};
	
	
	public void onPause(){};
	
	/**
	 * Returns false by default.
	 */
	public boolean onBackPressed(){
		return false;
	}
	
	/**
	 * Slides the dialog from its current y down to y 2, makes it visible as soon as the move
	 * starts, and calls onShow only once it has arrived.
	 */
	protected void showDialog(final BaseDialog dialog){
		dialog.registerEntityModifier(new MoveYModifier(.3f, dialog.getY(), 2,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						dialog.setVisible(true);

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						dialog.onShow();
					}
				}));
	}
	
	
	/**
	 * Slides the dialog up to minus its own height, fully above the top edge, and hides it only
	 * once the move ends, so it stays drawn while leaving.
	 */
	protected void hideDialog(final BaseDialog dialog){
		dialog.registerEntityModifier(new MoveYModifier(.3f, dialog.getY(),
				-dialog.getHeight(), new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						dialog.setVisible(false);
					}
				}));
	}
}
