/*
 * Combines rules into one: checks them in list order and returns the first non-OK result, or OK
 * when all pass; a null or empty list yields RuleResult.NULL.
 */
package autostart;

import java.util.Iterator;
import java.util.List;

public class RuleChain implements AutostartRule {

    private List<AutostartRule> rules;

    public RuleChain(List<AutostartRule> rules) {
        this.rules = rules;
    }

    @Override
    public RuleResult check() {
        RuleResult result = RuleResult.NULL;
        if (rules != null) {
            for (AutostartRule rule : rules) {
                result = rule.check();
                if (result != RuleResult.OK) {
                    break;
                }
            }
        }
        return result;
    }
}
