/*
 * Loads every image the game draws and keeps each Texture in a public static field for other
 * classes to use. load builds ten atlases, each holding a single background, then one shared
 * sprite atlas with all characters, projectiles and pickups. Each field is assigned inside its
 * insert call, so it holds the exact object the atlas packed. Every field stays null until load
 * runs.
 */
package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

public class Textures {
	/**
	 * The shared atlas for all non-background textures, filled and completed by load.
	 */
	public static TextureAtlas sprites;
	
	public static Texture grapeman;
	public static Texture dhead;
	public static Texture nepoez;
	public static Texture smallBird;
	public static Texture uglySnake;
	public static Texture uglySnake2;
	public static Texture ninja;
	public static Texture throwingGuy;
	public static Texture toughThrowingGuy;
	public static Texture jumpthrowguy1;
	public static Texture jumpthrowguy2;
	public static Texture sproutGrenade;
	public static Texture superGrenade;
	public static Texture grenade;
	public static Texture spit1;
	public static Texture spit2;

	public static Texture bang1;
	public static Texture oneUp;
	public static Texture multiPill;
	public static Texture hammer0;
	public static Texture hammer1;
	public static Texture hammer2;
	public static Texture hammer3;
	public static Texture hammer4;
	public static Texture hammer5;
	public static Texture hammer6;
	public static Texture hammer7;
	
	public static TextureAtlas backgrounds;
	public static Texture background1;
	public static Texture background2;
	public static Texture background3;
	public static Texture background4;
	public static Texture background5;
	public static Texture background6;
	public static Texture background7;
	public static Texture background8;
	public static Texture background9;
	public static Texture background10;

	
	/**
	 * The background atlases are local and are not kept in fields; only their Texture fields are.
	 * It must be called once per launch before any scene uses the fields, as onLoadComplete does.
	 */
	public static void load() {
		//Each background gets an atlas of its own
		TextureAtlas background1At = new TextureAtlas(); 
		
		background1At.insert(background1 = new Texture("background1.jpg"));

		//Tell the atlas you have completed adding to it
		background1At.complete();
		
		// Backgrounds 2 to 10 repeat the same three steps: create an atlas, insert one image and
		// complete it.
		TextureAtlas background2At = new TextureAtlas();
		background2At.insert(background2 = new Texture("background2.jpg"));
		background2At.complete();
		
		TextureAtlas background3At = new TextureAtlas();
		background3At.insert(background3 = new Texture("background3.jpg"));
		background3At.complete();
		
		TextureAtlas background4At = new TextureAtlas();
		background4At.insert(background4 = new Texture("background4.jpg"));
		background4At.complete();
		
		TextureAtlas background5At = new TextureAtlas();
		background5At.insert(background5 = new Texture("background5.jpg"));
		background5At.complete();
		
		TextureAtlas background6At = new TextureAtlas();
		background6At.insert(background6 = new Texture("background6.jpg"));
		background6At.complete();
		
		TextureAtlas background7At = new TextureAtlas();
		background7At.insert(background7 = new Texture("background7.jpg"));
		background7At.complete();
		
		TextureAtlas background8At = new TextureAtlas();
		background8At.insert(background8 = new Texture("background8.jpg"));
		background8At.complete();
		
		TextureAtlas background9At = new TextureAtlas();
		background9At.insert(background9 = new Texture("background9.jpg"));
		background9At.complete();
		
		TextureAtlas background10At = new TextureAtlas();
		background10At.insert(background10 = new Texture("background10.jpg"));
		background10At.complete();
		
		//Create a new Atlas
		sprites = new TextureAtlas();
		
		//Insert the textures, keeping each new Texture in its field
		sprites.insert(grapeman = new Texture("grapeman.png", 3, 1));
		// The two numbers give the tile grid as columns then rows, so smallBird holds four frames
		// in a single row.
		sprites.insert(smallBird = new Texture("smallBird.png", 4, 1));
		sprites.insert(uglySnake = new Texture("uglySnake.png", 4, 1));
		sprites.insert(uglySnake2 = new Texture("uglySnake2.png", 4, 1));
		// The ninja field is loaded from nb.png; the field and file names differ.
		sprites.insert(ninja = new Texture("nb.png", 5, 1));
		// The throwing guys, in all four variants, are the widest strips at ten frames each.
		sprites.insert(throwingGuy = new Texture("throwingGuy.png", 10, 1));
		sprites.insert(toughThrowingGuy = new Texture("toughThrowingGuy.png", 10, 1));
		sprites.insert(jumpthrowguy1 = new Texture("jumpthrowguy1.png", 10, 1));
		sprites.insert(jumpthrowguy2 = new Texture("jumpthrowguy2.png", 10, 1));
		
		// Textures built without a grid are single images.
		sprites.insert(bang1 = new Texture("bang1.png"));
		sprites.insert(grenade = new Texture("grenade.png"));
		sprites.insert(superGrenade = new Texture("superGrenade.png"));
		sprites.insert(sproutGrenade = new Texture("sproutGrenade.png"));
		
		sprites.insert(spit1 = new Texture("spit1.png", 4, 1));
		sprites.insert(spit2 = new Texture("spit2.png", 4, 1));
		sprites.insert(oneUp = new Texture("1up.png"));
		// Eight single-image textures, hammer0 to hammer7, follow the file suffixes 0 to 7 one to
		// one.
		sprites.insert(hammer0 = new Texture("hammerPill0.png"));
		sprites.insert(hammer1 = new Texture("hammerPill1.png"));
		sprites.insert(hammer2 = new Texture("hammerPill2.png"));
		sprites.insert(hammer3 = new Texture("hammerPill3.png"));
		sprites.insert(hammer4 = new Texture("hammerPill4.png"));
		sprites.insert(hammer5 = new Texture("hammerPill5.png"));
		sprites.insert(hammer6 = new Texture("hammerPill6.png"));
		sprites.insert(hammer7 = new Texture("hammerPill7.png"));
		sprites.insert(multiPill = new Texture("multiPill.png"));
		sprites.insert(dhead = new Texture("dhead.png", 4, 1));
		sprites.insert(nepoez = new Texture("nepoez.png", 5, 1));
		

		// Called only after the last insert, so every sprite is in the atlas when it is finalised.
		sprites.complete();
	}
	
}
