// Stand-in for Firebase's @Protobuf field annotation (the tag lives in ProtobufAttribute).
package app.protobuf;

public @interface Protobuf {
}
