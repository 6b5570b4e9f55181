/*
 * Fades a view by starting an alpha animation from one opacity to another over the given number of
 * milliseconds.
 */
package com.obrifen.app.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimationUtils {


  public static void  startAnima(View view,float floatAlpha,float toAlpha,long durationTime){
      AlphaAnimation alphaAnimation=new AlphaAnimation(floatAlpha,toAlpha);
      alphaAnimation.setDuration(durationTime);
      view.startAnimation(alphaAnimation);
  }
}
