/*
 * Contract for anything whose animation speed can be scaled by a float factor.
 */
package cn.garsatia.ucrop.dialog;

public interface Indeterminate {
    void setAnimationSpeed(float scale);
}
