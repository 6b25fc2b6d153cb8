// Stand-in for AndEngine's MusicManager (never named by the game): collects the music created.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {

    private final List<org.andengine.a.b.a_2> mMusic = new ArrayList<>();

    public synchronized void add(org.andengine.a.b.a_2 music) {
        mMusic.add(music);
    }

    public synchronized List<org.andengine.a.b.a_2> getMusic() {
        return new ArrayList<>(mMusic);
    }
}
