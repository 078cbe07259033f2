/*
 * Builds the game-over popup: a centered title, a scroll view holding score, classification and
 * remark rows, and three buttons along the bottom. The constructor lays out every row with
 * placeholder text, and setDialogData must then be called with a game manager to fill in the
 * current, average and best scores, their classification messages and the remark. Retry and
 * main-menu clicks go to the caller's listener, told apart by tag, while the more-games button
 * opens a full-screen ad itself. Each onShow bumps a counter shared by all instances and
 * alternates between a full-screen ad and a banner.
 */
package com.rennerix.andengine;

import com.appflood.AppFlood;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

public class GameOverDialog extends BaseDialog {
	/**
	 * Tags let the shared click listener tell which button was pressed; MORE_GAME_BUTTON_TAG is
	 * set, but that button's clicks go to its own listener.
	 */
	public final static int MAIN_BUTTON_TAG = 1001;
	public final static int RETRY_BUTTON_TAG = 1002;
	public final static int MORE_GAME_BUTTON_TAG = 1003;
	/**
	 * Static, so the count of showings carries across dialog instances and drives the ad
	 * alternation in onShow.
	 */
	private static int dialogShowed = 0;
	private Text yourScoreText;
	private Text avgScoreText;
	private Text higestScoreText;
	private Text yourClassification;
	private Text avgClassification;
	private Text higestClassification;
	private Text msgText;
	private MyButtonSprite retryButton;
	private MyButtonSprite mainMenuButton; 
	private MyButtonSprite moreGamesButton;

	public GameOverDialog(float pX, float pY, ButtonSprite.OnClickListener onClickListener, Scene scene, String testName) {
		super(pX, pY, CommonResources.TEXTURES.DIALOG_BKG, CommonResources.BGA.getVertexBufferObjectManager());
		Text title=new Text(0, 10, CommonResources.FONTS.largeSizeRed,"Game Over",CommonResources.BGA.getVertexBufferObjectManager());
		// Centers the title horizontally: x = (dialog width - title width) / 2.
		title.setX((getWidth()-title.getWidth())/2);		
		this.attachChild(title);
		ScrollView scrollView = new ScrollView(15f, 80f, 200f, scene);
		MySprite layer=ComponentFactory.getTransparentBKG();
		scrollView.attachChild(layer);
		this.attachChild(scrollView);
		Font font=CommonResources.FONTS.normalSizeYellow;
		float top=10f;
		float left=5f;
		float height=0f;
		// Row pitch is the font's line height plus 2 pixels of spacing.
		float heightOfLine=font.getLineHeight()+2f;
		
		Text sectionTitle;
		// height is assigned only here, so every later top+=height advances exactly one row of
		// heightOfLine.
		height+=heightOfLine;
		sectionTitle=new Text(0, top, font,"Score",CommonResources.BGA.getVertexBufferObjectManager());
		sectionTitle.setX((getWidth()-sectionTitle.getWidth())/2);		
		layer.attachChild(sectionTitle);
		top+=height;
		Text label=new Text(left, top ,font,"You:",CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(label);
		// Value texts reserve 64 characters, and the numbers set later by setDialogData must fit
		// in that buffer; they start 120 pixels left of the background's right edge.
		yourScoreText=new Text(CommonResources.TEXTURES.DIALOG_BKG.getWidth()-120f, top,CommonResources.FONTS.normalSizeRed,"0",64,new TextOptions(HorizontalAlign.RIGHT),CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(yourScoreText);
		top+=height;
		label=new Text(left, top ,font,"Average:",CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(label);
		avgScoreText=new Text(CommonResources.TEXTURES.DIALOG_BKG.getWidth()-120f, top,CommonResources.FONTS.normalSizeRed,"0",64,new TextOptions(HorizontalAlign.RIGHT),CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(avgScoreText);
		top+=height;
		label=new Text(left, top ,font,"Best:",CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(label);
		higestScoreText=new Text(CommonResources.TEXTURES.DIALOG_BKG.getWidth()-120f, top,CommonResources.FONTS.normalSizeRed,"0",64,new TextOptions(HorizontalAlign.RIGHT),CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(higestScoreText);
		top+=height;
		
		sectionTitle=new Text(0, top, font,"Classification",CommonResources.BGA.getVertexBufferObjectManager());
		sectionTitle.setX((getWidth()-sectionTitle.getWidth())/2);		
		layer.attachChild(sectionTitle);
		top+=height;
		label=new Text(left, top ,font,"You:",CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(label);
		// Classification texts reserve 128 characters for the looked-up message strings and start
		// at x 150.
		yourClassification=new Text(150f, top,CommonResources.FONTS.normalSizeWhite,"0",128,new TextOptions(HorizontalAlign.RIGHT),CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(yourClassification);
		top+=height;
		label=new Text(left, top ,font,"Average:",CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(label);
		avgClassification=new Text(150f, top,CommonResources.FONTS.normalSizeWhite,"0",128,new TextOptions(HorizontalAlign.RIGHT),CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(avgClassification);
		top+=height;
		label=new Text(left, top ,font,"Best:",CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(label);
		higestClassification=new Text(150f, top,CommonResources.FONTS.normalSizeWhite,"0",128,new TextOptions(HorizontalAlign.RIGHT),CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(higestClassification);
		top+=height;
		
		sectionTitle=new Text(0, top, font,"Remark",CommonResources.BGA.getVertexBufferObjectManager());
		sectionTitle.setX((getWidth()-sectionTitle.getWidth())/2);		
		layer.attachChild(sectionTitle);
		top+=height;
		// The remark wraps on word boundaries at the background width minus 60, with room for 1024
		// characters.
		msgText=new Text(left,top,CommonResources.FONTS.normalSizeWhite,"",1024,new TextOptions(AutoWrap.WORDS, CommonResources.TEXTURES.DIALOG_BKG.getWidth()-60), CommonResources.BGA.getVertexBufferObjectManager());
		layer.attachChild(msgText);
		
		// Keeps the buttons' bottom edge 10 pixels above the bottom of the dialog background.
		float btnY=CommonResources.TEXTURES.DIALOG_BKG.getHeight()-CommonResources.TEXTURES.btnDialogNormal.getHeight()-10;
		retryButton=ComponentFactory.createDialogButton(15, btnY,"RETRY");
		retryButton.setTag(RETRY_BUTTON_TAG);
		this.attachChild(retryButton);
		// Registering with the scene is what lets the button receive touches; attaching it only
		// draws it.
		scene.registerTouchArea(retryButton);
		retryButton.setOnClickListener(onClickListener);		

		mainMenuButton=ComponentFactory.createDialogButton(225, btnY,"MAIN MENU");
		mainMenuButton.setTag(MAIN_BUTTON_TAG);
		this.attachChild(mainMenuButton);
		scene.registerTouchArea(mainMenuButton);
		mainMenuButton.setOnClickListener(onClickListener);		
		
		moreGamesButton=ComponentFactory.createDialogButton(435, btnY,"MORE GAMES");
		moreGamesButton.setTag(MORE_GAME_BUTTON_TAG);
		this.attachChild(moreGamesButton);
		scene.registerTouchArea(moreGamesButton);
		// This button skips the caller's listener, so its clicks never reach the tag-based
		// handling and instead show a full-screen ad directly.
		moreGamesButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				AppFlood.showFullScreen(CommonResources.BGA);			
			}
		});		
	}
	
	/**
	 * Fills every placeholder from the game manager; call it after construction and before
	 * showing, or the rows still read 0.
	 */
	public void setDialogData(IGameManager gameManager){
		yourScoreText.setText(""+gameManager.getTotalScore());
		int avgScore;
		// The average uses integer division and truncates: 250 total points over 3 games played
		// gives 83. Until a game has been completed it falls back to the current score.
		if(gameManager.getStatsGamesCompleted()>0) {
		  avgScore=gameManager.getStatsTotalPoints()/gameManager.getStatsGamesPlayed();
		} else {
			avgScore=gameManager.getTotalScore();
		}
		avgScoreText.setText(""+avgScore);
		higestScoreText.setText(""+gameManager.getStatsHighestGamePoints());
		
		// All three scores go through the same classification lookup, so the three messages are
		// comparable.
		yourClassification.setText(getClassificationMessage(gameManager.getTotalScore(),gameManager));
		avgClassification.setText(getClassificationMessage(avgScore,gameManager));
		higestClassification.setText(getClassificationMessage(gameManager.getStatsHighestGamePoints(),gameManager));
		msgText.setText(gameManager.getGameOverMessage());
	}
	
	/**
	 * Maps a score to a level through the game manager, turns the level into a string resource id
	 * through Utils, and resolves it with CommonResources.BGA.getString.
	 */
	private String getClassificationMessage(int score,IGameManager gameManager){		
		int classificationLevel=gameManager.getClassification(score);
		return CommonResources.BGA.getString(Utils.getClassificationMessageId(classificationLevel));
	}

	@Override
	public void onShow() {
		super.onShow();		
		dialogShowed++;		
		// every second showing gets a full-screen ad, otherwise the banner
		if(dialogShowed>0 && dialogShowed%2==0) {
		  AppFlood.showFullScreen(CommonResources.BGA);
		} else {
		  ComponentFactory.showAd(true);
		}
	}	
	
}
