/*
 * Builds the common UI pieces from the assets in CommonResources, and maps game ids to their logo
 * tile, help text, display name and leaderboard id. Every builder reads CommonResources.TEXTURES,
 * FONTS and BGA, so the load methods there must have run first. Captions go on through addText,
 * which tags the text with BUTTON_TEXT_TAG so setButtonText can find it and center it again. The
 * id mappers call equals on the constant, so a null or unknown id falls through to -1 or null.
 */
package com.rennerix.andengine;

import android.opengl.GLES20;
import android.view.View;

import com.zenderex.brainkeeper.R;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.ui.activity.BaseGameActivity;

public class ComponentFactory {

	/**
	 * Child tag that setButtonText uses to find the caption Text on a button.
	 */
	public static final int BUTTON_TEXT_TAG = 100;

	public static MyButtonSprite createRegularButton(final float x,
			final float y, final String caption) {
		// The normal region is passed again as the third region.
		final MyButtonSprite btn = new MyButtonSprite(x, y,
				CommonResources.TEXTURES.btnEmptyNormal,
				CommonResources.TEXTURES.btnEmptyPressed,
				CommonResources.TEXTURES.btnEmptyNormal,
				CommonResources.BGA.getVertexBufferObjectManager());
		addText(caption, btn, CommonResources.FONTS.normalSizeWhite);
		return btn;
	}

	public static MyButtonSprite createDialogButton(final float x,
			final float y, final String caption) {
		final MyButtonSprite btn = new MyButtonSprite(x, y,
				CommonResources.TEXTURES.btnDialogNormal,
				CommonResources.TEXTURES.btnDialogPressed,
				CommonResources.TEXTURES.btnDialogNormal,
				CommonResources.BGA.getVertexBufferObjectManager());
		addText(caption, btn, CommonResources.FONTS.normalSizeWhite);
		return btn;
	}

	public static MyButtonSprite createBackButton(final float x, final float y) {
		final MyButtonSprite btn = new MyButtonSprite(x, y,
				CommonResources.TEXTURES.btnBackNormal,
				CommonResources.TEXTURES.btnBackPressed,
				CommonResources.TEXTURES.btnBackNormal,
				CommonResources.BGA.getVertexBufferObjectManager());
		return btn;
	}

	public static MyButtonSprite createCloseDialogButton(final float x,
			final float y) {
		// All three regions are the same, so this button looks the same in every state.
		final MyButtonSprite btn = new MyButtonSprite(x, y,
				CommonResources.TEXTURES.btnCloseNormal,
				CommonResources.TEXTURES.btnCloseNormal,
				CommonResources.TEXTURES.btnCloseNormal,
				CommonResources.BGA.getVertexBufferObjectManager());
		return btn;
	}

	/**
	 * Shows tile 0 until a caller picks a tile, for example with getGameTiledIndexById.
	 */
	public static TiledSprite createGameLogos(final float x, final float y) {
		TiledSprite tiledSprite = new TiledSprite(x, y, CommonResources.TEXTURES.gameLogosTiled,
				CommonResources.BGA.getVertexBufferObjectManager());
		return tiledSprite;
	}

	public static MySprite getTransparentBKG() {
		return new MySprite(0f, 0f, CommonResources.TEXTURES.TRANSPARENT_BKG,
				CommonResources.BGA.getVertexBufferObjectManager()){

					// Height reaches down to the bottom of the last attached child
					@Override
					public float getHeight() {
						float h = 0f;
						if(getChildCount() > 0){
							// This uses the last attached child, not the lowest one, so children
							// must be attached from top to bottom. A last child that is not a
							// RectangularShape throws ClassCastException.
							final RectangularShape child = ((RectangularShape)getChildByIndex(getChildCount()-1));
							h = child.getY() + child.getHeight();
						}
						return h;
					}	
		};
	}

	/**
	 * Centers the text inside the sprite. For a 200-wide sprite and 120-wide text, x = (200 - 120)
	 * / 2 = 40.
	 */
	public static void addText(final String text, final Sprite sprite, final Font f) {
		final BaseGameActivity bga = CommonResources.BGA;
		// 256 is the character capacity of the Text, which also bounds what setButtonText can put
		// in later.
		Text componentText = new Text(0f, 0f, f, text, 256, bga
				.getVertexBufferObjectManager());
		componentText.setPosition((sprite.getWidth() - componentText.getWidth()) / 2f, 
				(sprite.getHeight() - componentText.getHeight()) / 2f);
		// Blends with source alpha so the glyph edges mix with the button under them.
		componentText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		componentText.setTag(BUTTON_TEXT_TAG);
		
		sprite.attachChild(componentText);
	}
	
	/**
	 * Works only on buttons whose caption came from addText. Without a child tagged
	 * BUTTON_TEXT_TAG, the lookup returns null and the cast text throws.
	 */
	public static void setButtonText(final String text, final MyButtonSprite btnSprite){
		Text componentText = (Text) btnSprite.getChildByTag(BUTTON_TEXT_TAG);
		componentText.setText(text);
		// The new text changes the width, so the caption is centered again with the same formula
		// as addText.
		componentText.setPosition((btnSprite.getWidth() - componentText.getWidth()) / 2f, 
				(btnSprite.getHeight() - componentText.getHeight()) / 2f);
	}
	
	/**
	 * The indexes follow the five columns of the gameLogosTiled texture. An unknown or null id
	 * gives -1.
	 */
	public static int getGameTiledIndexById(final String gId){
		int result = -1;
		
		if(Constants.GAME_ACCURACY.equals(gId)){
			result = 0;
		}else if(Constants.GAME_FLEX.equals(gId)){
			result = 1;
		}else if(Constants.GAME_MEMORY.equals(gId)){
			result = 2;
		}else if(Constants.GAME_REACTION.equals(gId)){
			result = 3;
		}else if(Constants.GAME_SPEED.equals(gId)){
			result = 4;
		}
		
		return result;
	}
	
	/**
	 * This is the inverse of getGameTiledIndexById: GAME_MEMORY maps to 2 and back. Any index
	 * outside 0 to 4 gives null.
	 */
	public static String getGameIdByTiledIndex(final int i){
		String result = null;
		
		switch (i) {
		case 0:
			result = Constants.GAME_ACCURACY;
			break;
		case 1:
			result = Constants.GAME_FLEX;
			break;
		case 2:
			result = Constants.GAME_MEMORY;
			break;
		case 3:
			result = Constants.GAME_REACTION;
			break;
		case 4:
			result = Constants.GAME_SPEED;
			break;
		default:
			break;
		}
		
		return result;
	}
	
	/**
	 * Reads the how-to-play text from the activity's string resources. An unknown id gives null.
	 */
	public static String getGameHelpInfo(final String gId){
		String result = null;
		
		if(Constants.GAME_ACCURACY.equals(gId)){
			result = CommonResources.BGA.getString(R.string.accuracy_how_to_play);
		}else if(Constants.GAME_FLEX.equals(gId)){
			result = CommonResources.BGA.getString(R.string.flex_how_to_play);
		}else if(Constants.GAME_MEMORY.equals(gId)){
			result = CommonResources.BGA.getString(R.string.memory_how_to_play);
		}else if(Constants.GAME_REACTION.equals(gId)){
			result = CommonResources.BGA.getString(R.string.reaction_how_to_play);
		}else if(Constants.GAME_SPEED.equals(gId)){
			result = CommonResources.BGA.getString(R.string.speed_how_to_play);
		}
		
		return result;
	}
	
	public static String getGameName(final String gId){
		String result = null;
		
		if(Constants.GAME_ACCURACY.equals(gId)){
			result = "ACCURACY";
		}else if(Constants.GAME_FLEX.equals(gId)){
			result = "FLEXIBILITY";
		}else if(Constants.GAME_MEMORY.equals(gId)){
			result = "MEMORY";
		}else if(Constants.GAME_REACTION.equals(gId)){
			result = "REACTION";
		}else if(Constants.GAME_SPEED.equals(gId)){
			result = "SPEED";
		}
		
		return result;
	}
	
	/**
	 * Does nothing while adView is null. The change is posted to the UI thread because Android
	 * views may only be changed there.
	 */
	public static void showAd(final boolean show){
		if(CommonResources.adView != null){
			CommonResources.BGA.runOnUiThread(new Runnable() {

				public void run() {
					if (show) {
						CommonResources.adView.setVisibility(View.VISIBLE);
					} else {
						// GONE also frees the layout space the ad took, which INVISIBLE would
						// keep.
						CommonResources.adView.setVisibility(View.GONE);
					}
				}
			});
		}
	}
	
	/**
	 * An unknown or null id gives null.
	 */
	public static String getGameLeaderBoardId(final String gId){
		String result = null;
		
		if(Constants.GAME_ACCURACY.equals(gId)){
			result = Utils.LEADERBOARD_ACCURACY;
		}else if(Constants.GAME_FLEX.equals(gId)){
			result = Utils.LEADERBOARD_FLEXIBILITY;
		}else if(Constants.GAME_MEMORY.equals(gId)){
			result = Utils.LEADERBOARD_MEMORY;
		}else if(Constants.GAME_REACTION.equals(gId)){
			result = Utils.LEADERBOARD_REACTION;
		}else if(Constants.GAME_SPEED.equals(gId)){
			result = Utils.LEADERBOARD_SPEED;
		}
		
		return result;
	}

	/**
	 * A single callback with no arguments.
	 */
	public static interface ClickListener{
		void onClick();
	}
}
