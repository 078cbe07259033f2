package com.rennerix.andengine;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite base of the dialogs and the transparent scroll layer.
 */
public class MySprite extends Sprite {

	/**
	 * Passes position, texture region and buffer manager straight to Sprite and adds no state of
	 * its own.
	 */
	public MySprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
