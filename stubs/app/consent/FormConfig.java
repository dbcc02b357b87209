// Stand-in for UMP's form configuration (what form to show); the stand-in form needs no settings.
package app.consent;

public final class FormConfig {
}
