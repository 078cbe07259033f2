/*
 * Sprite base for dialogs, with an empty onShow hook that subclasses can fill in.
 */
package com.rennerix.andengine;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseDialog extends MySprite {

	
	public BaseDialog(float pX, float pY, ITextureRegion pTextureRegion,VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
	}
	
	
	public void onShow()
	{
		
	}
	
	
}
