// Stand-in for AndEngine's Box2D extension PhysicsConnectorManager (not served by any registry): the
// physics world's connectors, searchable by shape.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {

	public PhysicsConnector findPhysicsConnectorByShape(final RectangularShape pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
