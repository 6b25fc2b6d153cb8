/*
 * Builds one leaderboard row for a ScoreEntry and adds the player's avatar later. The constructor
 * lays out the background, an avatar holder, a spinning loading frame, the name and score texts
 * and, for the top three, a badge. It then posts LoadAvatarRunnable to the UI thread, which starts
 * an AvatarLoadTask. That task calls downloadAvatar and uploadAvatar in the background, then swaps
 * the loading frame for the avatar sprite. release cancels the task and nulls the entities and the
 * texture, and the runnable and the task then skip their work.
 */
package com.ng92.games.tank90hd.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ng92.games.tank90hd.scene.LeaderboardScene;

import java.io.InputStream;
import java.net.URL;

import org.andengine.c.g.b_2;
import org.andengine.f.d.a;

public class ScoreRow
{
	LeaderboardScene game;
	AvatarLoadTask loadTask;
	private b_2 nameText;
	private b_2 scoreText;
	public org.andengine.c.f.e background;
	org.andengine.c.f.e badge;
	private int rank;
	org.andengine.c.c.b avatar;
	org.andengine.c.f.e avatarFrame;
	private org.andengine.opengl.c.a.a.a_2 texture;
	org.andengine.opengl.c.c.b textureRegion;
	private ScoreEntry entry;

	public ScoreRow(LeaderboardScene game, ScoreEntry entry, int rank)
	{
		this.game = game;
		this.entry = entry;
		this.rank = rank;
		buildLayout();
	}

	final void uploadAvatar(Bitmap b)
	{
		texture = new org.andengine.opengl.c.a.a.a_2(game.activity.N(), b.getWidth(), b.getHeight(),
				org.andengine.opengl.c.f.b);

		org.andengine.opengl.c.a.a.a.b d = new org.andengine.opengl.c.a.a.a.b(
				b.getWidth(), b.getHeight());
		AvatarBitmapUpdater updater = new AvatarBitmapUpdater(this, d, b);

		textureRegion = org.andengine.opengl.c.a.a.b
				.a(texture, updater, 0, 0);

		texture.f();
	}

	private void buildLayout()
	{
		// The y value 20 + rank * 121 stacks the rows; for example, rank 0 sits at 20 and rank 2
		// at 262.
		background = new org.andengine.c.f.e(0, 20 + (rank * 121),
				org.andengine.opengl.c.c.e.a(game.textures.leaderboardTexture, 0, 0, 610, 116),
				game.activity.M());
		avatar = new org.andengine.c.c.b(28, 8, 92, 92, game.activity.M());
		avatar.h(0f);
		avatarFrame = new org.andengine.c.f.e(-16, -16, game.textures.loadingRegion,
				game.activity.M());
		avatarFrame.f(0.5f);
		org.andengine.c.a.i modifier = new RowSpinModifier(this, 1.0f, 0, 360);
		modifier.a(false);
		avatarFrame.a(modifier);

		nameText = new b_2(140, 10, game.textures.nameFont, (entry
				.getIndex() + 1) + ". " + entry.getName(), game.activity.M());
		scoreText = new b_2(140, 50, game.textures.scoreFont, entry.getScore() + "", game.activity.M());

		// The first pass drops the last 6 characters of the name and each later pass drops one
		// more, until nameText.c() is no more than 440. For example, a 20-character name is tried
		// with 14, then 13 characters, each followed by "...".
		int j = 6;

		// shorten the name until it fits the row
		while (nameText.c() > 440f)
		{
			nameText.a((entry.getIndex() + 1) + ". "
					+ entry.getName().substring(0, entry.getName().length() - j) + "...");
			j++;
		}

		// The top three and the current player, whose user id is found by upper-casing
		// currentPlayer and compared case-insensitively, get the 0.7373, 0.0863, 0 setting; every
		// other row gets a.b_3.
		if (entry.getIndex() < 3 || entry.getId().equalsIgnoreCase(GameSettings.players.get((GameSettings.currentPlayer.toUpperCase())).getUserId())
				)
		{
			nameText.a(0.7373f, 0.0863f, 0f);

			if (entry.getIndex() < 3)
			{
				// The first number given with the leaderboard texture is 256 + index * 37, so
				// indexes 0, 1 and 2 use 256, 293 and 330.
				badge = new org.andengine.c.f.e(54, 61,
						org.andengine.opengl.c.c.e.a(game.textures.leaderboardTexture, 256
								+ (entry.getIndex() * 37), 232, 37, 30),
						game.activity.M());
			}
		}
		else
			nameText.a(a.b_3);

		scoreText.a(0.9686f, 0.6823f, 0f);

		// avatarFrame goes to avatar before badge; AvatarLoadTask keeps this order when it
		// replaces the frame.
		avatar.b(avatarFrame);
		if (badge != null)
			avatar.b(badge);
		background.b(avatar);
		background.b(nameText);
		background.b(scoreText);

		// AsyncTask must be created and executed on the UI thread, so the task start is posted
		// there instead of running on the caller's thread.
		game.activity.runOnUiThread(new LoadAvatarRunnable(this));
	}

	/**
	 * Returns null on any failure, including a stream that BitmapFactory cannot decode, and
	 * AvatarLoadTask retries until it gets a bitmap.
	 */
	final Bitmap downloadAvatar()
	{
		Bitmap b = null;
		try
		{
			String url = game.activity.pictureUrl(entry.getId());
			try (InputStream in = (InputStream) new URL(url).getContent())
			{
				b = BitmapFactory.decodeStream(in);
			}
		}
		catch (Exception f)
		{
			f.printStackTrace();
		}
		return b;
	}

	public void release()
	{
		// The task is cancelled first, so a download that finishes later is not uploaded into a
		// released row.
		if (loadTask != null)
		{
			if (!loadTask.isCancelled())
				loadTask.cancel(true);
			loadTask = null;
		}
		background.E();
		avatarFrame.E();
		if (badge != null)
		{
			badge.E();
			badge = null;
		}
		avatar.E();
		nameText.E();
		scoreText.E();

		// With background null, a LoadAvatarRunnable that has not yet run starts no task.
		background = null;
		avatarFrame = null;
		avatar = null;
		nameText = null;
		scoreText = null;

		// texture is set only once uploadAvatar has run.
		if (texture != null)
		{
			texture.l();
			texture = null;
			textureRegion = null;
		}
	}

}
