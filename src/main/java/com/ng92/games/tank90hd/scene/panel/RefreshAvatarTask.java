package com.ng92.games.tank90hd.scene.panel;

/**
 * Runs on the UI thread so the AsyncTask is created and executed there.
 */
class RefreshAvatarTask implements Runnable {
	final FriendAvatar avatar;
	
	RefreshAvatarTask(FriendAvatar avatar) {
		this.avatar = avatar;
	}
	
	@Override
	public void run() {
		// An avatar disposed before this runs starts no loader.
		if (avatar.background != null) {
			avatar.loader = new PictureLoadTask(avatar);
			avatar.loader.execute("Loading");
		}
	}
}
