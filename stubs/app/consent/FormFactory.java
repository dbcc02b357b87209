// Stand-in for UMP's form-loader factory: holds the component graph it builds from.
package app.consent;

public final class FormFactory {
    public final ConsentComponent component;

    public FormFactory(ConsentComponent component) {
        this.component = component;
    }
}
