/*
 * A super grenade that, when hit, stops its normal flight and falls under gravity. It dies once y
 * passes 290. Dying on screen relaunches up to seven idle plain grenades upward from a fan of
 * positions around x=240. A daemon FireDelay thread switches the grenades on one at a time.
 */
package org.brivinex.ninjabeatle.gameobjects;

import android.util.Log;

import java.util.ArrayList;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class SproutingGrenades extends SuperGrenadeProjectile {

	boolean isFalling;
	
	public SproutingGrenades(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	public void init() {
		super.init();
		isFalling = false;
	}
	
	@Override
	public void moveObject() {
		if(!isFalling){
			super.moveObject();
		}
		else {
			// Upward speed is cleared so the fall starts from rest and then gains 0.2 per frame.
			if(this.constantVelocityY<0){
				this.constantVelocityY = 0;
			}
			this.constantVelocityY += 0.2F;
			y += constantVelocityY;
			if(y>290){
				die();
			}
		}
	}
	
	@Override
	public void invokeCollisionBehavior(float x, float y) {
		this.playDestroySounds();
		isFalling = true;
	}
	
	@Override
	protected void die() {
		this.setProjecting(false);
		this.fade(0f, 500);
		this.setOn(false);
		if(this.x>MainActivity.GAME_WIDTH || this.y<0 || this.x<0){
			// off screen, no sprouts
			return;
		}
		FireDelay delayThread = new FireDelay();
		float dis = 0;
		int side = 1;
		for(BasicProjectile p : scene.getProjectiles()){
			// The inherited filter lets only plain grenades that are not in flight become sprouts.
			if(isNotAllowedToActivate(p)){
				continue;
			}
			p.init();
			// dis grows by 50 after every second sprout, giving x = 240, 190, 290, 140, 340, 90,
			// 390.
			p.setX(240 + side*dis);// spread them alternately left and right of the center
			p.setY(290);
			p.setConstantVelocityX(0);
			p.setConstantVelocityY(-7);
			p.rotate(4.5F);
			delayThread.list.add(p);
			if(delayThread.list.size()==7){
				break;
			}
			if(side==1){
				dis += 50;
			}
			side *= -1;
		}
		delayThread.setDaemon(true);
		delayThread.start();
	}
	
	/**
	 * Switching the grenades on 200 ms apart makes them rise in a staggered sequence; an interrupt
	 * is logged and the loop goes on to the next grenade.
	 */
	protected class FireDelay extends Thread{

		ArrayList<BasicProjectile> list = new ArrayList<BasicProjectile>();
		
		@Override
		public void run() {
			for(BasicProjectile p : list){
				try {
					p.setOn(true);
					p.setProjecting(true);
					sleep(200);					
				} catch (InterruptedException e) {
					Log.e("MyGame", "FireDelay", e);
				}
			}
		}
		
	}

}
