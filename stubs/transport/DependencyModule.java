// Stand-in for an SDK module that supplies a dependency.
package transport;

import inject.Dependency;

public interface DependencyModule {
    Dependency dependency();
}
