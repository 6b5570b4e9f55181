/*
 * Assigns VideoManagerActivity's five @BindView fields by looking up their ids under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.obrifen.app.user.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class VideoManagerActivity_ViewBinding implements Unbinder {
  private VideoManagerActivity target;

  @UiThread
  public VideoManagerActivity_ViewBinding(VideoManagerActivity target) {
    // The decor view holds the whole content hierarchy, so this only finds the views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoManagerActivity_ViewBinding(VideoManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.rv_videos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rv_videos'", RecyclerView.class);
    target.srl_videos = Utils.findRequiredViewAsType(source, R.id.srl_videos, "field 'srl_videos'", SwipeRefreshLayout.class);
    target.rlayout_networkException = Utils.findRequiredViewAsType(source, R.id.rlayout_networkException, "field 'rlayout_networkException'", RelativeLayout.class);
    target.rlayout_empty = Utils.findRequiredViewAsType(source, R.id.rlayout_empty, "field 'rlayout_empty'", RelativeLayout.class);
    target.rlayout_loading = Utils.findRequiredViewAsType(source, R.id.rlayout_loading, "field 'rlayout_loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoManagerActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_videos = null;
    target.srl_videos = null;
    target.rlayout_networkException = null;
    target.rlayout_empty = null;
    target.rlayout_loading = null;
  }
}
