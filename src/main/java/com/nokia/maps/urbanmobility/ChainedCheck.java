/*
 * Runs a series of numbered checks through ApplicationContext one at a time and stops at the first
 * failure. The constructor loads the checks onto a stack, and checkNext starts or continues the
 * chain. Both listener callbacks post their next step to TaskRunner instead of running it inside
 * the callback, so a run ends in onComplete or onError.
 */
package com.nokia.maps.urbanmobility;

import com.nokia.maps.ApplicationContext;
import com.nokia.maps.TaskRunner;
import com.nokia.maps.annotation.InternalNative;

import java.util.Stack;

public abstract class ChainedCheck implements ApplicationContext.CheckListener {

  private Stack<Integer> pendingChecks = new Stack<Integer>();

  /**
   * Checks are pushed in array order and popped from the top, so they run last-first: for {1, 2,
   * 3}, check 3 runs first.
   */
  public ChainedCheck(int[] checks) {
    for (int check : checks) {
      pendingChecks.push(check);
    }
  }

  public void checkNext() {
    if (pendingChecks.isEmpty()) {
      onComplete();
    } else {
      ApplicationContext.getInstance().check(pendingChecks.pop(), this);
    }
  }

  // The current check passed; continue with the next one.
  @Override
  @InternalNative
  public void a() {
    TaskRunner.post(new Runnable() {
      @Override
      public void run() {
        checkNext();
      }
    });
  }

  // The current check failed; the remaining checks are skipped.
  @Override
  @InternalNative
  public void b() {
    TaskRunner.post(new Runnable() {
      @Override
      public void run() {
        onError();
      }
    });
  }

  protected abstract void onError();

  protected abstract void onComplete();
}
