// Stand-in for AndEngine's Entity (obfuscated name org.andengine.c.a_2): no drawing, real tree, transform and update behaviour.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.a.d;
import org.andengine.engine.handler.IUpdateHandler;

public class a_2 implements c_2 {

    private a_2 mParent;
    private final List<c_2> mChildren = new ArrayList<>();
    private final List<d> mModifiers = new ArrayList<>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

    private float mX;
    private float mY;
    /** 0 for a plain entity; shapes, lines and texts set their size. */
    protected float mWidth;
    protected float mHeight;
    private float mScale = 1f;
    private float mRotation;
    private float mAlpha = 1f;
    private float mRed = 1f;
    private float mGreen = 1f;
    private float mBlue = 1f;
    private boolean mVisible = true;
    private boolean mDisposed;

    public a_2() {
    }

    protected a_2(float x, float y) {
        mX = x;
        mY = y;
    }

    // ---- tree ----

    @Override
    public c_2 a(int index) {
        return mChildren.get(index);
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public c_2 getParent() {
        return mParent;
    }

    @Override
    public void b(c_2 child) {
        attachChild(child);
    }

    @Override
    public void attachChild(c_2 child) {
        a_2 entity = (a_2) child;
        if (entity.mParent != null) {
            throw new IllegalStateException(entity.getClass().getSimpleName() + " already has a parent; detach it before attaching it to "
                    + getClass().getSimpleName());
        }
        mChildren.add(entity);
        entity.mParent = this;
    }

    @Override
    public boolean c(c_2 child) {
        if (!mChildren.remove(child)) {
            return false;
        }
        ((a_2) child).mParent = null;
        return true;
    }

    @Override
    public void u() {
        for (c_2 child : mChildren) {
            ((a_2) child).mParent = null;
        }
        mChildren.clear();
    }

    // ---- visibility ----

    @Override
    public void a(boolean visible) {
        mVisible = visible;
    }

    @Override
    public void setVisible(boolean visible) {
        a(visible);
    }

    @Override
    public boolean g() {
        return mVisible;
    }

    @Override
    public boolean isVisible() {
        return g();
    }

    // ---- position, rotation, scale ----

    @Override
    public float k() {
        return mX;
    }

    @Override
    public float m() {
        return mY;
    }

    @Override
    public void b(float x) {
        mX = x;
    }

    public void setX(float x) {
        b(x);
    }

    @Override
    public void c(float y) {
        mY = y;
    }

    @Override
    public void c(float x, float y) {
        mX = x;
        mY = y;
    }

    @Override
    public void d(float rotation) {
        mRotation = rotation;
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void f(float scale) {
        mScale = scale;
    }

    @Override
    public float getScaleX() {
        return mScale;
    }

    @Override
    public float getScaleY() {
        return mScale;
    }

    protected void setSize(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    // ---- colour ----

    @Override
    public void h(float alpha) {
        mAlpha = alpha;
    }

    public void setAlpha(float alpha) {
        h(alpha);
    }

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public void a(float red, float green, float blue) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }

    public void setColor(float red, float green, float blue) {
        a(red, green, blue);
    }

    @Override
    public void a(org.andengine.f.d.a color) {
        a(color.getRed(), color.getGreen(), color.getBlue());
    }

    @Override
    public float getRed() {
        return mRed;
    }

    @Override
    public float getGreen() {
        return mGreen;
    }

    @Override
    public float getBlue() {
        return mBlue;
    }

    // ---- modifiers and update handlers ----

    @Override
    public void a(d modifier) {
        mModifiers.add(modifier);
    }

    @Override
    public void w() {
        mModifiers.clear();
    }

    /** registerUpdateHandler. */
    public void a(IUpdateHandler handler) {
        mUpdateHandlers.add(handler);
    }

    @Override
    public void v() {
        mUpdateHandlers.clear();
    }

    // ---- dispose ----

    @Override
    public void E() {
        // A second dispose just sets the flag again here, whereas AndEngine's Entity throws
        // AlreadyDisposedException when disposed twice.
        mDisposed = true;
    }

    @Override
    public void dispose() {
        E();
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    // ---- update ----

    @Override
    public void onUpdate(float seconds) {
        onManagedUpdate(seconds);
    }

    /**
     * Update handlers, then entity modifiers, then children. Each list is walked over a copy, and an
     * item removed meanwhile (by a handler or a modifier) is skipped.
     */
    protected void onManagedUpdate(float seconds) {
        // Update handlers run before entity modifiers here; AndEngine's Entity runs its modifiers
        // first, so there a handler sees the value a modifier set in the same frame, while here it
        // sees the previous frame's.
        for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) {
                handler.onUpdate(seconds);
            }
        }
        for (d modifier : new ArrayList<>(mModifiers)) {
            if (!mModifiers.contains(modifier)) {
                continue;
            }
            modifier.onUpdate(seconds, this);
            if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                mModifiers.remove(modifier);
            }
        }
        for (c_2 child : new ArrayList<>(mChildren)) {
            if (child.getParent() == this) {
                child.onUpdate(seconds);
            }
        }
    }

    // ---- transform: scale about the centre, rotate about the centre, then translate ----

    private void localToParent(float[] point) {
        float cx = mWidth * 0.5f;
        float cy = mHeight * 0.5f;
        float dx = (point[0] - cx) * mScale;
        float dy = (point[1] - cy) * mScale;
        double rad = Math.toRadians(mRotation);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        point[0] = mX + cx + dx * cos - dy * sin;
        point[1] = mY + cy + dx * sin + dy * cos;
    }

    private void parentToLocal(float[] point) {
        float cx = mWidth * 0.5f;
        float cy = mHeight * 0.5f;
        float dx = point[0] - mX - cx;
        float dy = point[1] - mY - cy;
        double rad = Math.toRadians(mRotation);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float ux = dx * cos + dy * sin;
        float uy = -dx * sin + dy * cos;
        point[0] = cx + ux / mScale;
        point[1] = cy + uy / mScale;
    }

    @Override
    public float[] convertLocalToSceneCoordinates(float x, float y) {
        float[] point = {x, y};
        for (a_2 entity = this; entity != null; entity = entity.mParent) {
            entity.localToParent(point);
        }
        return point;
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float x, float y) {
        List<a_2> chain = new ArrayList<>();
        for (a_2 entity = this; entity != null; entity = entity.mParent) {
            chain.add(entity);
        }
        float[] point = {x, y};
        for (int i = chain.size() - 1; i >= 0; i--) {
            chain.get(i).parentToLocal(point);
        }
        return point;
    }
}
