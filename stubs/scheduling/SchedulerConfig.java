// Stand-in for the transport runtime's scheduler config (only passed through).
package scheduling;

public interface SchedulerConfig {
}
