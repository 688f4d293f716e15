package app.crash;

import app.settings.Condition;
import app.settings.ConditionContext;

class ReportSendCondition
  implements Condition
{
  final CrashController controller;

  ReportSendCondition(CrashController controller) {
    this.controller = controller;
  }

  public Object evaluate(ConditionContext context) {
    return shouldPrompt(context);
  }

  public Boolean shouldPrompt(ConditionContext context) {
    Boolean result;
    // When the flag is off, the result is always false; otherwise it is true unless the prompt
    // is skipped.
    if (context.flags.enabled) {
      result = Boolean.valueOf(!controller.shouldSkipPrompt());
    } else {
      result = false;
    }
    return result;
  }
}
