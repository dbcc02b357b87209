// Stand-in for an SDK component type (only passed through).
package inject;

public interface Component {
}
