package com.ng92.games.tank90hd.model;

import android.opengl.GLES20;

import java.util.Random;

/**
 * Particle system for explosions. initModifiers sets all initializers and modifiers.
 */
public class ExplosionEmitter extends org.andengine.c.b.f {
	
	final Random random = new Random();
	
	public ExplosionEmitter(org.andengine.c.b.a.e pCircleOutlineParticleEmitterShape,
            float pRateMin, float pRateMax, int pParticlesMaximum,
            org.andengine.opengl.c.c.b pTextureRegion, 
		    org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pCircleOutlineParticleEmitterShape, pRateMin, pRateMax, pParticlesMaximum, pTextureRegion, 
				pVertexBufferObjectManager);
	}
	
	/**
	 * lifetime drives both particle expiry and the alpha fade, so the fade always ends as the
	 * particle dies.
	 */
	public void initModifiers(org.andengine.f.d.a minColor, org.andengine.f.d.a maxColor, 
			float lifetime) {
		// Blending
		this.a(new org.andengine.c.b.b.e( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		
		// Send particles out in a random direction
		this.a(new AngleInitializer(this, -400, 400, -800, 800));
		
		// Give particles an initial speed
		this.a(new org.andengine.c.b.b.a(-400, 400, -800, 800));
		
		this.a(new org.andengine.c.b.b.g());
		
		// Set particles' size
		this.a(new org.andengine.c.b.b.j(0.7f, 1.5f));
		
		// Set rotation
		this.a(new org.andengine.c.b.b.i(0.0f, 360.0f));
		
		// Set colour
		this.a(new org.andengine.c.b.b.f(minColor, maxColor));
		
		// Set lifetime
		this.a(new org.andengine.c.b.c.c(lifetime));
		
		// Alpha and rotation over lifetime
		this.a(new RotationModifier(this));
		// Alpha goes from 0.95 to 0.05 over 0..lifetime, the same span as expiry.
		this.a(new org.andengine.c.b.c.a(0.f, lifetime, 0.95f, 0.05f));
	}
}
