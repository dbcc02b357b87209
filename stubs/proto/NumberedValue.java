// Stand-in for Firebase's ProtoEnum: a value written as its number.
package proto;

public abstract class NumberedValue {
    public int number;
}
