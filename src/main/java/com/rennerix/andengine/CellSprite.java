/*
 * A tiled sprite for one board cell that carries a value of any type, a text child, a grid
 * position, a state code, a move-from cell and a pool id. setCellXY turns a grid cell into a pixel
 * position by multiplying by the cell size, and changeTile cycles the sprite through its tiles.
 * The other members store and return fields for code that uses the cell.
 */
package com.rennerix.andengine;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class CellSprite extends TiledSprite {
	private float mCellSize;
	private int mCellX;
	private int mCellY;
	public static final int STATE_NORMAL = 0;
	public static final int STATE_PRESSED = 1;
	public static final int STATE_REMOVED = 2;
	/**
	 * Holds one of STATE_NORMAL, STATE_PRESSED or STATE_REMOVED; the setter accepts any int.
	 */
	private int cellState = STATE_NORMAL;
	
	
	
	int moveFromX ;
	int moveFromY ;
	protected Text mText;

	protected Object mValue;
	private Font mFont;

	private String poolId;

	public CellSprite(final float pX, final float pY,
			final TiledTextureRegion pTextureRegion, Font font) {
		super(pX, pY, pTextureRegion,
				CommonResources.BGA.getVertexBufferObjectManager());
		mFont = font;
		// Placed at the sprite's own origin and holds up to 16 characters.
		mText = new Text(0, 0, mFont, "", 16, CommonResources.BGA
				.getVertexBufferObjectManager());
		attachChild(mText);
		
		

	}

	/**
	 * Cell (3, 2) with size 64 goes to pixel (192, 128).
	 */
	public void setCellXY(int cellX, int cellY, float cellSize) {
		mCellX = cellX;
		mCellY = cellY;
		mCellSize = cellSize;
		setPosition(cellX * cellSize, cellY * cellSize);
	}

	/**
	 * A null value throws, since equals is called on it.
	 */
	public void setValue(Object value) {
		// Stored only when it differs from the stored value; the shown text is not updated here
		// (Ball shows its number itself).
		if (!value.equals(mValue)) {
			mValue = value;
		
		}
	}
	/**
	 * The modifier is registered on the text even when the value did not change.
	 */
	public void setValue(Object value,IEntityModifier modifier) {
		setValue(value);
		mText.registerEntityModifier(modifier);
	}
	
	

	public int getCellState() {
		return cellState;
	}

	public void setCellState(int cellState) {
		this.cellState = cellState;
	}

	public String getPoolId() {
		return poolId;
	}

	public void setPoolId(String poolId) {
		this.poolId = poolId;
	}

	public Object getValue() {
		return mValue;
	}

	public int getCellX(){
		return mCellX;
	}
	
	public int getCellY(){
		return mCellY;
	}
	
	public float getCellSize() {
		return mCellSize;
	}

	public int getMoveFromX() {
		return moveFromX;
	}

	public void setMoveFromX(int moveFromX) {
		this.moveFromX = moveFromX;
	}

	public int getMoveFromY() {
		return moveFromY;
	}

	public void setMoveFromY(int moveFromY) {
		this.moveFromY = moveFromY;
	}
	
	/**
	 * Moves to the next tile and wraps to 0 after the last; with 3 tiles the index runs 0, 1, 2,
	 * 0.
	 */
	public void changeTile(){
		if (getCurrentTileIndex() + 1 < getTileCount()) 
			setCurrentTileIndex(getCurrentTileIndex()+1);
		else
			setCurrentTileIndex(0);
	}

}
