/*
 * A grenade whose only change is the activation test. It rejects any projectile whose exact class
 * is not GrenadeProjectile, which excludes subclasses such as this one, and any projectile in
 * flight.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class SuperGrenadeProjectile extends GrenadeProjectile {

	public SuperGrenadeProjectile(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	protected boolean isNotAllowedToActivate(BasicProjectile p) {
		// only idle plain grenades may be reused
		return !p.getClass().equals(GrenadeProjectile.class) || p.isProjecting();
	}
	
}
