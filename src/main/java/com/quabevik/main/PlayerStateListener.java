/*
 * Pair of callbacks for reporting pause and resume.
 */
package com.quabevik.main;

public abstract interface PlayerStateListener
{
  public abstract void onPause2();

  public abstract void onResume2();
}
