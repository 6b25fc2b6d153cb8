package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.scene.GameTextures;
import com.ng92.games.tank90hd.scene.SoundManager;

import org.andengine.c.c_2;

public abstract class BaseScene
{
	public org.andengine.c.d.e scene;
	public c_2 layer;
	public org.andengine.b.a_2 camera;
	public TankSingleActivity activity;
	public SoundManager resourceManager;
	public GameTextures textures;

	/**
	 * Scene and managers are read from the activity once, so later reassignment there is not seen.
	 */
	public BaseScene(c_2 p1, org.andengine.b.a_2 p2,
			TankSingleActivity p3)
	{
		activity = p3;
		scene = p3.scene;
		layer = p1;
		camera = p2;
		resourceManager = p3.soundManager;
		textures = p3.textures;
	}
}
