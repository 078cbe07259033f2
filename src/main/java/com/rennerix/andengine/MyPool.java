/*
 * Pools CellSprite objects built from one tiled texture region and font, so grid cells are reused
 * between levels instead of being allocated anew.
 */
package com.rennerix.andengine;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class MyPool extends GenericPool<CellSprite>  {
	protected TiledTextureRegion mTextureRegion;
	protected Font mFont;
	
	public MyPool(TiledTextureRegion textureRegion, Font font) {
		mTextureRegion = textureRegion;
		mFont = font;	    
	}
	
	@Override
	protected CellSprite onAllocatePoolItem() {
		return new CellSprite(0, 0, mTextureRegion, mFont);
	}

	@Override
	protected void onHandleRecycleItem(final CellSprite item) {
		// Recycled cells stop updating, are hidden and lose any running animations, so a cell
		// still flipping or moving when a level is torn down does not keep changing while in the
		// pool.
		item.setIgnoreUpdate(true);
		item.setVisible(false);
		item.clearEntityModifiers();
		super.onHandleRecycleItem(item);
	}

	@Override
	protected void onHandleObtainItem(final CellSprite item) {
		// An obtained cell is reset to full scale, tile 0 and STATE_NORMAL, clearing what a previous
		// level left.
		super.onHandleObtainItem(item);
		item.setScale(1.0f);
		item.setCurrentTileIndex(0);
		item.clearEntityModifiers();
		
		item.reset();

		item.setCullingEnabled(true);
		item.setCellState(CellSprite.STATE_NORMAL);
	}	
}
