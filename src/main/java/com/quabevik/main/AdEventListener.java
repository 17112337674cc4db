/*
 * Contract for banner progress and state callbacks, a completion signal, and a yes-or-no decision
 * on whether a given string is intercepted.
 */
package com.quabevik.main;

public abstract interface AdEventListener
{
  public abstract void onProgress(AdBanner paramAdBanner, int paramInt);

  public abstract void onStateChange(AdBanner paramAdBanner, int paramInt);

  public abstract void onComplete();

  public abstract boolean shouldIntercept(String paramString);
}
