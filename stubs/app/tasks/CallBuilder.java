// Stand-in for GMS TaskApiCall.Builder: the built call is the builder's settings.
package app.tasks;

import app.common.FeatureInfo;

public final class CallBuilder {
    public int methodKey;
    public FeatureInfo[] features;
    public boolean autoResolve;
    public Object body;

    public static CallBuilder create() {
        return new CallBuilder();
    }

    public CallBuilder build() {
        return this;
    }
}
