/*
 * Callbacks a gesture handler sends its view: drags, flings, pinch scaling and its end.
 */
package cn.elnefen.mcbplus.module.imageselect.photodraw;

/**
 * Gestures reported by MultiTouchGestureHandler.
 */
public interface GestureListener
{
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
