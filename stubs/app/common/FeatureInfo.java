// Stand-in for GMS Feature: a named service feature.
package app.common;

public final class FeatureInfo {
    public final String name;

    public FeatureInfo(String name) {
        this.name = name;
    }
}
