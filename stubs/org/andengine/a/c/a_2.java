// Stand-in for AndEngine's Sound (obfuscated name org.andengine.a.c.a_2): no sound output, play state only.
package org.andengine.a.c;

import org.andengine.audio.BaseAudioEntity;

public class a_2 extends BaseAudioEntity {
}
