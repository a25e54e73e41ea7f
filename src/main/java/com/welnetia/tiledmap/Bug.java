/*
 * Moves a pooled, animated bug sprite along a wandering path each frame and reports its death when
 * it touches the scene's ball probe. init() syncs the heading from the sprite and starts the
 * animation at a rate tied to speed. Each frame, onManagedUpdate steers and moves the bug, then
 * tests it against mScene.mBallRectangle.
 */
package com.welnetia.tiledmap;

import com.badlogic.gdx.math.Vector2;
import com.welnetia.scene.GameScene;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bug extends AnimatedSprite {
	public enum AntActionType {
		RUNNING,
		STOP,
		STOPANDSHAKEHEAD }

	private Vector2 lastPosition;
	private Random r;
	private float rotation,speedx,speedy,speed,drotation;
	private long creationTime;
	private boolean isdead;

	private GameScene mScene;

	public Bug(float px, float py, ITiledTextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager,GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		this.setCullingEnabled(true);
		creationTime = System.currentTimeMillis();
		mScene = pScene;
		r = new Random(System.currentTimeMillis());
		drotation = 0;
		isdead = false;
		lastPosition = new Vector2(px,py);
	}


	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float pspeed) {
		this.speed = pspeed;
	}

	public boolean isDead() {
		return isdead;
	}

	public void setDead(boolean d) {
		this.isdead = d;
	}

	public void init() {
		lastPosition.x = getX();
		lastPosition.y = getY();
		rotation = getRotation();
		// Frame duration is 50 / speed ms, so speed 2 gives 25 ms frames; speed must be set before
		// init().
		this.animate((int) (50.0f / speed), true);
	}

	public void update() {
		// Once a second this picks a new turn: straight, or a random positive or negative turn of
		// under 1 degree per frame. That turn keeps adding to rotation until the next pick.
		if (System.currentTimeMillis() - creationTime >= 1000 ) {
			switch (r.nextInt(3)) { 
			case 0: drotation = 0; break;
			case 1: drotation = r.nextFloat(); break;
			case 2: drotation = -r.nextFloat(); break;
			}
			creationTime = System.currentTimeMillis() ;
		}
		rotation += drotation;
		// Rotation 0 moves along y and 90 along x: at speed 2 and rotation 90 the step is (2, 0).
		// Steps are per frame, not scaled by elapsed time.
		speedx = (float)(Math.sin(Math.toRadians(rotation))*speed);
		speedy = (float)(Math.cos(Math.toRadians(rotation))*speed);
		setRotation(rotation);
		setPosition(getX()+speedx, getY()+speedy);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		update();
		// The isdead latch makes addBugDie fire once per life; update() above still runs while
		// dead.
		if (this.collidesWith(mScene.mBallRectangle) && !isdead) {
			isdead = true;
			setVisible(false);
			mScene.addBugDie(this.getX(), this.getY(), this.getRotation());
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
