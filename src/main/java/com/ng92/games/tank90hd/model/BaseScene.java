/*
 * Base for scenes that share the game activity's resources. The constructor copies the activity's
 * scene, sound manager and textures into public fields and stores the given layer and engine, so
 * subclasses reach all of them directly.
 */
package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.scene.GameTextures;
import com.ng92.games.tank90hd.scene.SoundManager;

import org.andengine.c.c_2;

public abstract class BaseScene
{
	public org.andengine.c.d.e scene;
	public c_2 layer;
	/**
	 * Holds the engine argument passed to the constructor.
	 */
	public org.andengine.b.a_2 camera;
	public TankSingleActivity activity;
	public SoundManager resourceManager;
	public GameTextures textures;

	public BaseScene(c_2 layer, org.andengine.b.a_2 engine,
			TankSingleActivity activity)
	{
		this.activity = activity;
		scene = activity.scene;
		this.layer = layer;
		camera = engine;
		resourceManager = activity.soundManager;
		textures = activity.textures;
	}
}
