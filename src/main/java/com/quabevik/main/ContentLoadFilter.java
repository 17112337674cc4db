/*
 * Answers each URL handled by the web content by asking the FullAd listener's onUrlClick, reached
 * through the owning ContentLoadCallback's controller field.
 */
package com.quabevik.main;

import com.adcore.web.UrlHandler;

final class ContentLoadFilter
  implements UrlHandler
{
  private ContentLoadCallback parentCallback;

  ContentLoadFilter(ContentLoadCallback paramContentLoadCallback)
  {
    this.parentCallback = paramContentLoadCallback;
  }

  @Override
  public final boolean handleUrl(String paramString)
  {
    if (this.parentCallback.controller.listener != null)
      return this.parentCallback.controller.listener.onUrlClick(paramString);
    // With no listener set, every URL gets false.
    return false;
  }
}
