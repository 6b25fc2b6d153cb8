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
	
	private float maxStart;
	private float maxEnd;
	private float minStart;
	private float minValue;
	private float maxValue;
	private boolean randomize;

	/**
	 * @param randomize If is true, then randomize max-end with value between maxStart & maxEnd,
	 *                  and end value with value between startValue & endValue.
	 */
	public RandomRangeInitializer(float minStart, float maxStart,
			float maxEnd, float startValue, float endValue, boolean randomize) {
        this.minStart = minStart;
        this.maxStart = maxStart;
        this.maxEnd = maxEnd;
        this.minValue = startValue;
        this.maxValue = endValue;
        this.randomize = randomize;
	}
	
    @Override
    public void a(final d<T> particle) {
    	// A new modifier is made for each particle, so each particle keeps its own remembered
    	// initial value.
    	if(randomize){    		    	
			// nextFloat is in [0,1), so the third argument lands in [maxStart, maxEnd) and the end
			// amplitude in [minValue, maxValue). With maxStart 1, maxEnd 3 and a draw of 0.5, it
			// is 2.
			particle.a().a(new SineWaveModifier(minStart, maxStart, 
					maxStart + (random.nextFloat() * (maxEnd - maxStart)), 
					minValue, minValue + (random.nextFloat() * (maxValue - minValue))));
	    }else{
	    	particle.a().a(new SineWaveModifier(minStart, maxStart, 
					maxEnd, minValue, maxValue));
	    }
    }	

}
