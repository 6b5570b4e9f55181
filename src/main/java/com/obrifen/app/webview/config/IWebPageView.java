/*
 * Callbacks through which web view code drives the host's progress bar, page visibility,
 * fullscreen video and image clicks.
 */
package com.obrifen.app.webview.config;

import android.view.View;

public interface IWebPageView {
  void hindProgressBar();

  void showWebView();

  void hindWebView();

  void showVideoFullView();

  void hindVideoFullView();

  void startProgress(int newProgress);

  void fullViewAddView(View view);

  void addImageClickListener();

}
