// Stand-in for AndEngine's Box2D extension PhysicsConnector (not served by any registry): after each
// physics step it moves its shape so that the shape's centre sits on its body (32 pixels a metre),
// and turns it with the body when asked to.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsConnector {

	/**
	 * The ratio is fixed in this stub, while AndEngine's connector can also take it as a
	 * constructor argument.
	 */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	private final RectangularShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final RectangularShape pShape, final Body pBody, final boolean pUpdatePosition,
			final boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public RectangularShape getShape() {
		return mShape;
	}

	public Body getBody() {
		return mBody;
	}

	void onUpdate() {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getWidth() * 0.5f,
					position.y * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getHeight() * 0.5f);
		}
		if (mUpdateRotation) {
			mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}
}
