/*
 * A walker that moves until its x drops to a random stopping point, then throws a spinning sprite
 * leftward from its own position. ToughWalker.moveObject calls the overridden goingForward() each
 * frame when not rolling back: the walking branch moves it, and the throwing branch launches and
 * advances the thrown sprite. A throw ends when the sprite reaches x=0, which counts as getting
 * past the player, or when an active projectile hits it. After the first throw ends, the next
 * throw waits for a frame counter. init must run first because it creates the sprite.
 */
package org.brivinex.ninjabeatle.gameobjects;

import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Texture;

import java.util.Iterator;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.Textures;

public class ObjectThrowingTarget extends ToughWalker {

	// the object thrown at the player, e.g. a spit
	protected Sprite thrownObject;
	protected boolean goingForward;
	protected float pointToStopAndThrow;
	protected boolean justStartedThrowing;
	protected boolean hasThrownFirstTime;
	protected int waitBeforeThrow;
	
	protected int[] throwingAnimationFrames = new int[]{5,6,7,8,9,8,7,6,5};// these can be changed according to added img frames. 

	public ObjectThrowingTarget(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);		
	}
	
	@Override
	public void init() {
		super.init();
		// nextInt(100) gives 0..99, so the stop point lies between 240 and 339.
		pointToStopAndThrow = 240f + random.nextInt(100);
		goingForward = true;
		justStartedThrowing = false;
		hasThrownFirstTime = false;
		waitBeforeThrow = 0;
		
		// The sprite is built once and reused across re-inits; each init only hides it again.
		if(thrownObject==null){
			createThrowableObject();//seperated for flexibility in subclass
		}
		thrownObject.setAlpha(0);// start as hidden
		this.lives = 2;
	}
	
	protected void createThrowableObject(){
		createThrowableObject(Textures.spit1);
	}
	
	protected void createThrowableObject(Texture texture) {
		thrownObject = new Sprite(0f, 0f, texture.getTileWidth(), texture.getTileHeight());
		thrownObject.setTexture(texture);
	}

	@Override
	protected void goingForward() {
		
		// This switch fires once per stop; justStartedThrowing makes the throwing branch launch
		// the sprite on this same frame.
		if(x<=pointToStopAndThrow && goingForward){
			goingForward = false;
			justStartedThrowing = true;
		}
		
		if(goingForward){
			if(!this.animated){
				this.animate();
			}
			super.goingForward();
		} else {
			waitBeforeThrow++;			
			// The wait applies only after a throw has ended. thrownObjectDies resets the counter,
			// so the walker idles with animation stopped until the counter reaches 220.
			if(hasThrownFirstTime && waitBeforeThrow<220){
					if(this.animated){//throwingStarted
						this.stopAnimating();
					}
				return;
			}
			// Launch places the sprite at the walker, shows it, animates frames 0..3 and adds it
			// to the scene.
			if(justStartedThrowing){
				justStartedThrowing = false;
				doThrowingAnimation();
				thrownObject.setXY(x, y);
				thrownObject.setAlpha(1f);
				thrownObject.animate(0, 3, 100);
				scene.add(1, thrownObject);// layer 1 keeps it in front of the walker
			}
			
			// movement code for thrown object goes here
			thrownObject.x -= 2.5f;
			thrownObject.rotate(-10);
			
			
			if(thrownObject.x<=0){
				
				thrownObjectGotPastPlayer();
			}
			
			// a projectile hitting the thrown object destroys it
			for(BasicProjectile p: scene.getProjectiles()){
				// Only projectiles in flight count, so idle pooled projectiles lying on the sprite
				// are ignored.
				if(p.isProjecting() && p.intersects(thrownObject)){
					thrownObjectDies();
					hasThrownFirstTime = true;
					p.invokeCollisionBehavior(0f, 0f);
					break;
				}
			}
			
		}
	}
	
	@Override
	public void invokeCollisionBehavior(float x, float y) {
		super.invokeCollisionBehavior(x, y);
		// Restoring goingForward lets the stop check re-arm a fresh throw on a later frame, since
		// thrownObjectDies has already cleared the current one.
		goingForward = true;
		thrownObjectDies();
	}
	
	protected void thrownObjectGotPastPlayer(){
		thrownObjectDies();
		hasThrownFirstTime = true;
		this.gotPastPlayer();
	}
	
	protected void thrownObjectDies(){
		waitBeforeThrow = 0;
		// Marking the next launch here is what lets the throwing branch start a new throw once the
		// wait ends.
		justStartedThrowing = true;
		this.playDestroySounds();
		thrownObject.setAlpha(0);
		thrownObject.remove();
	}
	
	protected void doThrowingAnimation(){
		this.playExtraSound(0);
		this.animate(throwingAnimationFrames, 100, 1, false);
		
	}

	

}
