/*
 * Builds a score dialog: the constructor lays out a centred caption and, inside a scroll view,
 * rows of yellow labels, each paired with a value text that is kept in a field. When onShow runs,
 * it reads each game's highest points from the game managers, averages them into a brain score,
 * writes every value and sets the classification line from a string resource. The constructor must
 * have built the fields before onShow runs, and onShow refreshes the values on every call.
 */
package com.rennerix.andengine;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

public class MyProgressDialog extends BaseDialog {

	/**
	 * Value texts are held as fields because onShow rewrites them after layout; the label texts
	 * are not kept.
	 */
	ChangableText brainScoreText;
	Text brainClassificationText;
	
	ChangableText memoryScoreText;
	ChangableText speedScoreText;
	ChangableText flexScoreText;
	ChangableText accuracyScoreText;
	ChangableText reactionScoreText;

	public MyProgressDialog(float pX, float pY, String caption, Scene scene) {
		super(pX, pY,
				CommonResources.TEXTURES.DIALOG_BKG, CommonResources.BGA.getVertexBufferObjectManager());
		
		Text title = new Text(0, 10, CommonResources.FONTS.largeSizeRed,
				caption,
				CommonResources.BGA.getVertexBufferObjectManager());
		// Centres the caption horizontally: with a 300-wide dialog and a 120-wide caption, x =
		// (300 - 120) / 2 = 90.
		title.setX((this.getWidth() - title.getWidth()) / 2);
		attachChild(title);
		
		ScrollView scrollView = new ScrollView(15, 80, 270, scene);
		// Every label and value is attached to this layer, which sits inside the scroll view
		// placed at x 15, y 80.
		MySprite layerText = ComponentFactory.getTransparentBKG();
		scrollView.attachChild(layerText);
		this.attachChild(scrollView);
		
		float y = 10;
		
		// Value texts are right-aligned at a column 120 pixels in from the background's width,
		// while labels start at x 20.
		float xValue = CommonResources.TEXTURES.DIALOG_BKG.getWidth() - 120;
				
		Font labelFont = CommonResources.FONTS.normalSizeYellow;
		float x = 20;
		// Each row moves down by one label line height plus 2 pixels of spacing.
		float dy = labelFont.getLineHeight() + 2;
		
		Text brainScoreLabel = new Text(x, y, labelFont, "Brain Score:", 
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(brainScoreLabel);		

		brainScoreText = new ChangableText(xValue, y, CommonResources.FONTS.normalSizeRed,
				"0", 80, new TextOptions(HorizontalAlign.RIGHT),
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(brainScoreText);		

		y += dy;
		Text brainClassificationLabel = new Text(x, y, labelFont, "Brain Classification:",
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(brainClassificationLabel);		

		// The classification sits at fixed x 250, 5 pixels lower than its label, in white, with a
		// 128-character capacity that the resource string set in onShow has to fit.
		brainClassificationText = new Text(250, y+5, CommonResources.FONTS.normalSizeWhite,
				"Normal intelligence", 128, new TextOptions(HorizontalAlign.RIGHT),
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(brainClassificationText);		

		// The extra 5 pixels make up for the classification line's downward offset, so the next
		// row does not overlap it.
		y += 5 + dy;
		Text highScoresLabel = new Text(0, y, labelFont, "High Scores",
				CommonResources.BGA.getVertexBufferObjectManager());
		// Centred against the dialog's width rather than the layer's, like the caption.
		highScoresLabel.setX((this.getWidth() - highScoresLabel.getWidth()) / 2);
		layerText.attachChild(highScoresLabel);		
		
		y += dy;
		Text memoryLabel = new Text(x, y, labelFont, "Memory:",
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(memoryLabel);		

		memoryScoreText = new ChangableText(xValue, y, CommonResources.FONTS.normalSizeRed,
				"0", 80, new TextOptions(HorizontalAlign.RIGHT),
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(memoryScoreText);
		
		y += dy;
		Text accuracyLabel = new Text(x, y, labelFont, "Accuracy:",
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(accuracyLabel);		
		accuracyScoreText = new ChangableText(xValue, y, CommonResources.FONTS.normalSizeRed,
				"0", 80,  new TextOptions(HorizontalAlign.RIGHT),
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(accuracyScoreText);
		
		y += dy;
		Text reactionLabel = new Text(x, y, labelFont, "Reaction:",
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(reactionLabel);		
		reactionScoreText = new ChangableText(xValue, y, CommonResources.FONTS.normalSizeRed,
				"1000", 80,  new TextOptions(HorizontalAlign.RIGHT),
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(reactionScoreText);

		y += dy;
		Text speedLabel = new Text(x, y, labelFont, "Speed:",
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(speedLabel);		
		speedScoreText = new ChangableText(xValue, y, CommonResources.FONTS.normalSizeRed,
				"0", 80,  new TextOptions(HorizontalAlign.RIGHT),
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(speedScoreText);		
		y += dy;
		Text flexLabel = new Text(x, y, labelFont, "Flex:",
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(flexLabel);		
		flexScoreText = new ChangableText(xValue, y, CommonResources.FONTS.normalSizeRed,
				"0", 80, new TextOptions(HorizontalAlign.RIGHT),
				CommonResources.BGA.getVertexBufferObjectManager());
		layerText.attachChild(flexScoreText);		

		y += dy;
				
	}

	@Override
	public void onShow() {
		
		// brain score is the average of the highest scores of all games
		MemoryGameManager memoryGM = (MemoryGameManager) GameManagerFactory
				.getGameMangerInstance(Constants.GAME_MEMORY);

		AccuracyGameManager accuracyGM = (AccuracyGameManager) GameManagerFactory
				.getGameMangerInstance(Constants.GAME_ACCURACY);
		
		ReactionGameManager reactionGM = (ReactionGameManager) GameManagerFactory
				.getGameMangerInstance(Constants.GAME_REACTION);
		
		SpeedGameManager speedGM = (SpeedGameManager) GameManagerFactory
				.getGameMangerInstance(Constants.GAME_SPEED);
		
		FlexGameManager flexGM = (FlexGameManager) GameManagerFactory
				.getGameMangerInstance(Constants.GAME_FLEX);
		
		
		// Each manager's highest game points feed both its own row and the average below.
		int memoryScore = memoryGM.getStatsHighestGamePoints();
		int accuracyScore = accuracyGM.getStatsHighestGamePoints();
		int reactionScore = reactionGM.getStatsHighestGamePoints();
		int speedScore = speedGM.getStatsHighestGamePoints();
		int flexScore = flexGM.getStatsHighestGamePoints();
		
		// Integer division truncates: best scores of 100, 90, 80, 70 and 61 sum to 401, which
		// gives 80 rather than 80.2.
		int brainScore = (memoryScore + accuracyScore + reactionScore + speedScore + flexScore) / 5;
		
		memoryScoreText.setChangableValue(memoryScore);
		speedScoreText.setChangableValue(speedScore);
		flexScoreText.setChangableValue(flexScore);
		reactionScoreText.setChangableValue(reactionScore);
		accuracyScoreText.setChangableValue(accuracyScore);
		brainScoreText.setChangableValue(brainScore);
		
		// The classification comes from the memory manager's getClassification applied to the
		// combined brain score, mapped to a message id and resolved through the activity's string
		// resources.
		brainClassificationText.setText(
				CommonResources.BGA.getString(
					Utils.getClassificationMessageId(memoryGM.getClassification(brainScore))));
		
	}

}
