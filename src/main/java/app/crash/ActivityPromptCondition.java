package app.crash;

import android.app.Activity;
import app.settings.Condition;
import app.settings.ConditionContext;

class ActivityPromptCondition
  implements Condition
{
  final CrashController controller;

  ActivityPromptCondition(CrashController controller) {
    this.controller = controller;
  }

  public Object evaluate(ConditionContext context) {
    return canShowPrompt(context);
  }

  public Boolean canShowPrompt(ConditionContext context) {
    // Defaults to true, so with no live activity or the prompt disabled, the condition passes
    // without asking the user.
    Boolean result = true;
    Activity activity = controller.getActivityTracker().getCurrentActivity();
    // Only prompt when there is a live activity to show the dialog on.
    if (activity != null && !activity.isFinishing() && controller.isPromptEnabled()) {
      result = controller.promptUserToSend(activity, context.settings);
    }
    return result;
  }
}
