// Stand-in for an empty GMS base class (ServiceBase adds nothing to it).
package base;

public abstract class AbstractBase {
}
