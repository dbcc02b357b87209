// Stand-in for Play Billing's billing logger interface (app.work.DataAccessHelper kind 4 implements it).
package billinglog;

public interface LogTarget {
}
