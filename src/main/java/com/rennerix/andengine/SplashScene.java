/*
 * Shows a loading screen: a centred logo texture near the top with a red "Loading..." line below
 * it, on a black background. onInitResources loads the 236×236 texture atlas, and it must run
 * before onCreate, which builds the sprite from that region.
 */
package com.rennerix.andengine;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class SplashScene extends BaseScene {

  private ITextureRegion splashTextureRegion;
  private Sprite splash;

  public void onInitResources() {
    // load splash texture

    BitmapTextureAtlas splashTextureAtlas = new BitmapTextureAtlas(CommonResources.BGA.getTextureManager(), 236, 236,
        TextureOptions.DEFAULT);

    // The logo is read from the asset file into the atlas at its top-left corner.
    splashTextureRegion =
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, CommonResources.BGA, "memory_logo.png", 0, 0);

    // The atlas is loaded into the texture manager here, before any sprite uses the region.
    splashTextureAtlas.load();
  }

  public void dispaySplahLogo() {

  }

  @Override
  public void onCreate() {

    /* Center the logo and the loading text horizontally. */
    Engine engine = CommonResources.BGA.getEngine();

    splash = new Sprite(0, 0, splashTextureRegion, engine.getVertexBufferObjectManager()) {
      @Override
      protected void preDraw(GLState pGLState, Camera pCamera) {
        super.preDraw(pGLState, pCamera);
        // Dithering is turned on before the logo is drawn.
        pGLState.enableDither();
      }
    };
    // Centres the logo horizontally, 80 px from the top.
    splash.setPosition((MainActivity.CAMERA_WIDTH - splash.getWidth()) * 0.5f, 80);

    attachChild(splash);

    // The y value, 5 + logo height + 80, puts the text 5 px below the logo, which starts at y 80.
    Text centerText =
        new Text(0, 5 + splash.getHeight() + 80, CommonResources.FONTS.largeSizeRed, "Loading...", new TextOptions(HorizontalAlign.CENTER),
            engine.getVertexBufferObjectManager());
    // The x is set after construction because the text width is known only then.
    centerText.setX((MainActivity.CAMERA_WIDTH - centerText.getWidth()) / 2);
    attachChild(centerText);

    Color c = new Color(0, 0, 0);
    setBackground(new Background(c));
  }

  @Override
  public void onDisplay() {

  }

  @Override
  public void onHide() {

  }

  public void onDestroy() {
    // Detaches the logo from the scene.
    splash.detachSelf();
  }
}
