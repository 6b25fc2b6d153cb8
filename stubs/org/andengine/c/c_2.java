// Stand-in for AndEngine's IEntity (obfuscated name org.andengine.c.c_2): the entity-tree contract.
package org.andengine.c;

/**
 * Every implementation in this stand-in is an {@link a_2} (Entity); the tree code relies on it.
 */
public interface c_2 {

    /** getChildByIndex. */
    c_2 a(int index);

    int getChildCount();

    c_2 getParent();

    /** attachChild. */
    void b(c_2 child);

    void attachChild(c_2 child);

    /** detachChild. */
    boolean c(c_2 child);

    /** detachChildren. */
    void u();

    /** setVisible. */
    void a(boolean visible);

    void setVisible(boolean visible);

    /** isVisible. */
    boolean g();

    boolean isVisible();

    /** getX. */
    float k();

    /** getY. */
    float m();

    /** setX. */
    void b(float x);

    /** setY. */
    void c(float y);

    /** setPosition. */
    void c(float x, float y);

    /** setRotation, in degrees, about the centre. */
    void d(float rotation);

    float getRotation();

    /** setScale, about the centre. */
    void f(float scale);

    float getScaleX();

    float getScaleY();

    /** setAlpha. */
    void h(float alpha);

    float getAlpha();

    /** setColor. */
    void a(float red, float green, float blue);

    /** setColor. */
    void a(org.andengine.f.d.a color);

    float getRed();

    float getGreen();

    float getBlue();

    /** registerEntityModifier. */
    void a(org.andengine.c.a.d modifier);

    /** clearEntityModifiers. */
    void w();

    /** clearUpdateHandlers. */
    void v();

    /** dispose. */
    void E();

    void dispose();

    boolean isDisposed();

    float[] convertLocalToSceneCoordinates(float x, float y);

    float[] convertSceneToLocalCoordinates(float x, float y);

    /** Runs this entity's update handlers and modifiers, then its children's. */
    void onUpdate(float seconds);
}
