// Stand-in for Kotlin's Function2.
package function;

public interface TwoArgFunction {
    Object invoke(Object a, Object b);
}
