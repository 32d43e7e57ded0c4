package com.google.android.santatracker.launch;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.widget.TextView;

import java.text.DecimalFormat;

/** Countdown timer that updates the days, hours, minutes and seconds digits. */
class CountdownTextTimer extends CountDownTimer {
  /**
   * Each of the four digit pairs flips a boolean on the activity whenever its text actually
   * changes.
   */
  final StartupActivity activity;
  private DecimalFormat twoDigitFormat = new DecimalFormat("00");
  private boolean firstTick = true;

  /** Updates the given visible TextView and hidden TextView with the given text.
   *
   * @param text   The string the new text should have
   * @param visibleTV  TextView that is visible
   * @param hiddenTV   TextView that is hidden
   * @param enterAnim  The new visible TextView animation when it's animated in
   * @param exitAnim   The previous visible TextView animaton when it's animated out
   * @param visible    Current visiblity state
   * @param noAnim     Whether to set the text on both TextViews without comparing it
   * @return           True if the text was actually updated
   */
  private boolean updateDigitPair(String text, TextView visibleTV, TextView hiddenTV,
      Animation enterAnim, Animation exitAnim, boolean visible, boolean noAnim) {
    // Each digit pair is two TextViews that swap roles. The view given the new text animates in
    // and the other animates out. Returns true only when the views swapped, so the caller must
    // flip its flag.
    boolean changed = false;

    // On the first tick both views get the text, so the correct digits show whatever the starting
    // flag is.
    if (noAnim) {
      visibleTV.setText(text);
      hiddenTV.setText(text);
      visibleTV.startAnimation(enterAnim);
      hiddenTV.startAnimation(exitAnim);
    } else {
      String visibleText = visibleTV.getText().toString();
      String hiddenText = hiddenTV.getText().toString();

      if (visible) {
        // Only change the text if different from the other text
        if (text.compareTo(hiddenText) != 0) {
          // When visible is true the new text goes into visibleTV and is compared with hiddenTV's
          // text; when false the roles swap. The view not receiving text holds the last shown
          // value.
          visibleTV.setText(text);
          // Clearing first restarts an animation that may still be running from an earlier tick.
          visibleTV.clearAnimation();
          visibleTV.startAnimation(enterAnim);

          hiddenTV.clearAnimation();
          hiddenTV.startAnimation(exitAnim);
          changed = true;
        }
      } else {
        // Only change the text if different from the other text
        if (text.compareTo(visibleText) != 0) {
          hiddenTV.setText(text);
          hiddenTV.clearAnimation();
          hiddenTV.startAnimation(enterAnim);

          visibleTV.clearAnimation();
          visibleTV.startAnimation(exitAnim);
          changed = true;
        }
      }
    }
    return changed;
  }

  CountdownTextTimer(StartupActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.showTrackButton();
    activity.hideTimer();
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Splits the remaining time into fields; e.g. 90,061,000 ms gives 1 day, 1 hour, 1 minute, 1
    // second. Days are not wrapped, so more than 99 days prints three digits.
    final int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
    final int hours = (int) (millisUntilFinished / (1000 * 60 * 60) % 24);
    final int minutes = (int) (millisUntilFinished / (1000 * 60) % 60);
    final int seconds = (int) (millisUntilFinished / 1000 % 60);

    // The days, hours, minutes and seconds pairs keep their swap state in daysVisible,
    // hoursVisible, minutesVisible and secondsVisible. Each flag flips only when its pair changed.
    if (updateDigitPair(twoDigitFormat.format(days), activity.daysText, activity.daysText2,
        activity.slideInBottomA, activity.slideOutTopA, activity.daysVisible, firstTick)) {
      activity.daysVisible = !activity.daysVisible;
    }
    if (updateDigitPair(twoDigitFormat.format(hours), activity.hoursText, activity.hoursText2,
        activity.slideInBottomB, activity.slideOutTopB, activity.hoursVisible, firstTick)) {
      activity.hoursVisible = !activity.hoursVisible;
    }

    if (updateDigitPair(twoDigitFormat.format(minutes), activity.minutesText, activity.minutesText2,
        activity.slideInBottomC, activity.slideOutTopC, activity.minutesVisible, firstTick)) {
      activity.minutesVisible = !activity.minutesVisible;
    }

    if (updateDigitPair(twoDigitFormat.format(seconds), activity.secondsText, activity.secondsText2,
        activity.slideInBottomD, activity.slideOutTopD, activity.secondsVisible, firstTick)) {
      activity.secondsVisible = !activity.secondsVisible;
    }
    // After the first tick, only pairs whose text changes are animated.
    if (firstTick) {
      firstTick = false;
    }
  }
}
