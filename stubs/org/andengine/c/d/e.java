// Stand-in for AndEngine's Scene (obfuscated name org.andengine.c.d.e): touch areas, touch dispatch and a child scene; draws nothing.
package org.andengine.c.d;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.andengine.c.c_2;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class e extends org.andengine.c.a_2 {

    private final List<ITouchArea> mTouchAreas = new ArrayList<>();
    private e mChildScene;

    public e() {
    }

    /** registerTouchArea. */
    public void a(d area) {
        registerTouchArea(area);
    }

    public void registerTouchArea(ITouchArea area) {
        mTouchAreas.add(area);
    }

    /** unregisterTouchArea. */
    public boolean b(d area) {
        return unregisterTouchArea(area);
    }

    public boolean unregisterTouchArea(ITouchArea area) {
        return mTouchAreas.remove(area);
    }

    /** clearTouchAreas. */
    public void G() {
        mTouchAreas.clear();
    }

    public List<ITouchArea> getTouchAreas() {
        return mTouchAreas;
    }

    /** setChildScene. */
    public void a(e childScene) {
        mChildScene = childScene;
    }

    /** clearChildScene. */
    public void F() {
        mChildScene = null;
    }

    public e getChildScene() {
        return mChildScene;
    }

    @Override
    protected void onManagedUpdate(float seconds) {
        super.onManagedUpdate(seconds);
        e child = mChildScene;
        if (child != null) {
            child.onUpdate(seconds);
        }
    }

    /**
     * Offers the event to the child scene first (it is not modal: what it leaves falls through), then
     * to the registered touch areas that contain the point, front-most first, until one returns true.
     */
    public boolean onSceneTouchEvent(TouchEvent event) {
        e child = mChildScene;
        if (child != null && child.onSceneTouchEvent(event)) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        for (ITouchArea area : touchAreasFrontToBack()) {
            if (!mTouchAreas.contains(area) || !area.contains(x, y)) {
                continue;
            }
            float[] local = area.convertSceneToLocalCoordinates(x, y);
            boolean handled;
            if (area instanceof d) {
                handled = ((d) area).a(event, local[0], local[1]);
            } else {
                handled = area.onAreaTouched(event, local[0], local[1]);
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Areas in this scene's tree, the one drawn last (depth first, children in order) first; then
     * the areas not in the tree, the one registered last first.
     */
    private List<ITouchArea> touchAreasFrontToBack() {
        Map<Object, Integer> drawOrder = new IdentityHashMap<>();
        collectDrawOrder(this, drawOrder);
        List<ITouchArea> inTree = new ArrayList<>();
        List<ITouchArea> outside = new ArrayList<>();
        for (ITouchArea area : mTouchAreas) {
            if (drawOrder.containsKey(area)) {
                inTree.add(area);
            } else {
                outside.add(0, area);
            }
        }
        inTree.sort((first, second) -> drawOrder.get(second) - drawOrder.get(first));
        inTree.addAll(outside);
        return inTree;
    }

    private static void collectDrawOrder(c_2 entity, Map<Object, Integer> drawOrder) {
        drawOrder.put(entity, drawOrder.size());
        int count = entity.getChildCount();
        for (int i = 0; i < count; i++) {
            collectDrawOrder(entity.a(i), drawOrder);
        }
    }
}
