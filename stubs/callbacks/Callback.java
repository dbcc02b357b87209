// Stand-in for an SDK callback type (DataAccessHelper kind 3 only holds it).
package callbacks;

public interface Callback {
}
