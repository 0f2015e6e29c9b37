/*
 * Gives callers a static logEvent entry point that has no side effects and returns at once.
 */
package gov.lorrivel;

public final class EventLogger {
    // 统计事件，当前为空实现
    public static void logEvent(String eventName) {
    }
}
