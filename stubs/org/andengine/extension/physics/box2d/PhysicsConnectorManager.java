/* Stand-in for AndEngine's PhysicsConnectorManager. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	private static final long serialVersionUID = 1L;

	void onUpdate() {
		for (final PhysicsConnector physicsConnector : this) {
			physicsConnector.onUpdate();
		}
	}

	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
