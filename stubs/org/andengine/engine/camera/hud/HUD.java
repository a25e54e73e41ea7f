/* Stand-in for AndEngine's HUD: a scene in the camera's space, updated and touched before the scene. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
