/*
 * One autostart condition; check returns OK or the blocking error.
 */
package autostart;

interface AutostartRule {
    RuleResult check();
}
