/*
 * Builds fixed pools of projectiles and targets once, at setup. instantiateGameObjects calls
 * GameSounds.init and then makes a series of helper calls. Each call creates a batch of objects of
 * one class by reflection, sets its texture, sounds, animation and level values, adds each object
 * to the scene on a layer, and appends it to the caller's list. The totals are then checked
 * against the declared capacities. Every object shares one ColorModifier, and any failure is
 * logged and rethrown as an unchecked exception.
 */
package org.brivinex.ninjabeatle;

import android.util.Log;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.audio.SoundFile;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.brivinex.ninjabeatle.gameobjects.AbstractGameObject;
import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.BasicTargetThrownObject;
import org.brivinex.ninjabeatle.gameobjects.ExtraLifePill;
import org.brivinex.ninjabeatle.gameobjects.ExtraWeaponPill;
import org.brivinex.ninjabeatle.gameobjects.GrenadePill;
import org.brivinex.ninjabeatle.gameobjects.GrenadeProjectile;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerPill;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerProjectile;
import org.brivinex.ninjabeatle.gameobjects.JumpingTarget;
import org.brivinex.ninjabeatle.gameobjects.JumpingThrowerTarget;
import org.brivinex.ninjabeatle.gameobjects.ObjectThrowingTarget;
import org.brivinex.ninjabeatle.gameobjects.SmallBirdTarget;
import org.brivinex.ninjabeatle.gameobjects.SmartJumpingThrowerTarget;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenadePill;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenades;
import org.brivinex.ninjabeatle.gameobjects.SuperGrenadePill;
import org.brivinex.ninjabeatle.gameobjects.SuperGrenadeProjectile;
import org.brivinex.ninjabeatle.gameobjects.ToughObjectThrowingTarget;
import org.brivinex.ninjabeatle.gameobjects.ToughWalker;
import org.brivinex.ninjabeatle.gameobjects.WalkingTarget;
import org.brivinex.ninjabeatle.modifiers.ColorModifier;

public class GameObjectSetup {
	
	/**
	 * Must equal the sum of all target batch sizes. These are
	 * 5+5+5+4+2+4+5+5+5+2+3+2+2+2+2+4+3+2+1+1+1 = 65; changing any batch size without updating
	 * this makes setup throw.
	 */
	public static final int maxTargets=65;
	/**
	 * Base batch size per projectile type. The heavy hammer and grenade batches use three times
	 * this, 15 each.
	 */
	public static final int maxProjectilesAtOnce=5;
	/**
	 * Sum of the projectile batches: 5+15+15+5+5 = 45.
	 */
	public static final int maxProjectiles=45;
	
	/**
	 * One instance handed to every created object, so all objects reference the same modifier.
	 */
	private static ColorModifier modifier=new ColorModifier();
	
	/**
	 * Both lists should be empty on entry, because the capacity checks compare the full list
	 * sizes, including any existing elements, against the constants.
	 */
	public static void instantiateGameObjects(GameScene scene,List<? extends AbstractGameObject> projectiles,List<? extends AbstractGameObject> targets){
		try {
			// Must run before the calls below, because they read the GameSounds fields as argument
			// values at each call.
			GameSounds.init();	
			// Projectiles go on scene layer 2 with no animation frames. They use the short
			// overload, so their level range and specific levels are null.
			instantiateGameObject(scene, projectiles, maxProjectilesAtOnce, BasicProjectile.class, Textures.hammer0, 1, null, 0, GameSounds.throwSound, null, new SoundFile[]{GameSounds.hitGround}, null, 2);
			
			instantiateGameObject(scene, projectiles, maxProjectilesAtOnce*3, HeavyHammerProjectile.class, Textures.hammer1, 1, null, 0, GameSounds.throwSound, null, new SoundFile[]{GameSounds.hitGround}, null, 2);
			
			instantiateGameObject(scene, projectiles, maxProjectilesAtOnce*3, GrenadeProjectile.class, Textures.grenade, 1, null, 0, GameSounds.throwSound, null, new SoundFile[]{GameSounds.hitGround}, null, 2);
			instantiateGameObject(scene, projectiles, maxProjectilesAtOnce, SuperGrenadeProjectile.class, Textures.superGrenade, 1, null, 0, GameSounds.throwSound, null, new SoundFile[]{GameSounds.hitGround}, null, 2);

			instantiateGameObject(scene, projectiles, maxProjectilesAtOnce, SproutingGrenades.class, Textures.sproutGrenade, 1, null, 0, GameSounds.throwSound, null, new SoundFile[]{GameSounds.hitGround}, null, 2);
			// the pools must exactly fill the declared capacity
			if(projectiles.size()!=maxProjectiles)
				throw new RuntimeException("projectiles/maxProjectilesAtOnce*projectileTypeCount"+projectiles.size()+"/"+maxProjectiles);
			
			// Targets go on layer 0. This batch alone gets the level range {100,100}; the other
			// target batches start between 1 and 10.
			instantiateGameObject(scene,targets,5, BasicTargetThrownObject.class,Textures.spit1,1,new int[]{0,1,2,1},100, GameSounds.throwSound, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, null, 0,new int[]{100,100},null);
			
			instantiateGameObject(scene,targets,5, BasicTarget.class,Textures.grapeman,1,new int[]{0,1,2,1},120, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, null, 0,new int[]{1,10},null);

			instantiateGameObject(scene,targets,5, SmallBirdTarget.class,Textures.smallBird,1,new int[]{0,1,2,3,2,1},120, GameSounds.smallBirdStart, new SoundFile[]{GameSounds.squish,GameSounds.birdDie}, new SoundFile[]{GameSounds.lifeDown}, null, 0,new int[]{1,10},null);

			instantiateGameObject(scene,targets,4, WalkingTarget.class,Textures.nepoez,1,new int[]{0,1,2,3,4,3,2,1},120, GameSounds.nepoez, new SoundFile[]{GameSounds.squish,GameSounds.nepoezDie}, new SoundFile[]{GameSounds.lifeDown}, null, 0,new int[]{1,10},null);
			// The same class can appear in several batches with different textures, sounds or
			// level values. Each batch is its own set of pool entries, so this group differs from
			// the one below only in texture and sounds.
			instantiateGameObject(scene,targets,2, JumpingTarget.class,Textures.nepoez,1,new int[]{0,1,2,3,2,1},120, GameSounds.nepoez, new SoundFile[]{GameSounds.squish,GameSounds.nepoezDie}, new SoundFile[]{GameSounds.lifeDown}, new SoundFile[]{null,GameSounds.dropOnGrass}, 0,new int[]{1,10},null);

			instantiateGameObject(scene,targets,4, JumpingTarget.class,Textures.dhead,1,new int[]{0,1,2,3,2,1},120, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, new SoundFile[]{GameSounds.bounce,GameSounds.dropOnGrass}, 0,new int[]{1,10},null);
			
			instantiateGameObject(scene,targets,5, ToughWalker.class,Textures.uglySnake,1,new int[]{0,1,2,3,2,1},120, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, null, 0,new int[]{3,10},null);

			instantiateGameObject(scene,targets,5, ObjectThrowingTarget.class,Textures.throwingGuy,1,new int[]{0,1,2,3,4,3,2,1},80, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, new SoundFile[]{GameSounds.monsterThrow1}, 0,new int[]{4,10},null);
			instantiateGameObject(scene,targets,5, ToughObjectThrowingTarget.class,Textures.toughThrowingGuy,1,new int[]{0,1,2,3,4,3,2,1},80, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, new SoundFile[]{GameSounds.monsterThrow2}, 0,new int[]{5,10},null);


			// This repeats the JumpingTarget batch above except for its level range, {6,10}
			// instead of {1,10}. That adds two more nepoez jumpers to the pool.
			instantiateGameObject(scene,targets,2, JumpingTarget.class,Textures.nepoez,1,new int[]{0,1,2,3,2,1},120, GameSounds.nepoez, new SoundFile[]{GameSounds.squish,GameSounds.nepoezDie}, new SoundFile[]{GameSounds.lifeDown}, new SoundFile[]{null,GameSounds.dropOnGrass}, 0,new int[]{6,10},null);
			instantiateGameObject(scene,targets,3, ToughWalker.class,Textures.uglySnake2,1,new int[]{0,1,2,3,2,1},120, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, null, 0,new int[]{6,10},null);

			// These two batches are identical except that the level range starts at 7 and 8.
			// Together they give four JumpingThrowerTarget objects.
			instantiateGameObject(scene,targets,2, JumpingThrowerTarget.class,Textures.jumpthrowguy1,1,new int[]{0,1,2,3,4,3,2,1},80, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, new SoundFile[]{null,GameSounds.dropOnGrass,GameSounds.monsterThrow2}, 0,new int[]{7,10},null);
			instantiateGameObject(scene,targets,2, JumpingThrowerTarget.class,Textures.jumpthrowguy1,1,new int[]{0,1,2,3,4,3,2,1},80, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, new SoundFile[]{null,GameSounds.dropOnGrass,GameSounds.monsterThrow2}, 0,new int[]{8,10},null);

			// Like the pair above, these are split only by the level range start, 9 and 10. This
			// gives four SmartJumpingThrowerTarget objects in all.
			instantiateGameObject(scene,targets,2, SmartJumpingThrowerTarget.class,Textures.jumpthrowguy2,1,new int[]{0,1,2,3,4,3,2,1},80, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, new SoundFile[]{null,GameSounds.dropOnGrass,GameSounds.throwSound}, 0,new int[]{9,10},null);
			instantiateGameObject(scene,targets,2, SmartJumpingThrowerTarget.class,Textures.jumpthrowguy2,1,new int[]{0,1,2,3,4,3,2,1},80, GameSounds.grassMove, new SoundFile[]{GameSounds.squish}, new SoundFile[]{GameSounds.lifeDown}, new SoundFile[]{null,GameSounds.dropOnGrass,GameSounds.throwSound}, 0,new int[]{10,10},null);

			// Pills pass no start sound, no animation frames and no end sounds. Their destroy
			// sounds are squish followed by powerUp.
			instantiateGameObject(scene,targets,4, ExtraWeaponPill.class,Textures.multiPill,1,null,0,null, new SoundFile[]{GameSounds.squish,GameSounds.powerUp}, null, null, 0,new int[]{1,10},null);
			instantiateGameObject(scene,targets,3, HeavyHammerPill.class,Textures.hammer1,1,null,0,null, new SoundFile[]{GameSounds.squish,GameSounds.powerUp}, null,null, 0,new int[]{1,10},null);
			instantiateGameObject(scene,targets,2, GrenadePill.class,Textures.grenade,1,null,0,null, new SoundFile[]{GameSounds.squish,GameSounds.powerUp}, null,null, 0,new int[]{1,7},null);
			instantiateGameObject(scene,targets,1, SuperGrenadePill.class,Textures.superGrenade,1,null,0,null, new SoundFile[]{GameSounds.squish,GameSounds.powerUp}, null,null, 0,new int[]{1,10},null);
			// This is the only batch that passes specific levels, {4,6,8,10}, instead of a level
			// range, which it leaves null.
			instantiateGameObject(scene,targets,1, ExtraLifePill.class,Textures.oneUp,1,null,0,null, new SoundFile[]{GameSounds.squish,GameSounds.powerUp}, null,null, 0,null,new int[]{4,6,8,10});

			instantiateGameObject(scene,targets,1, SproutingGrenadePill.class,Textures.sproutGrenade,1,null,0,null, new SoundFile[]{GameSounds.squish,GameSounds.powerUp}, null, null, 0,new int[]{4,10},null);

			// Final capacity check for targets.
			if(targets.size()!=maxTargets)
				throw new RuntimeException("target/maxTargets"+targets.size()+"/"+maxTargets);
		} catch (Throwable e) {
			Log.e("MyGame", "instantiateGameObjects", e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The list parameter is a raw List so the caller's wildcard-typed lists can receive T objects.
	 * That is why unchecked warnings are suppressed.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends AbstractGameObject>void instantiateGameObject(GameScene scene,List list,int numberOfCreatures,Class<T> clazz,Texture texture,float scale,int[] animationFrames,int animationPauseBtFrames,SoundFile startSound,SoundFile[] destroySounds,SoundFile[] endSounds,SoundFile[] extraSounds,int layer,int[] levelRange,int[] specificLevels) throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException{
		T go;
		// numberOfCreatures of zero adds nothing.
		for (int i = 0; i < numberOfCreatures; i++) {
			// getConstructor only finds a public constructor taking (float, float, float, float,
			// GameScene). A class without one makes this throw NoSuchMethodException. Objects
			// start at 0,0, sized to the texture tile times scale; for example, scale 1 keeps the
			// tile's width and height.
			go = clazz.getConstructor(float.class,float.class,float.class,float.class,GameScene.class).newInstance(0,0,texture.getTileWidth()*scale,texture.getTileHeight()*scale,scene);
			go.setModifier(modifier);
			// Every object starts on tile 0 of its texture.
			go.setTextureTile(texture, 0);
			go.setDestroySounds(destroySounds);
			go.setStartSound(startSound);
			go.setEndSounds(endSounds);
			go.setExtraSounds(extraSounds);
			go.setAnimationFrames(animationFrames);
			go.setAnimationPauseBtFrames(animationPauseBtFrames);
			go.setLevelRange(levelRange);
			go.setSpecificLevels(specificLevels);
			// Each object is registered with the scene on the given layer before it is appended to
			// the list. The list order therefore follows the batch order in
			// instantiateGameObjects.
			scene.add(layer, go);
			list.add(go);			
		}
	}
	
	/**
	 * Overload used by the projectile batches. It forwards every argument and passes null for both
	 * the level range and the specific levels.
	 */
	private static <T extends AbstractGameObject>void instantiateGameObject(GameScene scene,List list,int numberOfCreatures,Class<T> clazz,Texture texture,float scale,int[] animationFrames,int animationPauseBtFrames,SoundFile startSound,SoundFile[] destroySounds,SoundFile[] endSounds,SoundFile[] extraSounds,int layer) throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException{
		 instantiateGameObject(scene, list, numberOfCreatures, clazz,texture, scale, animationFrames, animationPauseBtFrames,startSound, destroySounds, endSounds,extraSounds,layer,null,null);
	}
}
