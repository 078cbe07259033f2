/*
 * Pool whose new items are Ball cells created at (0, 0), given the pool's texture, font and the
 * board's width and height.
 */
package com.rennerix.andengine;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class CirclePool extends MyPool{

	public CirclePool(TiledTextureRegion textureRegion, Font font) {
		super(textureRegion, font);
	}
	
	@Override
	protected CellSprite onAllocatePoolItem() {
		return new Ball(0, 0, mTextureRegion, mFont, BaseGameScene.BOARD_WIDTH,
				BaseGameScene.BOARD_HIEGHT);
	}

}
