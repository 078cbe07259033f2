/*
 * Shows a captioned help popup whose body text sits in a scroll view and animates in whenever it
 * changes. The caption is centered once at construction. setText replaces the body, recenters it
 * and starts a three-second fade and grow, but it ignores text equal to what is already shown.
 */
package com.rennerix.andengine;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;

public class HelpDialog extends BaseDialog {
	private Text mTitle;
	private Text mText;
	
	public HelpDialog(float pX, float pY, String caption,Scene scene) {
		super(pX, pY, CommonResources.TEXTURES.DIALOG_BKG, CommonResources.BGA.getVertexBufferObjectManager());
		mTitle=new Text(0, 8, CommonResources.FONTS.largeSizeRed,caption,CommonResources.BGA.getVertexBufferObjectManager());
		mTitle.setX((getWidth()-mTitle.getWidth())/2);		
		ScrollView scrollView=new ScrollView(15f, 90f, 270f, scene);
		mText=new Text(0, 0, CommonResources.FONTS.normalSizeYellow,"",1024,new TextOptions(AutoWrap.WORDS, CommonResources.TEXTURES.DIALOG_BKG.getWidth()-60), CommonResources.BGA.getVertexBufferObjectManager());
		scrollView.attachChild(mText);		
		this.attachChild(scrollView);
		// Attached after the scroll view so the title draws above it.
		this.attachChild(mTitle);		
	}

	public void setText(String text) {
		// Skipping identical text avoids restarting the animation; text must be non-null or equals
		// throws.
		if(text.equals(mText.getText())) {
			return;
		}
		mText.setText(text);
		mText.setPosition((getWidth()-mText.getWidth())/2, 0);
		mText.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
				new AlphaModifier(3, 0f, 1f),
				new ScaleModifier(3, 0.3f, 1f))));		
	}
}
