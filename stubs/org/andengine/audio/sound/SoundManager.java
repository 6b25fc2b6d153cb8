// Stand-in for AndEngine's SoundManager (never named by the game): collects the sounds created.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {

    private final List<org.andengine.a.c.a_2> mSounds = new ArrayList<>();

    public synchronized void add(org.andengine.a.c.a_2 sound) {
        mSounds.add(sound);
    }

    public synchronized List<org.andengine.a.c.a_2> getSounds() {
        return new ArrayList<>(mSounds);
    }
}
