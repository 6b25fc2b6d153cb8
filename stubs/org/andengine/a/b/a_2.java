// Stand-in for AndEngine's Music (obfuscated name org.andengine.a.b.a_2): no sound output, play state only.
package org.andengine.a.b;

import org.andengine.audio.BaseAudioEntity;

public class a_2 extends BaseAudioEntity {
}
