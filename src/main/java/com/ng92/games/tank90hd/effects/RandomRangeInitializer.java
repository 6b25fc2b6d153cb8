package com.ng92.games.tank90hd.effects;

import java.util.Random;

import org.andengine.c.b.b.h;
import org.andengine.c.b.d;
import org.andengine.c.c_2;

/**
 * Custom implementation of Initializer which attaches a sine wave modifier
 * to each particle.
 */
public class RandomRangeInitializer<T extends c_2> implements h<T>{
		
	private static final Random random = new Random(System.currentTimeMillis());
	
	private float fromAngle;
	private float toAngle;
	private float duration;
	private float minValue;
	private float maxValue;
	private boolean randomize;

	/**
	 * @param randomize If is true, then randomize end angle with value between fromAngle & toAngle,
	 *                  and end value with value between startValue & endValue.
	 */
	public RandomRangeInitializer(float duration, float fromAngle,
			float toAngle, float startValue, float endValue, boolean randomize) {
        this.duration = duration;
        this.fromAngle = fromAngle;
        this.toAngle = toAngle;
        this.minValue = startValue;
        this.maxValue = endValue;
        this.randomize = randomize;
	}
	
    @Override
    public void a(final d<T> particle) {
    	// A new modifier is made for each particle, so each particle keeps its own remembered
    	// initial value.
    	if(randomize){    		    	
			// nextFloat is in [0,1), so the end angle lands in [fromAngle, toAngle) and the end
			// amplitude in [minValue, maxValue). With fromAngle 1, toAngle 3 and a draw of 0.5, it
			// is 2.
			particle.a().a(new SineWaveModifier(duration, fromAngle, 
					fromAngle + (random.nextFloat() * (toAngle - fromAngle)), 
					minValue, minValue + (random.nextFloat() * (maxValue - minValue))));
	    }else{
	    	particle.a().a(new SineWaveModifier(duration, fromAngle, 
					toAngle, minValue, maxValue));
	    }
    }	

}
