// Stand-in for an SDK dependency type (only passed through).
package inject;

public interface Dependency {
}
