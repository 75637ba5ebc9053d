package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import app.resources.ResourceIds;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup container) {
        return getChildrenAlpha(container);
    }

    @Override
    public void set(ViewGroup container, Float alpha) {
        setChildrenAlpha(container, alpha);
    }

    /**
     * Returns the current alpha of all children, previously set by {@link
     * #setChildrenAlpha(ViewGroup, Float)}. This method does <b>not</b> reflect the current
     * alpha of each individual child view.
     */
    public Float getChildrenAlpha(ViewGroup container) {
        Object value = container.getTag(ResourceIds.childrenAlphaTag);
        // The tag holds the last value given to setChildrenAlpha. Before any call it is absent and
        // reads as fully opaque, 1.
        return (Float) (value == null ? 1f : value);
    }

    /** Sets the alpha per children. */
    public void setChildrenAlpha(ViewGroup container, Float alpha) {
        // Unboxing here throws on a null alpha before the tag is written.
        float value = alpha;
        container.setTag(ResourceIds.childrenAlphaTag, alpha);
        // Only the children present now get the alpha. Children added later keep their own alpha.
        for (int i = 0, len = container.getChildCount(); i < len; i++) {
            container.getChildAt(i).setAlpha(value);
        }
    }
}
