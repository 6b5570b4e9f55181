/*
 * Cubic easing curves that map elapsed time to a value moving from start at time 0 to start plus
 * end at duration, so end acts as the change.
 */
package cn.garsatia.ucrop.util;

/**
 * 动画
 */
public final class CubicEasing {
    public static float easeOut(float time, float start, float end, float duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    public static float easeIn(float time, float start, float end, float duration) {
        return end * (time /= duration) * time * time + start;
    }

    public static float easeInOut(float time, float start, float end, float duration) {
        // At half the duration time becomes 1, so the second branch gives end/2 * (-1 + 2) +
        // start, which is start + end/2.
        return ((time /= duration / 2) < 1) ? end / 2 * time * time * time + start : end / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
