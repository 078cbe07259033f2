/*
 * Builds a statistics dialog with a centred caption above a scroll view. The scroll view's
 * transparent layer holds rows that pair a yellow label on the left with a red, right-aligned
 * value on the right: first the game counts and scores, then a centred "Time Played" heading and
 * rows for days, hours, minutes and seconds. The constructor only lays out starting texts.
 * setDialogData must be called afterwards to read the figures from an IGameManager and write them
 * into the ten value fields, splitting the total play time with the Utils helpers.
 */
package com.rennerix.andengine;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

public class StatsDialog extends BaseDialog
{
	/**
	 * Value fields are kept so that setDialogData can rewrite them after construction. Each one is
	 * attached to the scroll layer at the same y as its label.
	 */
	ChangableText mGamePlayed;
	ChangableText mGamesCompleted;
	ChangableText mLevelsCompleted;
	ChangableText mTotalPoints;
	ChangableText mHighestGameScore;
	ChangableText mHighestLevel;
	
	/**
	 * Play-time parts, all filled from one total in seconds, which the Utils day, hour, minute and
	 * second helpers split up.
	 */
	ChangableText mDays;
	ChangableText mHours;
	ChangableText mMinutes;
	ChangableText mSeconds;
	
	public StatsDialog(float pX, float pY, String caption, Scene scene)
	{
		super(pX, pY, CommonResources.TEXTURES.DIALOG_BKG, CommonResources.BGA.getVertexBufferObjectManager());

		Text title = new Text(0, 10, CommonResources.FONTS.largeSizeRed, caption, CommonResources.BGA.getVertexBufferObjectManager());
		// Centres the caption horizontally: with a dialog 300 wide and a caption 180 wide, x =
		// (300 - 180) / 2 = 60. The caption's width is only known once the Text is built, so x is
		// set afterwards.
		title.setX((this.getWidth() - title.getWidth()) / 2.0f);
		this.attachChild(title);

		// Rows below the caption go into a scroll view placed at (15, 80), and the scene is passed
		// on to it.
		ScrollView scrollView = new ScrollView(15, 80, 270, scene);

		// all labels and values are placed on the transparent background inside the scroll view
		MySprite layer = ComponentFactory.getTransparentBKG();
		scrollView.attachChild(layer);
		this.attachChild(scrollView);

		float y = 10;
		
		// The value column starts 120 pixels left of the background texture's right edge, while
		// labels start at startX; a label and its value always share one y.
		float valueX = CommonResources.TEXTURES.DIALOG_BKG.getWidth() - 120;
		
		Font font = CommonResources.FONTS.normalSizeYellow;
		float startX = 20;
		// The row pitch is the yellow font's line height plus a 2 pixel gap, and y grows by it
		// after each row, so with a line height of 30 the rows fall at y = 10, 42, 74 and so on.
		float lineHeight = font.getLineHeight() + 2;
		
		

		Text statsGamesResult = new Text(startX, y, font, "Games Played:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statsGamesResult);
		
		mGamePlayed = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "0", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mGamePlayed);
		y += lineHeight;

		Text statsGamesCompletedResult = new Text(startX, y, font, "Games Completed:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statsGamesCompletedResult);
		
		mGamesCompleted  = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "0", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mGamesCompleted);
		y += lineHeight;
		
		Text statsLevelsResult = new Text(startX, y, font, "Levels Completed:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statsLevelsResult);
		
		mLevelsCompleted = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "0", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mLevelsCompleted);
		y += lineHeight;

		Text statsPointsResult = new Text(startX, y, font, "Total Score:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statsPointsResult);
		

		mTotalPoints = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "0", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mTotalPoints);
		y += lineHeight;

		Text statsHighestGamePoints = new Text(startX, y, font, "Highest Score:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statsHighestGamePoints);
		

		mHighestGameScore = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "0", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mHighestGameScore);
		y += lineHeight;

		Text statHighestLevelResult = new Text(startX, y, font, "Highest Level:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statHighestLevelResult);
		

		mHighestLevel = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "0", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mHighestLevel);
		y += lineHeight;
		
		// The heading uses the same centring formula as the caption, based on the dialog's width,
		// and takes a row of its own before the time rows.
		Text statsTimePlayed = new Text(0, y, font, "Time Played", CommonResources.BGA.getVertexBufferObjectManager());

		statsTimePlayed.setX((this.getWidth() - statsTimePlayed.getWidth()) / 2.0f);
		layer.attachChild(statsTimePlayed);
		y += lineHeight;
		
		Text statsDays = new Text(startX, y, font, "Days:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statsDays);
		

		// Starts as "1000" rather than "0"; setDialogData replaces it.
		mDays = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "1000", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mDays);
		y += lineHeight;
		
		Text statsHours = new Text(startX, y, font, "Hours:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statsHours);
		

		mHours = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "0", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mHours);
		y += lineHeight;

		Text statsMinutes = new Text(startX, y, font, "Minutes:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statsMinutes);
		
		mMinutes = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "0", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mMinutes);
		y += lineHeight;

		Text statsSeconds = new Text(startX, y, font, "Seconds:", CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(statsSeconds);
		
		mSeconds = new ChangableText(valueX, y, CommonResources.FONTS.normalSizeRed, "100", 80, new TextOptions(HorizontalAlign.RIGHT), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(mSeconds);
		y += lineHeight;

	}
	
	public void setDialogData(IGameManager mngr)
	{
		// The six counters are copied straight from the manager's getters into the matching value
		// fields, with no conversion.
		this.mGamePlayed.setChangableValue(mngr.getStatsGamesPlayed());
		this.mGamesCompleted.setChangableValue(mngr.getStatsGamesCompleted());
		this.mLevelsCompleted.setChangableValue(mngr.getStatsLevelsCompleted());
		
		this.mTotalPoints.setChangableValue(mngr.getStatsTotalPoints());		
		this.mHighestGameScore.setChangableValue(mngr.getStatsHighestGamePoints());
		this.mHighestLevel.setChangableValue(mngr.getStatsHighestLevel());
		
		// Total play time arrives in seconds and is split into days, hours, minutes and seconds;
		// for example, 90061 gives 1, 1, 1 and 1.
		long secs = mngr.getStatsTimePlayed();
		mDays.setChangableValue(Utils.getDays(secs));
		mHours.setChangableValue(Utils.getHours(secs));
		mMinutes.setChangableValue(Utils.getMinutes(secs));
		mSeconds.setChangableValue(Utils.getSeconds(secs));
	}
}
