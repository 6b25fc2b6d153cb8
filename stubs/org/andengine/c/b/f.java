// Stand-in for AndEngine's SpriteParticleSystem (obfuscated name org.andengine.c.b.f): spawns, moves and expires sprite particles; draws nothing.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.b.b.h;

public class f extends org.andengine.c.a_2 {

    private final org.andengine.c.b.a.e mEmitter;
    private final float mRateMinimum;
    private final float mRateMaximum;
    private final int mParticlesMaximum;
    private final org.andengine.opengl.c.c.b mTextureRegion;
    private final org.andengine.opengl.d.e mVbo;
    private final List<h<org.andengine.c.f.e>> mInitializers = new ArrayList<>();
    private final List<org.andengine.c.b.c.d<org.andengine.c.f.e>> mModifiers = new ArrayList<>();
    private final List<d<org.andengine.c.f.e>> mParticles = new ArrayList<>();
    private float mParticlesDue;

    public f(org.andengine.c.b.a.e emitter, float rateMinimum, float rateMaximum, int particlesMaximum,
            org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vbo) {
        mEmitter = emitter;
        mRateMinimum = rateMinimum;
        mRateMaximum = rateMaximum;
        mParticlesMaximum = particlesMaximum;
        mTextureRegion = textureRegion;
        mVbo = vbo;
    }

    /** addParticleInitializer. */
    public void a(h<org.andengine.c.f.e> initializer) {
        mInitializers.add(initializer);
    }

    /** addParticleModifier. */
    public void a(org.andengine.c.b.c.d<org.andengine.c.f.e> modifier) {
        mModifiers.add(modifier);
    }

    /**
     * Updates the particle sprites (children), moves the particles and removes the expired ones,
     * then spawns new ones at a random rate between the minimum and the maximum.
     */
    @Override
    protected void onManagedUpdate(float seconds) {
        super.onManagedUpdate(seconds);
        for (d<org.andengine.c.f.e> particle : new ArrayList<>(mParticles)) {
            particle.onUpdate(seconds);
            if (particle.isExpired()) {
                mParticles.remove(particle);
                c(particle.a());
                // Expired sprites are detached and disposed; AndEngine instead recycles expired
                // particles for later spawns.
                particle.a().E();
                continue;
            }
            for (org.andengine.c.b.c.d<org.andengine.c.f.e> modifier : mModifiers) {
                modifier.b(particle);
            }
        }
        float rate = mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum);
        mParticlesDue += rate * seconds;
        int spawn = (int) mParticlesDue;
        // Unlike AndEngine, which subtracts only the particles it spawned, this drops every due
        // particle the cap blocks.
        mParticlesDue -= spawn;
        for (int i = 0; i < spawn && mParticles.size() < mParticlesMaximum; i++) {
            spawnParticle();
        }
    }

    private void spawnParticle() {
        float[] position = new float[2];
        mEmitter.getPositionOffset(position);
        org.andengine.c.f.e sprite = new org.andengine.c.f.e(position[0] - mTextureRegion.b() * 0.5f,
                position[1] - mTextureRegion.c() * 0.5f, mTextureRegion, mVbo);
        d<org.andengine.c.f.e> particle = new d<>(sprite);
        // Particles are children here; AndEngine keeps them off the child list and updates them
        // itself.
        b(sprite);
        mParticles.add(particle);
        for (h<org.andengine.c.f.e> initializer : mInitializers) {
            initializer.a(particle);
        }
        for (org.andengine.c.b.c.d<org.andengine.c.f.e> modifier : mModifiers) {
            modifier.a(particle);
        }
    }
}
