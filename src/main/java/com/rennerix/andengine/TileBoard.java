/*
 * Holds a grid of CellSprite children and acts as one touch area for all of them. When a touch is
 * released over a cell in the normal state, the board plays the touch sound, marks the cell
 * pressed and reports the change to a single registered listener. Cells are stored as children in
 * row-major order, so getCell and toString depend on addCell being called row by row and on
 * setRows and setCols matching the grid. Bulk helpers switch or collect cells by state and value,
 * and boardCompleted checks whether any normal cell still holds 1.
 */
package com.rennerix.andengine;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class TileBoard extends Entity implements ITouchArea
{
	/**
	 * Callback that receives the old state, the new state and the cell; within the board only the
	 * touch handler fires it.
	 */
	public interface CellStateChangedListener
	{
		void onCellStateChanged(int oldValue, int newValue, CellSprite cell);
	}

	/**
	 * Children are indexed in the order they are added, so cells must be added row by row, left to
	 * right, for calculateIndex to find them.
	 */
	public void addCell(CellSprite cellSprite)
	{
		super.attachChild(cellSprite);
	}

	/**
	 * The board's area is the union of its cells: a point counts only if it falls inside some
	 * cell, so gaps between cells are not part of it.
	 */
	@Override
	public boolean contains(float pX, float pY)
	{
		for (int i = 0; i < this.getChildCount(); i++)
		{
			CellSprite sprite = (CellSprite) getChildByIndex(i);
			if (sprite.contains(pX, pY)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY)
	{
		// Only the release of a touch is acted on; down and move events fall through to the final
		// return.
		if (pSceneTouchEvent.isActionUp())
		{
			for (int i = 0; i < this.getChildCount(); i++)
			{
				CellSprite sprite = (CellSprite) getChildByIndex(i);

				// Tests the event's scene coordinates, not the local ones passed in, against each
				// cell and stops at the first cell that contains them.
				if (sprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				{

					// Cells that are already pressed, removed or in any other state are left as
					// they are, but the touch is still consumed.
					if (sprite.getCellState() == CellSprite.STATE_NORMAL)
					{

						CommonResources.SOUND_MANAGER.play(CommonResources.SOUND_MANAGER.TOUCH);
						sprite.setCellState(CellSprite.STATE_PRESSED);
						notifyCellStateChangedListeners(CellSprite.STATE_NORMAL,
								CellSprite.STATE_PRESSED, sprite);

					}

					return true;
				}
			}
		}

		// Returns true even when no cell was hit, so the board consumes every touch that reaches
		// it.
		return true;
	}

	/**
	 * Moves every cell in currentState to newState and, when list is not null, appends each moved
	 * cell to it; passing null only changes the states.
	 */
	public void changeCellsState(ArrayList<CellSprite> list, int currentState, int newState)
	{
		for (int i = 0; i < this.getChildCount(); i++)
		{
			CellSprite sprite = (CellSprite) getChildByIndex(i);
			if (sprite.getCellState() == currentState)
			{
				sprite.setCellState(newState);
				if (list != null) {
					list.add(sprite);
				}
			}
		}
	}

	private int mRows;
	private int mCols;

	/**
	 * Row-major index: with 4 columns, row 2 column 1 is child 9.
	 */
	private int calculateIndex(int row, int col)
	{
		return ((mCols * row) + col);
	}

	/**
	 * Appends every cell whose state and value both match. Cell values must be Integers, and list
	 * must not be null.
	 */
	public void findCells(ArrayList<CellSprite> list, int cellState, int cellValue)
	{

		for (int i = 0; i < this.getChildCount(); i++)
		{
			CellSprite sprite = (CellSprite) getChildByIndex(i);
			Integer val = (Integer) sprite.getValue();
			if (sprite.getCellState() == cellState && val == cellValue)
			{
				list.add(sprite);
			}
		}

	}

	private CellStateChangedListener onCellStateChangedListener;

	/**
	 * There is only one listener slot, so registering replaces any earlier listener.
	 */
	public void registerCellStateChangedListener(CellStateChangedListener cellStateChangedListener)
	{
		onCellStateChangedListener = cellStateChangedListener;
	}

	/**
	 * Clears the slot whatever listener is passed in.
	 */
	public void unRegisterCellStateChangedListener(CellStateChangedListener cellStateChangedListener)
	{
		onCellStateChangedListener = null;
	}

	private void notifyCellStateChangedListeners(int oldValue, int newValue, CellSprite cell)
	{
		if (onCellStateChangedListener != null)
		{
			onCellStateChangedListener.onCellStateChanged(oldValue, newValue, cell);
		}
	}

	public CellSprite getCell(int row, int col)
	{
		int index = calculateIndex(row, col);

		CellSprite sprite = (CellSprite) getChildByIndex(index);

		return sprite;
	}

	@Override
	public String toString()
	{
		StringBuilder b = new StringBuilder();

		// Builds one line per row, with each cell's text followed by a space; for example, a 2x2
		// board whose second cell is removed prints "1 ? " and then "0 1 ", each ending in a
		// newline.
		for (int row = 0; row < mRows; row++)
		{
			for (int col = 0; col < mCols; col++)
			{
				CellSprite cell = getCell(row, col);
				// removed cells are shown as hidden
				b.append(cell.getCellState() != CellSprite.STATE_REMOVED ? cell.getValue() : "?").append(
						" ");
			}
			b.append("\n");
		}

		return b.toString();
	}

	/**
	 * The board is complete once no normal-state cell holds the value 1. Cells in other states are
	 * skipped, and an empty board counts as complete.
	 */
	public boolean boardCompleted()
	{
		for (int i = 0; i < this.getChildCount(); i++) {
			CellSprite sprite = (CellSprite) this.getChildByIndex(i);
			if (sprite.getCellState() == CellSprite.STATE_NORMAL) {
				Integer val = (Integer)sprite.getValue();				
				if (val == 1) {
					return false;
				}			
			}
		}
		
		return true;
	}

	public int getRows()
	{
		return mRows;
	}

	public void setRows(int mRows)
	{
		this.mRows = mRows;
	}

	public int getCols()
	{
		return mCols;
	}

	public void setCols(int mCols)
	{
		this.mCols = mCols;
	}
}
