package com.ng92.games.tank90hd.effects;

import org.andengine.c.a.l;
import org.andengine.c.c_2;

/**
 * Custom implementation of Particle Modifier to create sine wave effect.
 */
public class SineWaveModifier extends l{

    private float initialValue;
    private float startValue;
    private float endValue;

	public SineWaveModifier(float duration, float fromAngle, float toAngle, float startValue, float endValue) {
		super(duration, fromAngle, toAngle);
        this.startValue = startValue;
        this.endValue = endValue;
    }

    // Remembers the particle's value at the start of the modifier.
    @Override
    protected void a(c_2 particle, float angle) {
        // Kept per modifier instance, so sharing one instance across particles would overwrite
        // each particle's starting value.
        initialValue = particle.k();
        
    }
    
    // Offsets the initial value by a sine wave whose amplitude moves from startValue to endValue.
    @Override
    protected void a(c_2 particle, float percentageDone, float angle) {   
    	// The amplitude moves linearly with percentageDone: with start 2, end 10 and
    	// percentageDone 0.5, it is 6.
    	float rangeValue = startValue + ((endValue - startValue) * percentageDone);
        particle.b(rangeValue * (float) Math.sin(angle) + initialValue);
    }

}
