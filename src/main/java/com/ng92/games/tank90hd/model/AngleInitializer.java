/*
 * Sends each new particle outward along a random whole-degree angle drawn from the owning
 * ExplosionEmitter's shared Random. The angle goes to pParticle.a().d, and the point 40 units out
 * along it goes to pParticle.c().a, so particles differ only in direction.
 */
package com.ng92.games.tank90hd.model;

import android.annotation.SuppressLint;
import android.util.FloatMath;

class AngleInitializer extends org.andengine.c.b.b.k<org.andengine.c.f.e> {
	
	final ExplosionEmitter emitter;
	
	AngleInitializer(ExplosionEmitter emitter, float fromVelocityX, float toVelocityX,
            float fromVelocityY, float toVelocityY) {
		super(fromVelocityX, toVelocityX, fromVelocityY, toVelocityY);
		this.emitter = emitter;
	}
	
	@SuppressLint("FloatMath")
	@Override
	public void a(
			org.andengine.c.b.d<org.andengine.c.f.e> pParticle,
			float pVelocityX, float pVelocityY) {
		// nextInt(359) yields 0 to 358 inclusive.
		final int angle = emitter.random.nextInt(359);
		
		final float r = 40.0f;
		// For angle 90 this gives newX about 0 and newY 40; for angle 0 it gives (40, 0).
		final float newX = FloatMath.cos((float)Math.toRadians(angle)) * r;
		final float newY = FloatMath.sin((float)Math.toRadians(angle)) * r;
		
		// Update particle
		pParticle.a().d(angle);
		pParticle.c().a(newX, newY);
	}
}
