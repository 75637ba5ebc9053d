package app.resources;

import bucket.list.life.goals.R;

/**
 * Resource ids that the library parts look up, handed on from the app's R class.
 */
public abstract class ResourceIds {
    /** View tag under which ChildrenAlphaProperty keeps the last alpha it set. */
    public static final int childrenAlphaTag = R.id.childrenAlphaTag;
}
