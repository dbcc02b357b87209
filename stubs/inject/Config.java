// Stand-in for an SDK configuration type (only passed through).
package inject;

public interface Config {
}
