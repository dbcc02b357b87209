// Stand-in for Firebase's Protobuf.IntEncoding.
package app.protobuf;

public enum IntEncoding {
    DEFAULT
}
